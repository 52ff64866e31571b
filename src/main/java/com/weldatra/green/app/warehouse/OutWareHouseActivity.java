/*
 * Collects scanned box barcodes and sends them in one outbound request. Each tap of the scan
 * button goes through the permission aspect, which may then open CaptureActivity in one-dimension
 * mode. Each code that comes back is added to OutWareHouseView, which skips duplicates. The done
 * button sends the comma-joined box numbers to WarehouseModel.reqOutWarehouse. On partial success
 * only the unconfirmed boxes stay listed; on full success the screen closes after a delay.
 */
package com.weldatra.green.app.warehouse;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import android.Manifest;
import android.app.Activity;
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

import java.util.List;

@MVPRouter(modelDelegate = WarehouseModel.class, viewDelegate = OutWareHouseView.class)
public class OutWareHouseActivity extends ActivityPresenterDelegate<WarehouseModel, OutWareHouseView> implements View.OnClickListener  {

    /**
     * Built once when the class loads and reused on every tap, it describes the execution of
     * startQrCode, so the permission aspect receives a join point for that method.
     */
    private static final JoinPoint.StaticPart startQrCodeStaticPart;

    static {
        Factory factory = new Factory("OutWareHouseActivity.java", OutWareHouseActivity.class);
        startQrCodeStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "startQrCode",
                "com.weldatra.green.app.warehouse.OutWareHouseActivity", "", "", "", "void"), 64);
    }

    /**
     * Request code that links onActivityResult to the capture screen started in
     * startQrCode_aroundBody0; results with any other request code are ignored there.
     */
    public final static int ONE_CAPTURE_REQUEST = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initListener();
    }

    private void initListener() {
        mViewDelegate.setOnClickListener(this, R.id.btn_scan);
        mViewDelegate.setOnClickListener(this, R.id.btn_done);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_scan:
                startQrCode();
                break;
            case R.id.btn_done:
                done();
                break;
            default:
                break;
        }
    }

    // message is the string resource id of the permission hint
    @CheckPermission(finish = false, permissions = { Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION }, message = 2131624154)
    private void startQrCode() {
        // The scanner is not opened here. This activity and a fresh join point are wrapped in a
        // closure and handed to CheckPermissionAop, so the capture screen opens only if the aspect
        // proceeds after checking the camera and location permissions named in the annotation. Any
        // Throwable from that path is rethrown as a RuntimeException, because onClick cannot
        // declare checked exceptions.
        try {
            JoinPoint point = Factory.makeJP(startQrCodeStaticPart, this, this);
            CheckPermissionAop.aspectOf().checkPermission(new OutWareHouseQrCodeClosure(new Object[]{this, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw new RuntimeException(throwable);
        }
    }

    /**
     * Body of the scan action, reached through the closure: it opens CaptureActivity with
     * DIMENSION set to ONE_DIMENSION and waits for the result under ONE_CAPTURE_REQUEST. The
     * intent is built from the application context, while the result goes back to the activity.
     */
    static final void startQrCode_aroundBody0(OutWareHouseActivity activity, JoinPoint point) {
        Intent intent = new Intent(activity.getApplication(), CaptureActivity.class);
        intent.putExtra("DIMENSION", "ONE_DIMENSION");
        Go.startActivityForResult(activity, intent, ONE_CAPTURE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the capture screen is handled; a cancelled scan leaves the
        // list unchanged. An empty or missing one_result is dropped, so addData never receives a
        // null box number.
        if (requestCode == ONE_CAPTURE_REQUEST && resultCode == Activity.RESULT_OK) {
            String one_result = data.getStringExtra("one_result");
            if (!TextUtils.isEmpty(one_result)) {
                DProduct p = new DProduct();
                p.setBoxNo(one_result);
                mViewDelegate.addData(p);
            }
        }
    }

    private void done() {

        // Prevents submitting when nothing has been scanned: a 'please scan first' toast is shown
        // and no request is sent.
        if (mViewDelegate.getListSize() == 0) {
            ToastUtils.showCommonToastFromBottom(this, "请先扫码");
            return;
        }

        // The first argument "1" is sent as-is, where the RFID screen sends "2" through the same
        // call; box numbers go as one comma-joined string from getBoxNos.
        mModelDelegate.reqOutWarehouse(this, "1", mViewDelegate.getBoxNos(), new OnResultListener<PagesBean<String>>() {
            public void onSuccess(PagesBean<String> result) {

                // The returned items are treated as the box numbers that went out. Example:
                // sending 5 boxes and getting 3 back gives count 2. The toast then reads succeeded
                // 3, failed 2, the 3 matching rows are removed and the 2 left can be resubmitted.
                List<DProduct> olist = mViewDelegate.getBoxNoList();
                int count = olist.size() - result.items.size();
                if (count > 0) {
                    String msg = "成功出库" + result.items.size() + "，失败" + count;
                    ToastUtils.showCommonToastFromBottom(OutWareHouseActivity.this, msg);
                    for (int i = 0; i < result.items.size(); i++) {
                        String boxNo = result.items.get(i);
                        // Each returned number removes at most one row, and a number not on the
                        // list removes nothing.
                        for (int j = 0; j < olist.size(); j++) {
                            DProduct product = olist.get(j);
                            if(boxNo.equals(product.getBoxNo())) {
                                olist.remove(product);
                                break;
                            }
                        }
                    }
                    // The list was edited in place, so the adapter must be told to redraw.
                    mViewDelegate.refreshList();
                } else {
                    // A count of zero or less means every box sent came back confirmed, so success
                    // is shown and the screen closes.
                    ToastUtils.showCommonToastFromBottom(OutWareHouseActivity.this, "出库成功");
                    toExit();
                }
            }

            @Override
            public void onFailed(String msg) {
                ToastUtils.showCommonToastFromBottom(OutWareHouseActivity.this, msg);
            }

            @Override
            public void onResult(PagesBean<String> result) {
                // The result callback goes through the same partial and full success handling.
                onSuccess(result);
            }
        });
    }

    private void toExit() {
        // finish runs 1500 ms later, so the success toast appears before the activity closes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                finish();
            }
        }, 1500);
    }
}
