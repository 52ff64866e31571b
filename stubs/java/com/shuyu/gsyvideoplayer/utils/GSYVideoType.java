/*
 * Stand-in for GSYVideoPlayer's GSYVideoType (com.shuyu.gsyvideoplayer.utils), which no registry
 * serves: how the picture fills the player, one setting for all players.
 */
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {
    /** The picture keeps its proportions, centred. */
    public static final int SCREEN_TYPE_DEFAULT = 0;
    /** The picture fills the player. */
    public static final int SCREEN_MATCH_FULL = -4;

    private static int sShowType = SCREEN_TYPE_DEFAULT;

    public static int getShowType() {
        return sShowType;
    }

    public static void setShowType(int type) {
        sShowType = type;
    }
}
