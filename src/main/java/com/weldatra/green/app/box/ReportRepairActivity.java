/*
 * Reports a repair: the user scans or types a box number, enters a remark, and submits both
 * through BoxModel.reqReportRepair. Scanning starts CaptureActivity for a one-dimensional code,
 * and onActivityResult copies any non-empty returned code into the box field. On success a toast
 * is shown and the screen finishes 1.5 seconds later; on failure only the message is shown and the
 * input stays for another try.
 */
package com.weldatra.green.app.box;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.weldatra.basics.utils.Go;
import com.weldatra.green.R;
import com.weldatra.green.app.capture.CaptureActivity;
import com.weldatra.green.utils.KeyboardUtils;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.ToastUtils;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

/**
 * 上报报修
 * <p>
 * 上报报修完毕后不跳到列表
 */
@MVPRouter(modelDelegate = BoxModel.class, viewDelegate = ReportRepairView.class)
public class ReportRepairActivity extends ActivityPresenterDelegate<BoxModel, ReportRepairView> implements View.OnClickListener {

    /**
     * Request code that onActivityResult matches to recognise the scanner's reply.
     */
    public static final int ONE_CAPTURE_REQUEST = 101;

    /**
     * 上报报修
     */
    private void done() {
        // Both fields must be non-empty, and the box number is checked first, so with both empty
        // only the box number message is shown.
        if (TextUtils.isEmpty(mViewDelegate.getBoxNo())) {
            ToastUtils.showCommonToastFromBottom(this, "请录入/获取箱号");
            return;
        }
        if (TextUtils.isEmpty(mViewDelegate.getRemark())) {
            ToastUtils.showCommonToastFromBottom(this, "请录入备注信息");
            return;
        }

        KeyboardUtils.hideKeyboard(this);
        mModelDelegate.reqReportRepair(this, mViewDelegate.getBoxNo(), mViewDelegate.getRemark(), new OnResultListener<String>() {

            @Override
            public void onResult(String result) {
                ToastUtils.showCommonToastFromBottom(ReportRepairActivity.this, "操作成功");
                toExit();
            }

            @Override
            public void onFailed(String msg) {
                ToastUtils.showCommonToastFromBottom(ReportRepairActivity.this, msg);
            }
        });
    }

    /**
     * Finishing waits 1500 ms so the success toast is up before the screen closes.
     */
    private void toExit() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1500);
    }

    private void toGetBoxNo() {
        Intent intent = new Intent(getApplication(), CaptureActivity.class);
        //一维码
        intent.putExtra("DIMENSION", "ONE_DIMENSION");
        Go.startActivityForResult(this, intent, ONE_CAPTURE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ONE_CAPTURE_REQUEST && resultCode == RESULT_OK) {
            // Read only after RESULT_OK for this request; a missing or empty code leaves the box
            // field unchanged.
            String code = data.getStringExtra("one_result");
            if (!TextUtils.isEmpty(code))
                mViewDelegate.setEtBoxNo(code);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_box_no:
                toGetBoxNo();
                break;
            case R.id.btn_done:
                done();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewDelegate.setOnClickListener(this, R.id.btn_get_box_no);
        mViewDelegate.setOnClickListener(this, R.id.btn_done);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        KeyboardUtils.hideKeyboard(this);
    }

}
