/*
 * Hosts the guide video screen. It forwards pause and resume to the player, releases the
 * orientation listener on destroy, and handles back in two stages. IMG_TRANSITION names the shared
 * element that the view delegate tags the player with.
 */
package com.weldatra.green.app.guide.player;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Handler;

import com.weldatra.green.R;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

@MVPRouter(modelDelegate = GuidePlayerModel.class, viewDelegate = GuidePlayerView.class)
public class GuidePlayerActivity extends ActivityPresenterDelegate<GuidePlayerModel, GuidePlayerView> {


    public static final String IMG_TRANSITION = "IMG_TRANSITION";


    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (mViewDelegate.orientationUtils.getScreenType() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            // In landscape, back clicks the fullscreen button, whose handler in the view rotates
            // the screen back, and the screen stays open.
            mViewDelegate.mBvPlayer.getFullscreenButton().performClick();
            return;
        }
        mViewDelegate.mBvPlayer.setVideoAllCallBack(null);
        GSYVideoManager.releaseAllVideos();
        // From Lollipop on, the default back runs the shared-element return transition; older
        // versions finish after 500 ms with a fade.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            super.onBackPressed();
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                    overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                }
            }, 500);
        }
    }

    @Override
    protected void onDestroy() {
        if (mViewDelegate.orientationUtils != null) {
            mViewDelegate.orientationUtils.releaseListener();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mViewDelegate.mBvPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mViewDelegate.mBvPlayer.onVideoResume();
    }

}
