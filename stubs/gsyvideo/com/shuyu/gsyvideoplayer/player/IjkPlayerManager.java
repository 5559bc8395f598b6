// Stand-in for GSYVideoPlayer's IjkPlayerManager (not served by any registry): the engine choice
// for the ijk player. The stand-in has no ijk engine; players play through MediaPlayer whatever
// is chosen.
package com.shuyu.gsyvideoplayer.player;

public class IjkPlayerManager implements IPlayerManager {
}
