/*
 * Stand-in for GSYVideoPlayer's GSYVideoManager (com.shuyu.gsyvideoplayer), which no registry
 * serves: keeps the player that plays now, so that all playing can be stopped at once.
 */
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private GSYBaseVideoPlayer mCurrent;
    private boolean mRawPlay;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    /**
     * Allows android.resource:// and raw addresses; the platform's player reads them itself.
     */
    public void enableRawPlay(Context context) {
        mRawPlay = context != null;
    }

    public boolean isRawPlay() {
        return mRawPlay;
    }

    /**
     * Makes this player the one that plays, stopping the one before.
     */
    public void setCurrent(GSYBaseVideoPlayer player) {
        if (mCurrent != null && mCurrent != player) {
            mCurrent.release();
        }
        mCurrent = player;
    }

    public static void releaseAllVideos() {
        if (INSTANCE.mCurrent != null) {
            INSTANCE.mCurrent.release();
            INSTANCE.mCurrent = null;
        }
    }
}
