/*
 * Sets up the guide video screen, pointing the player at an android.resource URI for the app's
 * package and showing its title and back buttons. The fullscreen button rotates the screen through
 * OrientationUtils, and back delegates to the activity, which reads orientationUtils and
 * mBvPlayer. Playback starts when the shared-element enter transition ends on Lollipop and later,
 * or at once on older versions.
 */
package com.weldatra.green.app.guide.player;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.transition.Transition;
import android.view.View;

import butterknife.BindView;

import com.weldatra.green.R;
import com.weldatra.green.app.guide.player.view.BoxVideo;
import com.weldatra.green.app.guide.player.view.TransitionListenerAdapter;
import com.weldatra.mvp.view.ViewDelegate;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

public class GuidePlayerView extends ViewDelegate {

    Transition transition;
    @BindView(R.id.bv_player)
    BoxVideo mBvPlayer;
    OrientationUtils orientationUtils;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_guide_player;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        String source = "android.resource://" + getActivity().getPackageName() + "/";
        // Lets the player open android.resource URIs like source.
        GSYVideoManager.instance().enableRawPlay(getActivity());
        mBvPlayer.setUp(source, false, "规则介绍");
        mBvPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        mBvPlayer.getBackButton().setVisibility(View.VISIBLE);
        //设置旋转
        orientationUtils = new OrientationUtils(getActivity(), mBvPlayer);
        //设置全屏按键功能,这是使用的是选择屏幕，而不是全屏
        mBvPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orientationUtils.resolveByClick();
            }
        });
        //是否可以滑动调整
        mBvPlayer.setIsTouchWiget(true);
        //设置返回按键功能
        mBvPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        initTransition();
    }

    /**
     * 初始化转场动画
     */
    private void initTransition() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The player is tagged and the end listener attached while the enter transition is
            // postponed, and only then is the transition resumed.
            getActivity().postponeEnterTransition();
            // The name equals GuidePlayerActivity.IMG_TRANSITION; the screen that launches this
            // one must use the same name for the shared element to match.
            ViewCompat.setTransitionName(mBvPlayer, "IMG_TRANSITION");
            addTransitionListener();
            getActivity().startPostponedEnterTransition();
        } else {
            mBvPlayer.startPlayLogic();
        }
    }

    /**
     * 动画监听
     */
    @TargetApi(21)
    private void addTransitionListener() {
        transition = getActivity().getWindow().getSharedElementEnterTransition();
        if (transition != null) {
            transition.addListener(new TransitionListenerAdapter() {
                @Override
                public void onTransitionEnd(Transition transition) {
                    super.onTransitionEnd(transition);
                    mBvPlayer.startPlayLogic();
                    // Removing the listener after the first end keeps later runs of the same
                    // transition from restarting playback.
                    transition.removeListener(this);
                }
            });
        }
    }
}
