/*
 * Shows a full-screen ad image with a skip label that counts down, then moves on by itself when
 * the count ends. Tapping the label skips straight on, and tapping the image opens a web page;
 * either tap stops the countdown first. The back key does nothing on this screen. The countdown
 * subscription is kept in mCountDown so that a tap or onDestroy can stop it before it calls
 * goNext.
 */
package com.weldatra.green.app.advertisement;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.weldatra.basics.utils.Go;
import com.weldatra.green.R;
import com.weldatra.green.app.web.WebActivity;
import com.weldatra.green.utils.ToastUtils;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 广告页
 * 广告页
 */

@MVPRouter(modelDelegate = AdvertisementModel.class, viewDelegate = AdvertisementView.class)
public class AdvertisementActivity extends ActivityPresenterDelegate<AdvertisementModel, AdvertisementView> implements View.OnClickListener {

    private Subscription mCountDown;
    final static String url = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=" +
            "1538993825570&di=3dfd5422984a69b8ac57e0bb3e23c2a7&imgtype=0&src" +
            "=http%3A%2F%2Fimg.zcool.cn%2Fcommunity%2F0165f456dd37a46ac72531cb2914e9.jpg%401280w_1l_2o_100sh.jpg";


    /**
     * 屏蔽回退键
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View v) {
        // Cancelling first stops the countdown from also calling goNext after the user has already
        // chosen.
        cancelCountDown();
        switch (v.getId()) {
            case R.id.tv_ad_countDown:
                goNext();
                break;
            case R.id.iv_ad_image:
                viewAd();
                break;
        }
    }

    private void viewAd() {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("webUrl", "https://www.sina.com");
        Go.startActivityAndFinishSelf(this, intent);
    }

    private void goNext() {
        ToastUtils.showCommonToastFromBottom(this,"跳转页面");
    }

    private void cancelCountDown() {
        if (mCountDown != null) {
            mCountDown.unsubscribe();
            mCountDown = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewDelegate.setOnClickListener(this, R.id.tv_ad_countDown, R.id.iv_ad_image);
        mViewDelegate.loadAdImage(url);
        // With 4, the label reads 4, 3, 2 and then 1 after the skip text before goNext runs.
        mCountDown = countDown(mViewDelegate.getTvCountDown(), 4);
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so it cannot call goNext on a destroyed activity.
        cancelCountDown();
        super.onDestroy();
    }

    /**
     * Ticks on the main thread at once and then every second, and take(seconds) stops after that
     * many ticks. Example with seconds 4: ticks 0 to 3 set the label to seconds minus the tick,
     * that is 4, 3, 2, 1, and completion follows tick 3, about three seconds in, which calls
     * goNext.
     */
    public Subscription countDown(final TextView countDownView, final int seconds) {
        return Observable.interval(0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .take(seconds)
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {
                        if (countDownView != null) {
                            goNext();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (countDownView != null) {
                            // 更新倒计时文字
                            com.jakewharton.rxbinding.widget.RxTextView.text(countDownView).call("跳过 " + (seconds - aLong));
                        }
                    }
        });
    }
}
