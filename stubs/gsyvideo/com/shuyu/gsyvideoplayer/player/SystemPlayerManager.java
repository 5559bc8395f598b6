// Stand-in for GSYVideoPlayer's SystemPlayerManager (not served by any registry): the engine
// choice for Android's own MediaPlayer, which the stand-in player always uses.
package com.shuyu.gsyvideoplayer.player;

public class SystemPlayerManager implements IPlayerManager {
}
