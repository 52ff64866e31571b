/*
 * Runs the batch receive screen, where the user scans a box barcode, reviews the items in that box
 * and confirms receipt. The scan button opens CaptureActivity in one-dimension mode. Its result
 * returns through onActivityResult, where BatchReceiveModel fetches the box's item list and
 * BatchReceiveView shows it. The done button reads the box number back from the view, asks for
 * confirmation in a dialog and sends the confirm request through the model. The scanned box number
 * lives only in the view's text, so confirmation is possible only after a list fetch has
 * succeeded.
 */
package com.weldatra.green.app.receive;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;

import com.weldatra.aspect.permission.CheckPermission;
import com.weldatra.basics.utils.Go;
import com.weldatra.green.R;
import com.weldatra.green.app.capture.CaptureActivity;
import com.weldatra.green.app.receive.modal.BatchReceiveModel;
import com.weldatra.green.dialog.MoonBoxAlertLevelDialog;
import com.weldatra.green.entity.ReProductBean;
import com.weldatra.green.utils.KeyboardUtils;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.ToastUtils;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

@MVPRouter(modelDelegate = BatchReceiveModel.class, viewDelegate = BatchReceiveView.class)
public class BatchReceiveActivity extends ActivityPresenterDelegate<BatchReceiveModel, BatchReceiveView> implements View.OnClickListener {

    /**
     * Request code handed to the capture screen; onActivityResult acts only on results that carry
     * this code.
     */
    public static final int ONE_CAPTURE_REQUEST = 0x6c;
    /**
     * Both buttons share this activity as their listener, and onClick tells them apart by view id.
     */
    private void initListener() {
        mViewDelegate.setOnClickListener(this, R.id.btn_scan, R.id.btn_done);
    }

    @CheckPermission(permissions = {Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION}, finish = false, message = 2131624154)
    private void startQrCode(int requestCode) {
        // The requestCode is passed straight through, so the scan result comes back to
        // onActivityResult under that same code.
        Intent intent = new Intent(getApplication(), CaptureActivity.class);
        // Asks the capture screen for one-dimension barcode mode; its result is read back under
        // the "one_result" extra.
        intent.putExtra("DIMENSION", "ONE_DIMENSION");
        Go.startActivityForResult(BatchReceiveActivity.this, intent, requestCode);
    }

    private void toDeliveryBox() {
        // The view sets this text only in setBoxData, after a successful list fetch.
        final String boxNum = mViewDelegate.getBoxNum();
        // An empty text or the unchanged placeholder prompt means no box has been loaded, so no
        // confirm request is sent.
        if (TextUtils.isEmpty(boxNum) || boxNum.equals("请添加箱号")) {
            ToastUtils.showCommonToastFromBottom(this, "请先扫描箱号");
            return;
        }

        // Only the positive button sends the request; boxNum is final so the anonymous listener
        // can capture it.
        new MoonBoxAlertLevelDialog.MoonBoxAlertDialogBuilder()
                .setTitle("确认收货")
                .setMessage("是否确认收货？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确认", new MoonBoxAlertLevelDialog.AlertLevelDialogListener() {
                    @Override
                    public void onClick(DialogFragment dialogFragment, View confirmBtn) {
                        // On success the user sees a toast and the screen then closes; on failure
                        // the server message is shown and the screen stays open so the user can
                        // retry.
                        mModelDelegate.reqBatchBoxConfirm(BatchReceiveActivity.this, boxNum, new OnResultListener<PagesBean<ReProductBean>>() {
                            @Override
                            public void onResult(PagesBean<ReProductBean> data) {
                                ToastUtils.showCommonToastFromBottom(BatchReceiveActivity.this, "收货成功！");
                                toExit();
                            }

                            @Override
                            public void onFailed(String errorMessage) {
                                ToastUtils.showCommonToastFromBottom(BatchReceiveActivity.this, errorMessage);
                            }
                        });

                    }
                }).build().show(getSupportFragmentManager(), MoonBoxAlertLevelDialog.class.getName());
    }

    private void toExit() {
        // The 1500 ms delay leaves the success toast visible before the activity finishes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {                
                BatchReceiveActivity.this.finish();
            }
        },1500);
    }

    private void toGetBoxNo() {
        startQrCode(ONE_CAPTURE_REQUEST);
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan returns here, and so does a scan with an empty code, leaving the
        // current box untouched.
        if (Activity.RESULT_OK != resultCode) return;
        final String boxNo = data.getStringExtra("one_result");
        if (TextUtils.isEmpty(boxNo)) return;
        
        if (requestCode == ONE_CAPTURE_REQUEST) {
            // Fetches the items in the scanned box with state "0". On success the box number and
            // its items are shown together; on failure the previously shown box stays in place.
            mModelDelegate.reqBatchBoxList(this, boxNo, "0", new OnResultListener<PagesBean<ReProductBean>>() {
                @Override
                public void onResult(PagesBean<ReProductBean> data) {
                    mViewDelegate.setBoxData(boxNo, data.getItems());
                }

                @Override
                public void onFailed(String errorMessage) {
                    ToastUtils.showCommonToastFromBottom(BatchReceiveActivity.this, errorMessage);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_scan:
                toGetBoxNo();
                break;
            case R.id.btn_done:
                // The keyboard is hidden before the confirmation dialog appears.
                KeyboardUtils.hideKeyboard(this);
                toDeliveryBox();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        KeyboardUtils.hideKeyboard(this);
    }
}
