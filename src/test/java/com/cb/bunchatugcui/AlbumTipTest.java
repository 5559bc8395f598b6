package com.cb.bunchatugcui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cb.bunchathomeui.profile.ProfileTestBase;
import com.library.common.user.UserManager;

import org.junit.Test;

public class AlbumTipTest extends ProfileTestBase {

    @Test
    public void anAnchorIsAskedToFillHerAlbumAndSeesItOnHerProfile() {
        signIn("aisha", "aisha123");
        startAnchor(200002);
        until(() -> device.dialog() != null);
        device.tap("tv_album_tip_confirm");
        until(() -> device.top() instanceof ProfileActivity && "Aisha".equals(text("tv_profile_name")));
        assertEquals(3, rows("rv_profile_album"));
        assertTrue(UserManager.instance().isOpenAlbumTip());
    }
}
