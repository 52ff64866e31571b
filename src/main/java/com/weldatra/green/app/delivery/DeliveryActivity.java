/*
 * Collects box numbers by barcode scan and receives them in one request. Each scan goes through
 * startQrCode, whose body CheckPermissionAop runs after checking the camera and location
 * permissions. The code that comes back to onActivityResult becomes a DProduct row in
 * DeliveryView. Done sends every listed box number with idType to DeliveryModel; the reply names
 * the boxes received, and the screen then either closes or keeps only those not received.
 */
package com.weldatra.green.app.delivery;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.weldatra.aspect.permission.CheckPermission;
import com.weldatra.aspect.permission.CheckPermissionAop;
import com.weldatra.basics.utils.Go;
import com.weldatra.green.R;
import com.weldatra.green.app.capture.CaptureActivity;
import com.weldatra.green.entity.DProduct;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.ToastUtils;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

/**
 * 条码收货: box numbers are scanned one by one and received together. Boxes that fail stay listed.
 */
@MVPRouter(modelDelegate = DeliveryModel.class, viewDelegate = DeliveryView.class)
public class DeliveryActivity extends ActivityPresenterDelegate<DeliveryModel, DeliveryView> implements View.OnClickListener {

    /**
     * Request code for the scanner, checked in onActivityResult.
     */
    public static final int ONE_CAPTURE_REQUEST = 101;

    private static final JoinPoint.StaticPart startQrCodeStaticPart;

    static {
        Factory factory = new Factory("DeliveryActivity.java", DeliveryActivity.class);
        startQrCodeStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "startQrCode",
                "com.weldatra.green.app.delivery.DeliveryActivity", "", "", "", "void"), 70);
    }

    /**
     * Sent unchanged with every receive request; this class never changes it.
     */
    private String idType = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewDelegate.setOnClickListener(this, R.id.btn_scan, R.id.btn_done);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_scan:
                startQrCode();
                break;
            case R.id.btn_done:
                // An empty list is not sent; the user is asked to scan first.
                if (mViewDelegate.getListSize() == 0) {
                    ToastUtils.showCommonToastFromBottom(this, "请先扫码");
                } else {
                    toDeliveryBox();
                }
                break;
        }
    }

    @CheckPermission(permissions = {Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION}, finish = false, message = 2131624154)
    private void startQrCode() {
        try {
            // With no parameters, only this and the JoinPoint go to the closure, and the aspect
            // decides whether startQrCode_aroundBody0 runs. Any Throwable is rethrown unchecked.
            JoinPoint point = Factory.makeJP(startQrCodeStaticPart, this, this);
            CheckPermissionAop.aspectOf().checkPermission(new DeliveryQrCodeClosure(new Object[]{this, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw new RuntimeException(throwable);
        }
    }

    static final void startQrCode_aroundBody0(DeliveryActivity activity, JoinPoint point) {
        Intent intent = new Intent(activity.getApplication(), CaptureActivity.class);
        intent.putExtra("DIMENSION", "ONE_DIMENSION");
        Go.startActivityForResult(activity, intent, ONE_CAPTURE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ONE_CAPTURE_REQUEST && resultCode == RESULT_OK) {
            String boxNo = data.getStringExtra("one_result");
            // Each non-empty code becomes a new row holding only its box number.
            if (!TextUtils.isEmpty(boxNo)) {
                DProduct product = new DProduct();
                product.setBoxNo(boxNo);
                mViewDelegate.addData(product);
            }
        }
    }

    private void toDeliveryBox() {
        mModelDelegate.reqDelivery(this, mViewDelegate.getBoxNos(), idType, new OnResultListener<PagesBean<String>>() {
            @Override
            public void onResult(PagesBean<String> result) {
                List boxNoList = mViewDelegate.getBoxNoList();
                // result.items holds the received box numbers, and the gap from the listed count
                // is the failed number; e.g. 5 listed and 3 returned gives 成功收货3，失败2.
                int failed = boxNoList.size() - result.items.size();
                if (failed > 0) {
                    ToastUtils.showCommonToastFromBottom(DeliveryActivity.this, "成功收货" + result.items.size() + "，失败" + failed);
                    // Received boxes leave the list; the failed ones stay for another try.
                    for (String boxNo : result.items) {
                        // For each received code, only the first row with that box number is
                        // removed.
                        for (int i = 0; i < boxNoList.size(); i++) {
                            if (boxNo.equals(((DProduct) boxNoList.get(i)).getBoxNo())) {
                                boxNoList.remove(i);
                                break;
                            }
                        }
                    }
                    mViewDelegate.refreshList();
                } else {
                    ToastUtils.showCommonToastFromBottom(DeliveryActivity.this, "收货成功");
                    // When nothing failed, the success toast stays up for 1.5 seconds before the
                    // screen closes.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 1500);
                }
            }

            @Override
            public void onFailed(String msg) {
                // A failed request leaves the list as it was.
                ToastUtils.showCommonToastFromBottom(DeliveryActivity.this, msg);
            }
        });
    }
}
