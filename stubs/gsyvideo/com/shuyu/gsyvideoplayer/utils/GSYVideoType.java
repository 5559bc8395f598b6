// Stand-in for GSYVideoPlayer's GSYVideoType (not served by any registry): the chosen way of
// fitting video into its view, kept for the players to read.
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {

    private static int showType;

    public static void setShowType(int type) {
        showType = type;
    }

    public static int getShowType() {
        return showType;
    }
}
