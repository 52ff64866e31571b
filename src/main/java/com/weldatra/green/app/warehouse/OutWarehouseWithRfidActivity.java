/*
 * Outbound screen that takes boxes from RFID reads instead of barcodes. The scan button opens
 * RfidActivity, and its returned list of RFID codes becomes DProduct rows that
 * OutWarehouseWithRfidView merges without duplicates. The done button sends the comma-joined codes
 * with idType through WarehouseModel.reqOutWarehouse. The list is then either trimmed to the
 * unconfirmed codes or the screen closes after a delay.
 */
package com.weldatra.green.app.warehouse;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.weldatra.basics.utils.Go;
import com.weldatra.green.R;
import com.weldatra.green.app.rfid.RfidActivity;
import com.weldatra.green.entity.DProduct;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.ToastUtils;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

import java.util.ArrayList;
import java.util.List;

@MVPRouter(modelDelegate = WarehouseModel.class, viewDelegate = OutWarehouseWithRfidView.class)
public class OutWarehouseWithRfidActivity extends ActivityPresenterDelegate<WarehouseModel, OutWarehouseWithRfidView> implements View.OnClickListener {

    /**
     * Same value as the barcode screen's request code; there is no clash, because each activity
     * only receives results for activities it started itself.
     */
    public final static int SCAN_RFID_RESULT = 101;

    /**
     * Sent as the first argument of reqOutWarehouse, where the barcode screen sends "1".
     */
    private String idType = "2";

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
                toScanRfid();
                break;
            case R.id.btn_done:
                // Checked here with an RFID-specific hint, so done's own check with the generic
                // hint is not reached from this button.
                if (mViewDelegate.getListSize() == 0) {
                    ToastUtils.showCommonToastFromBottom(this, "请先扫描箱子RFID编号");
                    return;
                }
                done();
                break;
            default:
                break;
        }
    }

    private void toScanRfid() {
        // Unlike the barcode screens, this launch goes through no permission aspect.
        Intent intent = new Intent(this, RfidActivity.class);
        Go.startActivityForResult(this, intent, SCAN_RFID_RESULT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SCAN_RFID_RESULT && resultCode == Activity.RESULT_OK) {
            // The rfids extra must be present on RESULT_OK, since its size is read directly. Every
            // code becomes a row, and the view skips codes already listed: listed [R1] plus
            // returned [R1, R2] adds only R2.
            ArrayList<String> rfids = data.getStringArrayListExtra("rfids");
            if (rfids.size() > 0) {
                List<DProduct> ps = new ArrayList<>();
                for (int i = 0; i < rfids.size(); i++) {
                    DProduct p = new DProduct();
                    p.setBoxNo(rfids.get(i));//借用boxNo做为rfid编号
                    ps.add(p);
                }
                if(ps.size() > 0) {
                    mViewDelegate.addDatas(ps);
                }
            }
        }
    }

    private void done() {

        if (mViewDelegate.getListSize() == 0) {
            ToastUtils.showCommonToastFromBottom(this, "请先扫码");
            return;
        }

        // Same partial-success rule as the barcode screen. Sending 4 codes and getting 4 back
        // closes the screen. Getting 1 back shows succeeded 1, failed 3 and keeps the 3
        // unconfirmed rows.
        mModelDelegate.reqOutWarehouse(this, idType, mViewDelegate.getBoxNos(), new OnResultListener<PagesBean<String>>() {
            public void onSuccess(PagesBean<String> result) {

                List<DProduct> olist = mViewDelegate.getBoxNoList();
                int count = olist.size() - result.items.size();
                if(count > 0) {
                    String msg = "成功出库" + result.items.size() + "，失败" + count;
                    ToastUtils.showCommonToastFromBottom(OutWarehouseWithRfidActivity.this, msg);
                    for (int i = 0; i < result.items.size(); i++) {
                        String boxNo = result.items.get(i);
                        for (int j = 0; j < olist.size(); j++) {
                            DProduct product = olist.get(j);
                            if(boxNo.equals(product.getBoxNo())) {
                                olist.remove(product);
                                break;
                            }
                        }
                    }
                    // Needed after the in-place removals above, which bypass the adapter's own
                    // removal methods.
                    mViewDelegate.refreshList();
                } else {
                    ToastUtils.showCommonToastFromBottom(OutWarehouseWithRfidActivity.this, "出库成功");
                    toExit();
                }

            }

            @Override
            public void onFailed(String msg) {
                ToastUtils.showCommonToastFromBottom(OutWarehouseWithRfidActivity.this, msg);
            }

            @Override
            public void onResult(PagesBean<String> result) {
                // The result callback is handled exactly like onSuccess.
                onSuccess(result);
            }
        });

    }

    private void toExit() {
        // Closes the screen 1500 ms after the success toast.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                finish();
            }
        }, 1500);
    }

}
