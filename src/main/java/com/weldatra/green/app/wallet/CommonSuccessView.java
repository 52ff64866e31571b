/*
 * Draws the shared result page from values the activity sets through the setters before widget
 * setup. The title picks the navigation bar text, the tips fill the headline, and the success flag
 * chooses between two images. initWidget reads these fields once, so setting them later does not
 * change what is on screen.
 */
package com.weldatra.green.app.wallet;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.mvp.view.ViewDelegate;

/**
 * 通用-成功页面
 */

public class CommonSuccessView extends ViewDelegate {

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.common_success_more_fl)
    FrameLayout mMoreFl;//更多
    @BindView(R.id.common_success_pic_iv)
    ImageView mPicIv;//图片
    @BindView(R.id.common_success_title_tv)
    TextView mTitleTv;//标题

    private int mType;
    private boolean mIsSuccess;
    private String mTitle;
    private String mTitleTips;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_common_success;
    }

    @Override
    public void initWidget(Bundle bundle) {

        // A null or empty title falls back to the title_success string resource.
        if(!TextUtils.isEmpty(mTitle)){
            setNavigationBarBasicStyleWithBack(mNavigationBar, mTitle);
        }else {
            setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_success);
        }

        // A null or empty tips value becomes an empty headline instead of being passed to setText.
        mTitleTv.setText(!TextUtils.isEmpty(mTitleTips)?mTitleTips:"");

        setImage(mIsSuccess);
    }

    public void refreshView(){

    }

    /**
     * 设置成功失败的标志图片
     * @param isPaySuccess
     */
    public void setImage(boolean isPaySuccess){
        // true shows ic_success; false, which is also the value when no flag was set, shows
        // img_cha.
        if (isPaySuccess) {
            mPicIv.setImageResource(R.drawable.ic_success);
        } else {
            mPicIv.setImageResource(R.drawable.img_cha);
        }
    }

    public boolean isSuccess() {
        return mIsSuccess;
    }

    public void setSuccess(boolean success) {
        mIsSuccess = success;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getTitleTips() {
        return mTitleTips;
    }

    public void setTitleTips(String titleTips) {
        mTitleTips = titleTips;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }
}
