/*
 * Stand-in for GSYVideoPlayer's player views (com.shuyu.gsyvideoplayer.video.base), which no
 * registry serves: a plain player over the platform's VideoView, with the title, back and
 * fullscreen controls the app reaches. The subclass's layout (getLayoutId) is inflated under the
 * controls. Playing is the platform's; the stand-in only drives it.
 */
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import java.io.File;

public abstract class GSYBaseVideoPlayer extends FrameLayout {
    protected VideoView mVideoView;
    protected TextView mTitleTextView;
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;
    protected boolean mIfCurrentIsFullscreen;
    protected boolean mCache;
    protected File mCachePath;
    protected String mTitle;
    protected String mOriginUrl;
    protected boolean mTouchWidget = true;
    protected VideoAllCallBack mVideoAllCallBack;
    private boolean mPlaying;
    private int mPausedAt = -1;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag != null && fullFlag;
        init(context);
    }

    public abstract int getLayoutId();

    protected void init(Context context) {
        mVideoView = new VideoView(context);
        addView(mVideoView, new LayoutParams(-1, -1, Gravity.CENTER));
        if (getLayoutId() != 0) {
            View.inflate(context, getLayoutId(), this);
        }
        int bar = (int) (40 * getResources().getDisplayMetrics().density);
        mBackButton = new ImageView(context);
        mBackButton.setImageResource(android.R.drawable.ic_menu_revert);
        addView(mBackButton, new LayoutParams(bar, bar, Gravity.TOP | Gravity.START));
        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(Color.WHITE);
        mTitleTextView.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams titleLp = new LayoutParams(-1, bar, Gravity.TOP);
        titleLp.leftMargin = bar;
        addView(mTitleTextView, titleLp);
        mFullscreenButton = new ImageView(context);
        mFullscreenButton.setImageResource(getEnlargeImageRes());
        addView(mFullscreenButton, new LayoutParams(bar, bar, Gravity.BOTTOM | Gravity.END));
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mVideoAllCallBack != null) {
                    mVideoAllCallBack.onPrepared(mOriginUrl, mTitle);
                }
            }
        });
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mPlaying = false;
                if (mVideoAllCallBack != null) {
                    mVideoAllCallBack.onAutoComplete(mOriginUrl, mTitle);
                }
            }
        });
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                mPlaying = false;
                if (mVideoAllCallBack != null) {
                    mVideoAllCallBack.onPlayError(mOriginUrl, mTitle);
                }
                return true;
            }
        });
    }

    /**
     * Takes the address, caching wish and title to play; false for an empty address.
     */
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        if (url == null || url.length() == 0) {
            return false;
        }
        mOriginUrl = url;
        // The caching wish and path are only stored here, and startPlayLogic plays straight from
        // the address; GSYVideoPlayer can instead cache the video while it plays through its local
        // proxy.
        mCache = cacheWithPlay;
        mCachePath = cachePath;
        mTitle = title;
        return true;
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        return setUp(url, cacheWithPlay, null, title);
    }

    public void startPlayLogic() {
        if (mOriginUrl == null) {
            return;
        }
        if (mOriginUrl.startsWith("android.resource:") && !GSYVideoManager.instance().isRawPlay()) {
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onPlayError(mOriginUrl, mTitle);
            }
            return;
        }
        GSYVideoManager.instance().setCurrent(this);
        mVideoView.setVideoURI(Uri.parse(mOriginUrl));
        mVideoView.start();
        mPlaying = true;
    }

    public void onVideoPause() {
        if (mPlaying && mVideoView.isPlaying()) {
            mPausedAt = mVideoView.getCurrentPosition();
            mVideoView.pause();
        }
    }

    public void onVideoResume() {
        if (mPlaying && mPausedAt >= 0) {
            mVideoView.seekTo(mPausedAt);
            mVideoView.start();
            mPausedAt = -1;
        }
    }

    /**
     * Stops playing and lets the platform player go.
     */
    public void release() {
        mPlaying = false;
        mPausedAt = -1;
        mVideoView.stopPlayback();
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    /**
     * The flag is stored but nothing in this stub reads it, so it changes nothing; in
     * GSYVideoPlayer it turns the swipe gestures on the player (seeking, volume, brightness) on or
     * off.
     */
    public void setIsTouchWiget(boolean touch) {
        mTouchWidget = touch;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public int getEnlargeImageRes() {
        return android.R.drawable.ic_menu_zoom;
    }

    public int getShrinkImageRes() {
        return android.R.drawable.ic_menu_close_clear_cancel;
    }

    /**
     * Lays the picture out by GSYVideoType's show type.
     */
    protected void changeTextureViewShowType() {
        boolean full = GSYVideoType.getShowType() == GSYVideoType.SCREEN_MATCH_FULL;
        mVideoView.setLayoutParams(full ? new LayoutParams(-1, -1)
                : new LayoutParams(-2, -2, Gravity.CENTER));
    }

    /**
     * Plays in a copy of this player over the whole window, from where this one is.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // This stub ignores actionBar and statusBar, so neither bar is hidden; in GSYVideoPlayer
        // these flags decide whether the action bar and the status bar are hidden for fullscreen.
        GSYBaseVideoPlayer copy;
        try {
            copy = getClass().getConstructor(Context.class, Boolean.class).newInstance(context, Boolean.TRUE);
        } catch (Exception e) {
            throw new IllegalStateException(getClass() + " has no (Context, Boolean) constructor", e);
        }
        copy.setUp(mOriginUrl, mCache, mCachePath, mTitle);
        copy.mVideoAllCallBack = mVideoAllCallBack;
        ViewGroup content = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
        content.addView(copy, new ViewGroup.LayoutParams(-1, -1));
        int at = mVideoView.getCurrentPosition();
        release();
        copy.startPlayLogic();
        copy.mVideoView.seekTo(at);
        return copy;
    }

    /**
     * Back from fullscreen: removes the fullscreen copy from its parent.
     */
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        if (oldF != null && vp != null) {
            vp.removeView(oldF);
        }
    }
}
