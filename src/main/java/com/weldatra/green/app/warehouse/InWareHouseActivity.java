/*
 * Runs the warehouse check-in screen, which has the same scan-and-submit flow as the collect
 * screen but no person. The scan button goes through the camera and location permission aspect
 * before opening the one-dimensional scanner, and each code returned is appended to
 * InWareHouseView's list with duplicates dropped. The done button sends the comma-joined numbers
 * with id type "1" through WarehouseModel.reqInWarehouse. Numbers in the reply are removed from
 * the list so the rest can be retried, and the screen closes after a delay when the reply covers
 * every listed box.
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

@MVPRouter(modelDelegate = WarehouseModel.class, viewDelegate = InWareHouseView.class)
public class InWareHouseActivity extends ActivityPresenterDelegate<WarehouseModel, InWareHouseView> implements View.OnClickListener {

    /**
     * Static join point for startQrCode's execution, built once and passed to the permission
     * aspect on each scan.
     */
    private static final JoinPoint.StaticPart startQrCodeStaticPart;

    static {
        Factory factory = new Factory("InWareHouseActivity.java", InWareHouseActivity.class);
        startQrCodeStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "startQrCode",
                "com.weldatra.green.app.warehouse.InWareHouseActivity", "", "", "", "void"), 50);
    }

    /**
     * Request code matched in onActivityResult to tell the scanner result apart from other
     * results.
     */
    public static final int ONE_CAPTURE_REQUEST = 0x65;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initListener();
    }

    private void initListener() {
        mViewDelegate.setOnClickListener(this, R.id.btn_scan);
        mViewDelegate.setOnClickListener(this, R.id.btn_done);
    }

    /**
     * Only builds the join point and hands a closure over this activity and the point to
     * CheckPermissionAop with the annotated permissions. The scanner is opened from
     * startQrCode_aroundBody0 only if the aspect proceeds.
     */
    @CheckPermission(finish = false, permissions = {Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION}, message = 2131624154)
    private void startQrCode() {
        try {
            JoinPoint point = Factory.makeJP(startQrCodeStaticPart, this, this);
            CheckPermissionAop.aspectOf().checkPermission(new InWareHouseQrCodeClosure(new Object[]{this, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw new RuntimeException(throwable);
        }
    }

    /**
     * Launches CaptureActivity in one-dimension mode so the result returns with
     * ONE_CAPTURE_REQUEST.
     */
    static final void startQrCode_aroundBody0(InWareHouseActivity activity, JoinPoint point) {
        Intent intent = new Intent(activity.getApplication(), CaptureActivity.class);
        intent.putExtra("DIMENSION", "ONE_DIMENSION");
        Go.startActivityForResult(activity, intent, ONE_CAPTURE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case ONE_CAPTURE_REQUEST:
                if (resultCode == Activity.RESULT_OK) {
                    // Null or empty codes are skipped, and addData ignores a number already in the
                    // list.
                    String boxno = data.getStringExtra("one_result");
                    if (!TextUtils.isEmpty(boxno)) {
                        DProduct product = new DProduct();
                        product.setBoxNo(boxno);
                        mViewDelegate.addData(product);
                    }
                }
                break;
        }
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
        }
    }

    private void done() {
        // Submitting with an empty list only shows a prompt toast.
        if (mViewDelegate.getListSize() == 0) {
            ToastUtils.showCommonToastFromBottom(this, "请先扫码");
            return;
        }
        // The fixed "1" is the id type for scanned-code check-in; the RFID screen sends "2"
        // through the same model call.
        mModelDelegate.reqInWarehouse(this, "1", mViewDelegate.getBoxNos(),
                new OnResultListener<PagesBean<String>>() {
                    @Override
                    public void onResult(PagesBean<String> pagesBean) {
                        List<DProduct> boxList = mViewDelegate.getBoxNoList();

                        // Failures are the listed count minus the returned count. For example, 4
                        // listed and 4 returned gives 0, which takes the success branch and closes
                        // the screen.
                        int size = boxList.size() - pagesBean.items.size();
                        if (size > 0) {
                            String msg = "成功入库" + pagesBean.items.size() + "，失败" + size;
                            ToastUtils.showCommonToastFromBottom(InWareHouseActivity.this, msg);

                            // drop the box numbers the server accepted, keep the failed ones listed
                            for (int i = 0; i < pagesBean.items.size(); i++) {
                                String boxno = pagesBean.items.get(i);
                                // Removes the first listed product matching each returned number
                                // from the view's live list, then breaks because removal shifts
                                // the indices.
                                for (int j = 0; j < boxList.size(); j++) {
                                    DProduct product = boxList.get(j);
                                    if (boxno.equals(product.getBoxNo())) {
                                        boxList.remove(product);
                                        break;
                                    }
                                }
                            }

                            mViewDelegate.refreshList();
                        } else {
                            ToastUtils.showCommonToastFromBottom(InWareHouseActivity.this, "入库成功");

                            toExit();
                        }
                    }

                    @Override
                    public void onFailed(String reason) {
                        ToastUtils.showCommonToastFromBottom(InWareHouseActivity.this, reason);
                    }
                });
    }

    /**
     * Waits 1500 ms before finish so the success toast is seen first.
     */
    private void toExit() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1500);
    }
}
