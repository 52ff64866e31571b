/*
 * Batch shipping screen: a scan opens CaptureActivity in one-dimension mode, and each returned box
 * number is added to the view's list. Done checks that the list is non-empty, then submits the box
 * numbers, receiver phone, whitelist state and idType through CollectModel.reqCollect. If the
 * server returns fewer box numbers than were sent, the ones it returned are dropped from the list
 * and the rest stay shown. Otherwise the activity finishes after a delay.
 */
package com.weldatra.green.app.collect;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.weldatra.aspect.permission.CheckPermission;
import com.weldatra.basics.utils.Go;
import com.weldatra.green.R;
import com.weldatra.green.app.capture.CaptureActivity;
import com.weldatra.green.entity.DProduct;
import com.weldatra.green.utils.KeyboardUtils;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.ToastUtils;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

import java.util.List;

/**
 * 批量发货的列表
 */

@MVPRouter(modelDelegate = CollectModel.class, viewDelegate = CollectView.class)
public class SendProListActivity extends ActivityPresenterDelegate<CollectModel, CollectView> implements View.OnClickListener {
    public static final int ONE_CAPTURE_REQUEST = 101;
    /**
     * Passed unchanged to reqCollect and never reassigned here.
     */
    private String idType = "1";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the one-dimension scan request is used, and an empty scan
        // string is ignored.
        if (requestCode == ONE_CAPTURE_REQUEST && resultCode == RESULT_OK) {  //一维码返回数据
            String boxNo = data.getStringExtra("one_result");
            if (!TextUtils.isEmpty(boxNo)) {
                DProduct product = new DProduct();
                product.setBoxNo(boxNo);
                mViewDelegate.addData(product);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initListener();
    }

    private void initListener() {
        mViewDelegate.setOnClickListener(this, R.id.btn_scan);
        mViewDelegate.setOnClickListener(this, R.id.btn_rfid);
        mViewDelegate.setOnClickListener(this, R.id.btn_done);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_scan:  //扫描
                toGetBoxNo();
                break;
            case R.id.btn_rfid:   //RFID
                toScanRfid();
                break;
            case R.id.btn_done:   //完成
                KeyboardUtils.hideKeyboard(this);
                // Submitting is blocked until at least one box has been scanned.
                if (mViewDelegate.getListSize() == 0) {
                    ToastUtils.showCommonToastFromBottom(this, "请先扫码");
                } else {
                    toCollectBox();
                }
                break;
            case R.id.chechbox_name:
                mViewDelegate.toSettingsWhiteName();
                break;
            default:
        }
    }

    private void toScanRfid() {
        ToastUtils.showCommonToastFromBottom(this, "正在开发中...");
    }

    /**
     * Annotated to require camera and location permissions before the scanner starts; finish =
     * false is set on the annotation.
     */
    @CheckPermission(permissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION}, message = 2131624154, finish = false)
    private void startQrCode() {
        Intent intent = new Intent(getApplication(), CaptureActivity.class);
        // Asks the capture screen for one-dimension codes; its result comes back to
        // onActivityResult under ONE_CAPTURE_REQUEST.
        intent.putExtra("DIMENSION", "ONE_DIMENSION");
        Go.startActivityForResult(this, intent, ONE_CAPTURE_REQUEST);
    }

    private void toGetBoxNo() {
        startQrCode();
    }

    private void toCollectBox() {   //提交到服务器
        // A receiver phone is required only when the whitelist state is on; otherwise an empty
        // phone is sent as "".
        if (TextUtils.isEmpty(mViewDelegate.getReceiverMobile()) && mViewDelegate.getWhiteNameState()) {
            ToastUtils.showCommonToastFromBottom(this, "请录入收件人手机号");
            return;
        }
        String receiverPhone = "";
        if (!TextUtils.isEmpty(mViewDelegate.getReceiverMobile())) {
            receiverPhone = mViewDelegate.getReceiverMobile();
        }
        mModelDelegate.reqCollect(this, mViewDelegate.getBoxNos(), receiverPhone, mViewDelegate.getWhiteNameState(), idType, new OnResultListener<PagesBean<String>>() {
            public void onSuccess(PagesBean<String> response) {
                List<DProduct> dProductList = mViewDelegate.getBoxNoList();
                // The server returns the box numbers that shipped, e.g. 5 sent with A and C
                // returned gives failNum 3; a value of zero or less counts as full success.
                int failNum = (dProductList.size() - response.items.size());    //发货失败的数量
                if (failNum > 0) {
                    String tips = "成功发货" + response.items.size() + "，失败" + failNum;
                    ToastUtils.showCommonToastFromBottom(SendProListActivity.this, tips);
                    // Each returned box number removes its first match from the list, so in the
                    // example B, D and E remain before refreshList.
                    for (int i = 0; i < response.items.size(); i++) {
                        String boxNo = response.items.get(i);
                        for (int j = 0; j < dProductList.size(); j++) {
                            DProduct product = dProductList.get(j);
                            if (boxNo.equals(product.getBoxNo())) {
                                dProductList.remove(product);
                                break;
                            }
                        }
                    }
                    mViewDelegate.refreshList();
                } else {
                    ToastUtils.showCommonToastFromBottom(SendProListActivity.this, "发货成功");
                    toExit();
                }
            }

            @Override
            public void onResult(PagesBean<String> data) {
                // Results arrive here and are routed to onSuccess.
                onSuccess(data);
            }

            @Override
            public void onFailed(String message) {
                ToastUtils.showCommonToastFromBottom(SendProListActivity.this, message);
            }
        });
    }

    private void toExit() {
        // The Handler is created on the calling thread, here the UI thread, and finish runs 1500
        // ms later.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                finish();
            }
        }, 1500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        KeyboardUtils.hideKeyboard(this);
    }
}
