/*
 * Collects scanned box numbers as DProduct rows in the view delegate, then sends them all in one
 * reqCollect call with the receiver mobile, the white-list switch and idType. The response lists
 * the numbers that shipped. When some are missing, the shipped rows are removed and the rest stay;
 * when none are missing, the screen closes. Scanning goes through CaptureActivity in barcode mode,
 * so a number typed in the scanner arrives the same way.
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
 * 条码发货: box numbers are scanned (or typed in the scanner) one by one, then shipped together,
 * optionally to a white-listed receiver mobile. Boxes that fail stay listed for another try.
 */
@MVPRouter(modelDelegate = CollectModel.class, viewDelegate = CollectView.class)
public class CollectActivity extends ActivityPresenterDelegate<CollectModel, CollectView> implements View.OnClickListener {

    /**
     * Request code for the barcode scanner; its results arrive in onActivityResult.
     */
    public static final int ONE_CAPTURE_REQUEST = 101;

    /**
     * Sent unchanged with every ship request.
     */
    private String idType = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewDelegate.setOnClickListener(this, R.id.btn_scan, R.id.btn_done);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ONE_CAPTURE_REQUEST && resultCode == RESULT_OK) {
            String boxNo = data.getStringExtra("one_result");
            // An empty result adds nothing; each non-empty one adds one row.
            if (!TextUtils.isEmpty(boxNo)) {
                DProduct product = new DProduct();
                product.setBoxNo(boxNo);
                mViewDelegate.addData(product);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_scan:
                startQrCode();
                break;
            case R.id.btn_done:
                KeyboardUtils.hideKeyboard(this);
                // Shipping needs at least one row.
                if (mViewDelegate.getListSize() == 0) {
                    ToastUtils.showCommonToastFromBottom(this, "请先扫码");
                } else {
                    toCollectBox();
                }
                break;
            default:
        }
    }

    /**
     * The camera and location permissions declared for opening the scanner.
     */
    @CheckPermission(permissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION}, message = 2131624154, finish = false)
    private void startQrCode() {
        Intent intent = new Intent(getApplication(), CaptureActivity.class);
        // ONE_DIMENSION makes the scanner return the raw code as "one_result" instead of parsing a
        // box QR code.
        intent.putExtra("DIMENSION", "ONE_DIMENSION");
        Go.startActivityForResult(this, intent, ONE_CAPTURE_REQUEST);
    }

    private void toCollectBox() {
        String receiverPhone = mViewDelegate.getReceiverMobile();
        // A receiver mobile is required only while the white-list switch is on; with it off, an
        // empty mobile is sent as it is.
        if (TextUtils.isEmpty(receiverPhone) && mViewDelegate.getWhiteNameState()) {
            ToastUtils.showCommonToastFromBottom(this, "请录入收件人手机号");
            return;
        }
        mModelDelegate.reqCollect(this, mViewDelegate.getBoxNos(), receiverPhone, mViewDelegate.getWhiteNameState(), idType, new OnResultListener<PagesBean<String>>() {
            @Override
            public void onResult(PagesBean<String> response) {
                List<DProduct> dProductList = mViewDelegate.getBoxNoList();
                // response.items holds the shipped box numbers, so the difference counts the
                // failures, e.g. 5 rows and 3 shipped give "成功发货3，失败2".
                int failNum = dProductList.size() - response.items.size();
                if (failNum > 0) {
                    ToastUtils.showCommonToastFromBottom(CollectActivity.this, "成功发货" + response.items.size() + "，失败" + failNum);
                    // Shipped boxes leave the list; the failed ones stay for another try.
                    for (String boxNo : response.items) {
                        // Each shipped number removes only its first matching row from the list
                        // getBoxNoList returned; refreshList then redraws the list.
                        for (int j = 0; j < dProductList.size(); j++) {
                            if (boxNo.equals(dProductList.get(j).getBoxNo())) {
                                dProductList.remove(j);
                                break;
                            }
                        }
                    }
                    mViewDelegate.refreshList();
                } else {
                    ToastUtils.showCommonToastFromBottom(CollectActivity.this, "发货成功");
                    // With nothing failed, the screen closes 1.5 s after the success toast.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 1500);
                }
            }

            @Override
            public void onFailed(String message) {
                // A failed request keeps every row, so the same boxes can be sent again.
                ToastUtils.showCommonToastFromBottom(CollectActivity.this, message);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        KeyboardUtils.hideKeyboard(this);
    }
}
