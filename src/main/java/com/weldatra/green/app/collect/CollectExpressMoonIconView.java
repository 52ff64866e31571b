/*
 * Draws the coin payment screen: navigation bar, the account's collect count, the order price, a
 * prompt under the fingerprint area and an animated scan line over it. The activity drives it
 * through isSupportFingerprint, showTips and updatePrice. The long-press listener passed in is
 * attached to the fingerprint container only when long press is the way to pay. startAnim and
 * stopAnim share one lazily built animator, and onChangeToConnectStatus shows or hides the whole
 * content area.
 */
package com.weldatra.green.app.collect;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.utils.DisplayUtils;
import com.weldatra.basics.view.arc.CoverArcView;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.mvp.view.BaseBleView;
import com.weldatra.green.utils.CacheDataManager;

/**
 * @tips 月币--揽件
 */

public class CollectExpressMoonIconView extends BaseBleView {

    @BindView(R.id.collect_express_pay_moon_coin_v_line)
    View mViewLine;
    @BindView(R.id.collect_express_pay_moon_coin_cav_cover)
    CoverArcView mViewCover;
    @BindView(R.id.collect_express_pay_moon_coin_finger_container)
    FrameLayout mFingerContainer;
    @BindView(R.id.collect_express_pay_moon_coin_tv_tips_bottom)
    TextView mTvBottomTips;
    @BindView(R.id.collect_express_pay_moon_coin_finger_cover_container)
    FrameLayout mCoverContainer;
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.collect_express_pay_moon_coin_counts_tv)
    TextView mCountsTv;
    @BindView(R.id.collect_express_pay_moon_coin_tv_money)
    TextView mProductPriceTv;

    @BindView(R.id.collect_express_pay_moon_coin_content_root_rl)
    RelativeLayout mContentRootRl;

    @Override
    protected boolean isSetPageBackgroundColor() {
        return false;
    }

    private ValueAnimator mAnimator;
    private int mHeight;
    @Override
    public int getRootLayoutId() {
        return R.layout.activity_collect_express_pay_moon_coin;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_express_pay_way_moonicon);
        // The count comes from the cached account info at setup and is not refreshed later on this
        // screen.
        mCountsTv.setText(CacheDataManager.getInstance().getAccountInfo().getCollectTimes()+"个");
    }
    /**
     * With support, only the prompt changes and no long-press listener is attached. Without it,
     * the passed listener becomes the way to pay.
     */
    public void isSupportFingerprint(boolean supportState ,View.OnLongClickListener clickListener){
        if (supportState){
            mTvBottomTips.setText("使用指纹认证代付");
        }else {
            mTvBottomTips.setText("请在指纹处长按,进行代付");
            mFingerContainer.setOnLongClickListener(clickListener);
        }
    }

    public void updatePrice(String price) {
        mProductPriceTv.setText(price+"个");
    }

    @Override
    protected void onChangeToConnectStatus(boolean isConnect) {
        // GONE collapses the content area rather than leaving blank space.
        mContentRootRl.setVisibility(isConnect?View.VISIBLE:View.GONE);
    }

    public void showTips(String tips ,View.OnLongClickListener clickListener) {
        mTvBottomTips.setText(tips);
        mFingerContainer.setOnLongClickListener(clickListener);
    }

    /**
     * Builds the animator on the first call. It runs from the scan area's height in pixels down to
     * 0 over 2000 ms, repeats forever and eases at both ends.
     */
    public void startAnim(){
        mCoverContainer.setVisibility(View.VISIBLE);
        if (mAnimator == null) {
            mHeight = DisplayUtils.dp2px(getActivity(), 101);
            mAnimator = ValueAnimator.ofInt(mHeight, 0);
            mAnimator.setDuration(2000);
            mAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        }
        // A second call while the animator is running returns here, so its listeners are not
        // replaced mid-run.
        if (mAnimator.isRunning()) {
            return;
        }
        mAnimator.start();
        // Replacing all listeners keeps exactly one update listener even when startAnim runs again
        // after stopAnim.
        mAnimator.removeAllUpdateListeners();
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                if (mViewLine != null && mViewLine.getLayoutParams() != null) {
                    FrameLayout.LayoutParams mParams = (FrameLayout.LayoutParams) mViewLine.getLayoutParams();
                    // The margin is the distance travelled: a value of mHeight gives 0 at the top
                    // and a value of 0 gives mHeight at the bottom. The line therefore sweeps
                    // downward, and the arc cover follows by the same amount.
                    mParams.topMargin = mHeight - value;
                    mViewLine.setLayoutParams(mParams);
                    mViewCover.startAnim(mHeight - value);
                }
            }
        });
    }

    public void stopAnim() {
        // Requires a prior startAnim, since the animator is built there. The cover container stays
        // visible after cancelling.
        if (mAnimator.isRunning()) {
            mAnimator.cancel();
        }
    }
}
