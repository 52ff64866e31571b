/*
 * Records boxes that one person returns to the warehouse, scanned as barcodes. The person arrives
 * in the launching intent's person extra and is handed to ReturnToWareHouseView each time the
 * screen starts. Scans pass the permission aspect before CaptureActivity opens in one-dimension
 * mode, and each code is added to the view without duplicates. The done button sends the person's
 * id and the comma-joined box numbers to WarehouseModel.reqReturnToWarehouse. The list is then
 * trimmed to the unconfirmed boxes or the screen closes after a delay.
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
import com.weldatra.green.entity.AccountInfo;
import com.weldatra.green.entity.DProduct;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.ToastUtils;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

import java.util.List;

@MVPRouter(modelDelegate = WarehouseModel.class, viewDelegate = ReturnToWareHouseView.class)
public class ReturnToWareHouseActivity extends ActivityPresenterDelegate<WarehouseModel, ReturnToWareHouseView> implements View.OnClickListener  {

    /**
     * Created once when the class loads for the execution of startQrCode, and reused for every
     * join point passed to the permission aspect.
     */
    private static final JoinPoint.StaticPart startQrCodeStaticPart;

    static {
        Factory factory = new Factory("ReturnToWareHouseActivity.java", ReturnToWareHouseActivity.class);
        startQrCodeStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "startQrCode",
                "com.weldatra.green.app.warehouse.ReturnToWareHouseActivity", "", "", "", "void"), 78);
    }

    public final static int ONE_CAPTURE_REQUEST = 101;

    /**
     * Read in onCreate. done dereferences it, so the launching intent must supply a person extra.
     */
    private AccountInfo collectPersonInfo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initListener();

        collectPersonInfo = (AccountInfo) getIntent().getSerializableExtra("person");
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every start, not only the first, so the person's details are handed to the view
        // again whenever the screen becomes visible.
        mViewDelegate.setViewDatas(collectPersonInfo);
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
        // The scanner is not opened here. The activity and a new join point go into a closure
        // handed to CheckPermissionAop, so startQrCode_aroundBody0 runs only if the aspect
        // proceeds after checking the camera and location permissions listed above. Throwables
        // from that path come back wrapped in RuntimeException.
        try {
            JoinPoint point = Factory.makeJP(startQrCodeStaticPart, this, this);
            CheckPermissionAop.aspectOf().checkPermission(new ReturnQrCodeClosure(new Object[]{this, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw new RuntimeException(throwable);
        }
    }

    /**
     * Opens CaptureActivity in one-dimension mode, with the intent built from the application
     * context and the result routed back under ONE_CAPTURE_REQUEST.
     */
    static final void startQrCode_aroundBody0(ReturnToWareHouseActivity activity, JoinPoint point) {
        Intent intent = new Intent(activity.getApplication(), CaptureActivity.class);
        intent.putExtra("DIMENSION", "ONE_DIMENSION");
        Go.startActivityForResult(activity, intent, ONE_CAPTURE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans and empty codes change nothing, and the view drops a box number that is
        // already listed.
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

        // No request is sent while the list is empty; a 'please scan first' toast is shown
        // instead.
        if (mViewDelegate.getListSize() == 0) {
            ToastUtils.showCommonToastFromBottom(this, "请先扫码");
            return;
        }

        // The first argument is the person's id from the intent extra, where the outbound screens
        // send a fixed type string.
        mModelDelegate.reqReturnToWarehouse(this, collectPersonInfo.getId(), mViewDelegate.getBoxNos(), new OnResultListener<PagesBean<String>>() {
            public void onSuccess(PagesBean<String> result) {

                List<DProduct> olist = mViewDelegate.getBoxNoList();
                // Returned items are matched against the listed box numbers as the boxes taken
                // back. Sending 6 and getting 6 back gives count 0, a 'return succeeded' toast and
                // a delayed close. Sending 6 and getting 4 back shows returned 4, failed 2 and
                // keeps the 2 unmatched rows.
                int count = olist.size() - result.items.size();
                if (count > 0) {
                    String msg = "成功归还" + result.items.size() + "，失败" + count;
                    ToastUtils.showCommonToastFromBottom(ReturnToWareHouseActivity.this, msg);
                    for (int i = 0; i < result.items.size(); i++) {
                        String boxNo = result.items.get(i);
                        for (int j = 0; j < olist.size(); j++) {
                            DProduct product = olist.get(j);
                            if(boxNo.equals(product.getBoxNo())) {
                                // Breaking right after removing by object keeps the index loop
                                // from running on over the list that just shrank, and each
                                // returned number removes at most one row.
                                olist.remove(product);
                                break;
                            }
                        }
                    }
                    // Redraws the rows after the in-place removals.
                    mViewDelegate.refreshList();
                } else {
                    ToastUtils.showCommonToastFromBottom(ReturnToWareHouseActivity.this, "归还成功");
                    toExit();
                }
            }

            @Override
            public void onFailed(String msg) {
                ToastUtils.showCommonToastFromBottom(ReturnToWareHouseActivity.this, msg);
            }

            @Override
            public void onResult(PagesBean<String> result) {
                // The result callback shares the onSuccess handling.
                onSuccess(result);
            }
        });
    }

    private void toExit() {
        // finish is delayed 1500 ms, so the activity stays open while the success toast appears.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                finish();
            }
        }, 1500);
    }
}
