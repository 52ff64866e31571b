/*
 * Extends StandardGSYVideoPlayer with its own layout, applies the default show type at init, and
 * keeps a URL that is passed along when the player switches into and back out of full screen.
 * setUp records the URL only when the base setUp accepts it, then sets the title text and the
 * fullscreen button icon. startWindowFullscreen copies the URL to the full-screen instance, and
 * resolveNormalVideoShow copies it back and calls setUp again on this inline player.
 */
package com.weldatra.green.app.guide.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.weldatra.green.R;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.io.File;

/**
 * 视频播放器
 */

public class BoxVideo extends StandardGSYVideoPlayer {

    /**
     * URL of the last accepted setUp; it is copied to the full-screen instance so the inline
     * player can set it up again on return.
     */
    private String mUrl;

    public BoxVideo(Context context) {
        super(context);
    }

    public BoxVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unused")
    public BoxVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    @Override
    public int getLayoutId() {
        return R.layout.box_video;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        applyShowType();
    }

    @Override
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        // Title and icon are touched only when the base accepts the URL; on false, mUrl keeps its
        // previous value.
        if (super.setUp(url, cacheWithPlay, cachePath, title)) {
            mUrl = url;
            if (title != null && mTitleTextView != null) {
                mTitleTextView.setText(title);
            }
            // A full-screen instance shows the shrink icon and an inline one the enlarge icon, so
            // the button always offers the opposite mode.
            if (mIfCurrentIsFullscreen) {
                if (mFullscreenButton != null)
                    mFullscreenButton.setImageResource(getShrinkImageRes());
            } else {
                if (mFullscreenButton != null)
                    mFullscreenButton.setImageResource(getEnlargeImageRes());
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        // Passes a null cache path so both overloads share the title and icon handling above.
        return setUp(url, cacheWithPlay, null, title);
    }

    private void applyShowType() {
        // GSYVideoType.setShowType is static, so the default show type applies to every player,
        // not just this one; the current texture view is then told to apply it.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
        changeTextureViewShowType();
    }

    @Override
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
        if (gsyVideoPlayer != null) {
            // The cast relies on the full-screen player being a BoxVideo, which
            // startWindowFullscreen in this class produces.
            BoxVideo sampleVideo = (BoxVideo) gsyVideoPlayer;
            sampleVideo.mUrl = mUrl;

            // Sets up this inline player again with the saved URL and the base class's cache flag,
            // cache path and title after full screen closes.
            this.setUp(mUrl, mCache, mCachePath, mTitle);
        }
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The base class creates the full-screen copy; the URL must be copied by hand because mUrl
        // is a field of this class only.
        BoxVideo sampleVideo = (BoxVideo) super.startWindowFullscreen(context, actionBar, statusBar);
        sampleVideo.mUrl = mUrl;
        return sampleVideo;
    }

}
