// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (not served by any registry): a plain
// FrameLayout around Android's VideoView that plays one URL, muted when GSYVideoManager says so,
// looping if asked, and pauses, resumes and releases with the screen.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

public class StandardGSYVideoPlayer extends FrameLayout {

    private final VideoView videoView;
    private String url;
    private boolean looping;
    private boolean started;
    private boolean paused;
    private int pausedPosition;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        videoView.setOnPreparedListener(mp -> {
            mp.setLooping(looping);
            float volume = GSYVideoManager.instance().isNeedMute() ? 0f : 1f;
            mp.setVolume(volume, volume);
        });
    }

    public void setUp(String url, boolean looping) {
        this.url = url;
        this.looping = looping;
    }

    /** Starts the URL given in setUp from the beginning. */
    public void startPlayLogic() {
        if (url == null) {
            return;
        }
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
        started = true;
        paused = false;
    }

    public void onVideoPause() {
        if (started && !paused) {
            pausedPosition = videoView.getCurrentPosition();
            videoView.pause();
            paused = true;
        }
    }

    /** Goes on from where onVideoPause() stopped. */
    public void onVideoResume() {
        if (started && paused) {
            videoView.seekTo(pausedPosition);
            videoView.start();
            paused = false;
        }
    }

    public void release() {
        videoView.stopPlayback();
        started = false;
        paused = false;
    }
}
