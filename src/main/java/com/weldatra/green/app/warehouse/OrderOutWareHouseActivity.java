/*
 * Runs a screen where the user scans box barcodes one at a time and then submits them together
 * through WarehouseModel.reqOrderOutWarehouse. The scan button goes through startQrCode, which
 * hands a join point and closure to CheckPermissionAop for the annotated camera and location check
 * around startQrCode_aroundBody0. That method opens CaptureActivity. The scan comes back through
 * onActivityResult and is added to OrderOutWareHouseView, which skips repeated box numbers. The
 * done button sends the cached account's store id and the comma-joined box numbers, then closes
 * the screen 1.5 seconds after a success toast.
 */
package com.weldatra.green.app.warehouse;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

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
import com.weldatra.green.entity.AccountInfo;
import com.weldatra.green.entity.DProduct;
import com.weldatra.green.utils.CacheDataManager;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.ToastUtils;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

@MVPRouter(modelDelegate = WarehouseModel.class, viewDelegate = OrderOutWareHouseView.class)
public class OrderOutWareHouseActivity extends ActivityPresenterDelegate<WarehouseModel, OrderOutWareHouseView> implements
        View.OnClickListener {

    /**
     * Describes startQrCode's execution for the join point built on each call. The static block
     * fills it once, when the class loads.
     */
    private static final JoinPoint.StaticPart startQrCodeStaticPart;

    static {
        Factory factory = new Factory("OrderOutWareHouseActivity.java", OrderOutWareHouseActivity.class);
        startQrCodeStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "startQrCode",
                "com.weldatra.green.app.warehouse.OrderOutWareHouseActivity", "", "", "", "void"), 55);
    }

    /**
     * Request code that ties the CaptureActivity launch to its result in onActivityResult.
     */
    public static final int ONE_CAPTURE_REQUEST = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initListener();
    }

    private void initListener() {
        // Both buttons share this listener, and onClick tells them apart by view id.
        mViewDelegate.setOnClickListener(this, R.id.btn_scan);
        mViewDelegate.setOnClickListener(this, R.id.btn_done);
    }

    @CheckPermission(permissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    },  finish = false, message = R.string.permissions)
    private void startQrCode() {
        // Any Throwable from the permission aspect or the wrapped launch is rethrown inside an
        // unchecked RuntimeException.
        try {
            JoinPoint point = Factory.makeJP(startQrCodeStaticPart, this, this);
            CheckPermissionAop.aspectOf().checkPermission(new OrderOutQrCodeClosure(new Object[]{this, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw new RuntimeException(throwable);
        }
    }

    /**
     * Does the actual launch: opens CaptureActivity in one-dimensional mode and waits for a result
     * under ONE_CAPTURE_REQUEST.
     */
    static final void startQrCode_aroundBody0(OrderOutWareHouseActivity activity, JoinPoint point) {
        Intent intent = new Intent(activity.getApplication(), CaptureActivity.class);
        intent.putExtra("DIMENSION", "ONE_DIMENSION");
        Go.startActivityForResult(activity, intent, ONE_CAPTURE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for this request code is handled. A cancelled scan or another
        // request code is ignored.
        if (requestCode == ONE_CAPTURE_REQUEST && resultCode == RESULT_OK) {
            String qrCodeResult = data.getStringExtra("one_result");
            // Null or empty scan text is dropped. Otherwise a new product with only its box number
            // set goes to the view, which ignores it if that box number is already listed.
            if (!TextUtils.isEmpty(qrCodeResult)) {
                DProduct product = new DProduct();
                product.setBoxNo(qrCodeResult);
                mViewDelegate.addData(product);
            }
        }
    }

    private void done() {
        // With nothing scanned, a toast is shown and no request is sent, so the request never
        // carries an empty box list.
        if (mViewDelegate.getListSize() == 0) {
            ToastUtils.showCommonToastFromBottom(this, "请先扫码");
            return;
        }
        AccountInfo accountInfo = CacheDataManager.getInstance().getAccountInfo();
        // Sends one request for all box numbers; scanning A then B sends "A,B". On failure only
        // the error toast appears, and the scanned list stays as it was.
        mModelDelegate.reqOrderOutWarehouse(this, accountInfo.getStoreId(), mViewDelegate.getBoxNos(), new OnResultListener<String>() {
            @Override
            public void onResult(String response) {
                ToastUtils.showCommonToastFromBottom(OrderOutWareHouseActivity.this, "出库成功");
                // Finishing 1500 ms later leaves the success toast on screen before the activity
                // closes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 1500);
            }

            @Override
            public void onFailed(String errorMsg) {
                ToastUtils.showCommonToastFromBottom(OrderOutWareHouseActivity.this, errorMsg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_done) {
            done();
        } else if (id == R.id.btn_scan) {
            startQrCode();
        }
    }
}
