/*
 * Checks the profile page of Aisha, the seeded anchor 200001, for the demo user signed in by
 * ProfileTestBase. It covers her profile text, the album strip, labels and comments, the back path
 * through the ad, the single counted like, and the album tap into the preview. Each test starts
 * from openAnchor, which waits until her name shows.
 */
package com.cb.bunchathomeui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.cb.bunchathomeui.activity.AnchorHomeActivity;
import com.cb.bunchathomeui.activity.ImgPreviewActivity;

import org.junit.Test;

public class AnchorHomeTest extends ProfileTestBase {

    @Test
    public void profileShowsTheSeedAnchorAndBackLeavesThroughTheAd() {
        AnchorHomeActivity page = openAnchor(200001);
        assertEquals("ID: 200001", text("tvAnchorId"));
        // The seed count of 1280 rises to 1281 with a like; a second like leaves it there.
        assertEquals("1280 fans", text("tvFansCount"));
        assertEquals("Love music and long talks.", text("tvAnchorProfile"));
        // Her video, then her two album images.
        assertEquals(3, rows("rcAnchorImg"));
        // The labels fill in after the name, so the test waits for three.
        until(() -> ((ViewGroup) device.find("labelFlowView")).getChildCount() == 3);
        // Three comments, folded to the first two until "All comments"; they arrive on their own call.
        until(() -> rows("rvCommentList") > 0);
        assertEquals(2, rows("rvCommentList"));
        device.tap("llAllComments");
        assertEquals(3, rows("rvCommentList"));
        assertEquals("Fold up", text("tvFoldDesc"));

        // The user is not VIP, so the interstitial plays and the page closes after it.
        device.back();
        assertTrue(page.isFinishing());
        // The flag reads false once the interstitial has run.
        assertFalse(page.getPresenter().isShowAd());
    }

    @Test
    public void likeCountsOnceAndASecondLikeSaysSo() {
        openAnchor(200001);
        device.tap("ivLike");
        until(() -> text("tvFansCount").equals("1281 fans"));
        assertTrue(device.find("ivLike").isSelected());

        device.tap("ivLike");
        until(() -> "You already like her".equals(String.valueOf(device.lastToast())));
        assertEquals("1281 fans", text("tvFansCount"));
    }

    @Test
    public void albumTapOpensThePreviewOnThatImage() {
        openAnchor(200001);
        RecyclerView strip = (RecyclerView) device.find("rcAnchorImg");
        // Position 2 is the second album image, after the video at 0; the preview opens with 3
        // items on index 2.
        strip.findViewHolderForAdapterPosition(2).itemView.performClick();
        device.settle();
        assertTrue(device.top() instanceof ImgPreviewActivity);
        ViewPager2 pager = (ViewPager2) device.find("preview_pager");
        assertEquals(3, pager.getAdapter().getItemCount());
        assertEquals(2, pager.getCurrentItem());
    }
}
