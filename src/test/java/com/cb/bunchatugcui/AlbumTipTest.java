/*
 * Drives the album prompt shown to a signed-in anchor and the album on her profile. Confirming the
 * prompt opens her profile. The gallery is faked through Robolectric's shadow of the profile
 * activity: its for-result intent is answered with a cancel or with a one-file result built by
 * PictureSelector. Each change is checked on the profile grid, in the server's anchor record and
 * on the anchor page.
 */
package com.cb.bunchatugcui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.cb.bunchathomeui.profile.ProfileTestBase;
import com.google.gson.JsonObject;
import com.library.common.user.UserManager;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

public class AlbumTipTest extends ProfileTestBase {

    @Test
    public void anAnchorIsAskedToFillHerAlbumAndSeesItOnHerProfile() {
        signIn("aisha", "aisha123");
        startAnchor(200002);
        until(() -> device.dialog() != null);
        device.tap("tv_album_tip_confirm");
        until(() -> device.top() instanceof ProfileActivity && "Aisha".equals(text("tv_profile_name")));
        // The profile album starts with three rows, and confirming the prompt records it as
        // opened.
        assertEquals(3, rows("rv_profile_album"));
        assertTrue(UserManager.instance().isOpenAlbumTip());
    }

    @Test
    public void anAnchorAddsAPictureAndAVideoToHerAlbumThenDeletesThem() throws Exception {
        signIn("aisha", "aisha123");
        startAnchor(200002);
        until(() -> device.dialog() != null);
        device.tap("tv_album_tip_confirm");
        until(() -> device.top() instanceof ProfileActivity && rows("rv_profile_album") == 3);
        // Kept to return to after viewing the anchor page, and as the activity that receives the
        // picker results.
        Activity page = device.top();
        // The gallery closed with nothing picked changes nothing.
        pick(page);
        assertEquals(3, rows("rv_profile_album"));
        pick(page, "photo.png", "image/png");
        // Each pick adds one row once the server's answer is shown: 3, then 4, then 5.
        until(() -> rows("rv_profile_album") == 4);
        pick(page, "clip.mp4", "video/mp4");
        until(() -> rows("rv_profile_album") == 5);
        JsonObject aisha = server.server.state.anchor(200001);
        // On the server the picture brings the images to 3 and the video brings the videos to 2.
        assertEquals(3, aisha.getAsJsonArray("albums").size());
        assertEquals(2, aisha.getAsJsonArray("albumVideo").size());
        openAnchor(200001);
        // The anchor page shows all five as well.
        assertEquals(5, rows("rcAnchorImg"));
        device.back();
        until(() -> device.top() == page);

        // Her videos, then her images: the new picture is last, the new video second.
        delete(4);
        // Deleting position 4, then position 1, takes the grid from 5 rows to 3, and the server
        // back to two images and one video.
        until(() -> rows("rv_profile_album") == 4);
        delete(1);
        until(() -> rows("rv_profile_album") == 3);
        assertEquals(2, aisha.getAsJsonArray("albums").size());
        assertEquals(1, aisha.getAsJsonArray("albumVideo").size());
    }

    /** Taps the album's add button and hands the gallery's answer back: the file picked, or none. */
    private void pick(Activity page, String... file) throws Exception {
        device.waitMillis(600); // the gallery won't open twice within 600 ms
        page.findViewById(R.id.tv_profile_album_add).performClick();
        ShadowActivity shadow = shadowOf(page);
        // The gallery was started for result from the page; this is the intent its result must
        // answer.
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // With no file given, the gallery answers RESULT_CANCELED with no data.
        if (file.length == 0) {
            shadow.receiveResult(picker, Activity.RESULT_CANCELED, null);
            return;
        }
        File picked = new File(page.getCacheDir(), file[0]);
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        // The path points at a real three-byte file, and the mime type from the second argument
        // marks it as picture or video.
        LocalMedia media = new LocalMedia();
        media.setRealPath(picked.getPath());
        media.setMimeType(file[1]);
        ArrayList<LocalMedia> list = new ArrayList<>();
        list.add(media);
        shadow.receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(list));
    }

    private void delete(int position) {
        RecyclerView album = (RecyclerView) device.find("rv_profile_album");
        // Clicks the delete button in the view holder at that adapter position; the holder must be
        // laid out, or the lookup returns null.
        album.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.delete_btn).performClick();
    }
}
