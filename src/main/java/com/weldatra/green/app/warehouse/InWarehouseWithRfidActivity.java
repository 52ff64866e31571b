/*
 * Runs the check-in screen fed by RFID reads instead of barcodes. The scan button opens
 * RfidActivity, and its list of tag numbers replaces InWarehouseWithRfidView's list wholesale. The
 * done button sends the comma-joined numbers with id type "2" through
 * WarehouseModel.reqInWarehouse. Accepted numbers are removed from the list, leaving only
 * failures, or the screen closes after a delay when nothing failed. No permission aspect wraps the
 * scan here.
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

@MVPRouter(modelDelegate = WarehouseModel.class, viewDelegate = InWarehouseWithRfidView.class)
public class InWarehouseWithRfidActivity extends ActivityPresenterDelegate<WarehouseModel, InWarehouseWithRfidView> implements View.OnClickListener {
    /**
     * Request code used for the RfidActivity launch and matched in onActivityResult.
     */
    public static final int SCAN_RFID_RESULT = 0x65;

    /**
     * Id type sent with the check-in request; the barcode check-in screen sends "1".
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

    private void toScanRfid() {
        // Opens RfidActivity directly, without the permission check the barcode screens go
        // through.
        Go.startActivityForResult(this, new Intent(this, RfidActivity.class), SCAN_RFID_RESULT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case SCAN_RFID_RESULT:
                if (resultCode == Activity.RESULT_OK) {
                    // Tag numbers come back under "rfids", and each becomes a DProduct whose box
                    // number is the tag string.
                    ArrayList<String> rfidList = data.getStringArrayListExtra("rfids");
                    if (rfidList.size() > 0) {
                        List<DProduct> products = new ArrayList<>();
                        for (int i = 0; i < rfidList.size(); i++) {
                            DProduct product = new DProduct();
                            product.setBoxNo(rfidList.get(i));
                            products.add(product);
                        }
                        if (products.size() > 0) {
                            // addDatas clears the list first, so a new RFID read replaces earlier
                            // rows instead of adding to them, and no duplicate check runs.
                            mViewDelegate.addDatas(products);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_scan:
                toScanRfid();
                break;
            case R.id.btn_done:
                // The empty-list check happens here with an RFID prompt, before done repeats its
                // own check.
                if (mViewDelegate.getListSize() == 0) {
                    ToastUtils.showCommonToastFromBottom(this, "请先扫描箱子RFID编号");
                    return;
                }

                done();
                break;
        }
    }

    private void done() {
        if (mViewDelegate.getListSize() == 0) {
            ToastUtils.showCommonToastFromBottom(this, "请先扫码");
            return;
        }
        mModelDelegate.reqInWarehouse(this, idType, mViewDelegate.getBoxNos(),
                new OnResultListener<PagesBean<String>>() {
                    @Override
                    public void onResult(PagesBean<String> pagesBean) {
                        List<DProduct> boxList = mViewDelegate.getBoxNoList();

                        // With 6 tags listed and 4 numbers returned, size is 2, so the toast
                        // reports 4 succeeded and 2 failed, and the 2 unmatched rows stay listed.
                        int size = boxList.size() - pagesBean.items.size();
                        if (size > 0) {
                            String msg = "成功入库" + pagesBean.items.size() + "，失败" + size;
                            ToastUtils.showCommonToastFromBottom(InWarehouseWithRfidActivity.this, msg);

                            // drop the box numbers the server accepted, keep the failed ones listed
                            for (int i = 0; i < pagesBean.items.size(); i++) {
                                String boxno = pagesBean.items.get(i);
                                // Scans the live view list for the first product with this number
                                // and removes it, then stops because removal shifts the indices.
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
                            ToastUtils.showCommonToastFromBottom(InWarehouseWithRfidActivity.this, "入库成功");

                            toExit();
                        }
                    }

                    @Override
                    public void onFailed(String reason) {
                        ToastUtils.showCommonToastFromBottom(InWarehouseWithRfidActivity.this, reason);
                    }
                });
    }

    /**
     * Delays finish by 1500 ms so the success toast stays visible before the screen closes.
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
