/*
 * Timed splash page that counts down five seconds on its skip button and then opens LoginActivity,
 * passing on the "url" extra it was started with. A java.util.Timer ticks once a second and moves
 * onto the UI thread to update the button. Separately, a Handler runnable makes the jump after
 * five seconds. Tapping skip jumps at once and removes that runnable, and onDestroy stops both.
 */
package com.weldatra.green.app.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.weldatra.basics.utils.Go;
import com.weldatra.basics.utils.SpUtils;
import com.weldatra.green.R;
import com.weldatra.green.app.login.LoginActivity;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 功能描述 ：启动限时页
 */
@MVPRouter(modelDelegate = SplashTimeTaskModel.class, viewDelegate = SplashTimeTaskView.class)
public class SplashTimeTaskActivity extends ActivityPresenterDelegate<SplashTimeTaskModel, SplashTimeTaskView>
        implements View.OnClickListener {
    private int recLen = 5;
    private Handler handler;
    private Runnable runnable;
    Timer timer = new Timer();
    /**
     * Tick trace: the first run at 1 s shows "跳过(4s)", then 3, 2 and 1, and 0 at 5 s. A sixth tick
     * would take recLen to -1, cancel the timer and replace the text with plain "跳过".
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    recLen--;
                    if (null != mViewDelegate)
                        mViewDelegate.setTimeTaskSkipBtnText("跳过" + "(" + recLen + "s)");
                    if (recLen < 0) {
                        timer.cancel();
                        if (null != mViewDelegate)
                            mViewDelegate.setTimeTaskSkipBtnText("跳过");
                    }
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewDelegate.setOnClickListener(this, R.id.splash_time_task_skip_btn);
        // The first tick comes after one second, then one every second. The timer runs on its own
        // thread, which is why the task posts its work through runOnUiThread.
        timer.schedule(task, 1000, 1000);

        //延时跳转
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                toJumpInterface();
            }
        };
        // Five seconds matches the countdown, so the automatic jump lands when the button reaches
        // zero.
        handler.postDelayed(runnable, 5000);//打开定时器
    }

    @Override
    protected void onDestroy() {
        // Timer.cancel may already have been called by the countdown, and calling it again has no
        // effect.
        handler.removeCallbacks(runnable);
        timer.cancel();
        super.onDestroy();

    }

    @Override
    public boolean hasFinishAnimation() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Jumps first, then removes the delayed runnable so the automatic jump cannot start
        // LoginActivity a second time.
        toJumpInterface();
        //关闭定时器处理
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * 页面跳转
     */
    private void toJumpInterface() {
        // Expects the launching intent to carry an extras bundle; its "url" value is forwarded
        // unchanged.
        Bundle bundle = getIntent().getExtras();
        String url = bundle.getString("url");
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("url", url);//应用内跳转
        // Stores true under sp_splash before handing the intent to Go.startActivityAndFinishSelf.
        SpUtils.putBoolean(this,"sp_splash",true);
        Go.startActivityAndFinishSelf(this,intent);
    }

}
