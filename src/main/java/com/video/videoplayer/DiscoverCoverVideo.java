/*
 * Subclasses the GSYVideoPlayer standard player with just its two constructors, so it behaves
 * exactly as StandardGSYVideoPlayer does.
 */
package com.video.videoplayer;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The video player of the chat and anchor pages.
 */
public class DiscoverCoverVideo extends StandardGSYVideoPlayer {

    public DiscoverCoverVideo(Context context) {
        super(context);
    }

    public DiscoverCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
