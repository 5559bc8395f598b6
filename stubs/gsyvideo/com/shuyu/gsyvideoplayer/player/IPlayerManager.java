// Stand-in for GSYVideoPlayer's IPlayerManager (not served by any registry): marks a playback
// engine that PlayerFactory can be set to.
package com.shuyu.gsyvideoplayer.player;

public interface IPlayerManager {
}
