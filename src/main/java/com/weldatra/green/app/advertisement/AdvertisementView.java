/*
 * Binds the ad screen's image and countdown label, and loads the ad picture from a URL into the
 * image with Glide.
 */
package com.weldatra.green.app.advertisement;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.weldatra.green.R;
import com.weldatra.mvp.view.ViewDelegate;

public class AdvertisementView extends ViewDelegate {
    @BindView(R.id.iv_ad_image)
    ImageView mAdImage;
    @BindView(R.id.tv_ad_countDown)
    TextView mTvCountDown;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_advertisement;
    }

    public TextView getTvCountDown() {
        return mTvCountDown;
    }

    /**
     * Glide loads the image asynchronously and ties the request to the activity's lifecycle.
     */
    public void loadAdImage(String url) {
        Glide.with(getActivity())
                .load(url).into(mAdImage);
    }
}
