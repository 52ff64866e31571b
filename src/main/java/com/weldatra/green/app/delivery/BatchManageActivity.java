/*
 * Runs the package screen against BatchManageModel and BatchManageView. The box button scans a
 * code and loads that package's items, the scan button adds item codes to the list on the device,
 * and done saves the list. Both scans go through startQrCode, which hands the capture launch to
 * CheckPermissionAop so the camera and location permissions are checked before
 * startQrCode_aroundBody0 opens CaptureActivity. The request code then tells onActivityResult
 * whether a box or an item was scanned.
 */
package com.weldatra.green.app.delivery;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.weldatra.aspect.permission.CheckPermission;
import com.weldatra.aspect.permission.CheckPermissionAop;
import com.weldatra.basics.utils.Go;
import com.weldatra.green.R;
import com.weldatra.green.app.capture.CaptureActivity;
import com.weldatra.green.app.delivery.modal.BatchManageModel;
import com.weldatra.green.entity.ReProductBean;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.ToastUtils;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 集包管理: scan a package's box to list its items, add (scan) or delete items, then save the
 * package's new item list.
 */
@MVPRouter(modelDelegate = BatchManageModel.class, viewDelegate = BatchManageView.class)
public class BatchManageActivity extends ActivityPresenterDelegate<BatchManageModel, BatchManageView> implements View.OnClickListener {

    /**
     * Request codes sent to CaptureActivity and matched in onActivityResult to tell a box scan
     * from an item scan.
     */
    public static final int BOX_CAPTURE_REQUEST = 101;
    public static final int ITEMS_CAPTURE_REQUEST = 102;

    /**
     * Describes startQrCode for the permission aspect; it is built once in the static block and
     * reused for each call's JoinPoint.
     */
    private static final JoinPoint.StaticPart startQrCodeStaticPart;

    static {
        Factory factory = new Factory("BatchManageActivity.java", BatchManageActivity.class);
        startQrCodeStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "startQrCode",
                "com.weldatra.green.app.delivery.BatchManageActivity", "int", "requestCode", "", "void"), 80);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewDelegate.setOnClickListener(this, R.id.btn_add_box_num, R.id.btn_scan, R.id.btn_done);
    }

    @Override
    public void onClick(View v) {
        // The box button works at any time, and scanning again replaces the loaded package; the
        // other buttons need a box number first.
        if (v.getId() == R.id.btn_add_box_num) {
            startQrCode(BOX_CAPTURE_REQUEST);
        } else if (TextUtils.isEmpty(mViewDelegate.getBoxNum())) {
            ToastUtils.showCommonToastFromBottom(this, "请先扫描箱号");
        } else if (v.getId() == R.id.btn_scan) {
            // Caps the list at 100 items before the scanner opens; addData skips codes already
            // listed, so only new codes raise the count.
            if (mViewDelegate.getListSize() >= 100) {
                ToastUtils.showCommonToastFromBottom(this, "最多只能扫描一百件商品");
            } else {
                startQrCode(ITEMS_CAPTURE_REQUEST);
            }
        } else if (v.getId() == R.id.btn_done) {
            updateBox();
        }
    }

    @CheckPermission(permissions = {Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION}, finish = false, message = 2131624154)
    private void startQrCode(int requestCode) {
        // The request code is boxed and passed with the JoinPoint to a closure. The aspect runs
        // that closure, which ends in startQrCode_aroundBody0, only as its permission check
        // allows. Any Throwable from the chain is rethrown unchecked.
        try {
            Object code = Conversions.intObject(requestCode);
            JoinPoint point = Factory.makeJP(startQrCodeStaticPart, this, this, code);
            CheckPermissionAop.aspectOf().checkPermission(new BatchManageQrCodeClosure(new Object[]{this, code, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw new RuntimeException(throwable);
        }
    }

    /**
     * Opens CaptureActivity for a one-dimensional barcode; the code comes back to onActivityResult
     * under the same request code.
     */
    static final void startQrCode_aroundBody0(BatchManageActivity activity, int requestCode, JoinPoint point) {
        Intent intent = new Intent(activity.getApplication(), CaptureActivity.class);
        intent.putExtra("DIMENSION", "ONE_DIMENSION");
        Go.startActivityForResult(activity, intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan or an empty code changes nothing.
        if (resultCode != RESULT_OK || TextUtils.isEmpty(data.getStringExtra("one_result"))) {
            return;
        }
        final String code = data.getStringExtra("one_result");
        if (requestCode == BOX_CAPTURE_REQUEST) {
            // A box scan loads from the model; on success the returned items replace the list and
            // the box number is shown, and on failure both stay as they were.
            mModelDelegate.reqBatchBoxList(this, code, "0", new OnResultListener<PagesBean<ReProductBean>>() {
                @Override
                public void onResult(PagesBean<ReProductBean> result) {
                    mViewDelegate.setBoxData(code, result.getItems());
                }

                @Override
                public void onFailed(String errorMessage) {
                    ToastUtils.showCommonToastFromBottom(BatchManageActivity.this, errorMessage);
                }
            });
        } else if (requestCode == ITEMS_CAPTURE_REQUEST) {
            // An item scan only adds the code on the device; nothing is stored until done is
            // pressed.
            mViewDelegate.addData(code);
        }
    }

    /**
     * Saves the current item codes under the box number; on success the returned list replaces the
     * one on screen, so the rows show what was stored.
     */
    private void updateBox() {
        final String boxNo = mViewDelegate.getBoxNum();
        mModelDelegate.reqBatchBoxUpdate(this, boxNo, mViewDelegate.getProductIds(), new OnResultListener<PagesBean<ReProductBean>>() {
            @Override
            public void onResult(PagesBean<ReProductBean> result) {
                ToastUtils.showCommonToastFromBottom(BatchManageActivity.this, "更新成功");
                mViewDelegate.setBoxData(boxNo, result.getItems());
            }

            @Override
            public void onFailed(String errorMessage) {
                ToastUtils.showCommonToastFromBottom(BatchManageActivity.this, errorMessage);
            }
        });
    }
}
