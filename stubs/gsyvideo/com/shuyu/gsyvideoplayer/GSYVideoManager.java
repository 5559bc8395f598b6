// Stand-in for GSYVideoPlayer's GSYVideoManager (not served by any registry): the settings shared
// by every player, here only whether sound is muted.
package com.shuyu.gsyvideoplayer;

public class GSYVideoManager {

    private static final GSYVideoManager instance = new GSYVideoManager();

    private boolean needMute;

    public static GSYVideoManager instance() {
        return instance;
    }

    /** Applies to players prepared after the call. */
    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
    }

    public boolean isNeedMute() {
        return needMute;
    }
}
