/*
 * Screen for collecting boxes by RFID and sending them to a receiver in one request. The scan
 * button opens RfidActivity for a result, and the returned tag ids replace the box list held by
 * the view. The done button requires a non-empty list, then toCollectBox sends the comma-joined
 * box numbers, the mobile, the checkbox state and idType through the model. On partial success the
 * ids echoed back in the result are removed from the list, leaving the rest on screen. Full
 * success closes the screen after a delay.
 */
package com.weldatra.green.app.collect;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.weldatra.basics.utils.Go;
import com.weldatra.green.R;
import com.weldatra.green.app.rfid.RfidActivity;
import com.weldatra.green.entity.DProduct;
import com.weldatra.green.utils.KeyboardUtils;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.ToastUtils;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

import java.util.ArrayList;
import java.util.List;

@MVPRouter(modelDelegate = CollectModel.class, viewDelegate = CollectWithRfidView.class)
public class CollectWithRfidActivity extends ActivityPresenterDelegate<CollectModel, CollectWithRfidView>
        implements View.OnClickListener {

    /**
     * Request code for the RFID scan, matched again in onActivityResult to tell that result apart.
     */
    public static final int SCAN_RFID_RESULT = 101;

    /**
     * Sent as-is with every reqCollect call and never changed in this class.
     */
    private String idType = "2";

    private void initListener() {
        mViewDelegate.setOnClickListener(this, R.id.btn_scan);
        mViewDelegate.setOnClickListener(this, R.id.btn_done);
    }

    private void toCollectBox() {
        // A mobile number is only required while the checkbox is checked. With the box unchecked
        // and the field empty, the request still goes out with an empty mobile.
        if (TextUtils.isEmpty(mViewDelegate.getReceiverMobile()) && mViewDelegate.getWhiteNameState()) {
            ToastUtils.showCommonToastFromBottom(this, "请录入收件人手机号");
            return;
        }

        String mobile = TextUtils.isEmpty(mViewDelegate.getReceiverMobile()) ? "" : mViewDelegate.getReceiverMobile();
        mModelDelegate.reqCollect(this, mViewDelegate.getBoxNos(), mobile, mViewDelegate.getWhiteNameState(), idType, new OnResultListener<PagesBean<String>>() {
            @Override
            public void onResult(PagesBean<String> result) {
                PagesBean<String > resultBean = result;
                List boxNoList = mViewDelegate.getBoxNoList();
                // Worked example: 5 boxes on screen and 3 ids in result.items give a failCount of
                // 2. The toast reports 3 and 2, and the three matching boxes are removed, leaving
                // 2. If items is as large as the list or larger, failCount is zero or negative and
                // the else branch treats it as full success.
                int failCount = boxNoList.size() - resultBean.items.size();
                if (failCount > 0) {

                    String msg = "成功发货" + resultBean.items.size() + "，失败" + failCount;
                    ToastUtils.showCommonToastFromBottom(CollectWithRfidActivity.this, msg);

                    for (int i = 0; i < resultBean.items.size(); i++) {
                        String id = resultBean.items.get(i);

                        DProduct dp = null;
                        // Linear search by box number. Only the first matching entry is removed
                        // for each returned id, and ids with no match in the list are skipped.
                        for (int j = 0; j < boxNoList.size(); j++) {
                            DProduct candidate = (DProduct) boxNoList.get(j);
                            String candidateNo = candidate.getBoxNo();
                            if (id.equals(candidateNo)) {
                                dp = candidate;
                                break;
                            }
                        }

                        if (null != dp) {
                            boxNoList.remove(dp);
                        }
                    }

                    // The list was changed directly through the reference from getBoxNoList, so
                    // the adapter has to be told to redraw.
                    mViewDelegate.refreshList();

                } else {
                    ToastUtils.showCommonToastFromBottom(CollectWithRfidActivity.this, "发货成功");
                    toExit();
                }
            }

            @Override
            public void onFailed(String msg) {
                ToastUtils.showCommonToastFromBottom(CollectWithRfidActivity.this, msg);
            }
        });
    }

    private void toExit() {
        // finish runs 1500 ms later, so the success toast appears while the screen is still open.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1500);
    }

    private void toScanRfid() {

        Intent intent = new Intent(this, RfidActivity.class);
        Go.startActivityForResult(this, intent, SCAN_RFID_RESULT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed scan leaves the current list as it is.
        if (RESULT_OK != resultCode) {
            return;
        }

        if (SCAN_RFID_RESULT == requestCode) {
            // Reads the tag ids from the "rfids" extra. A RESULT_OK reply is expected to carry
            // data with that list.
            ArrayList<String> rfids = data.getStringArrayListExtra("rfids");
            if (rfids.size() > 0) {

                List<DProduct> datas = new ArrayList<>();

                for (int i = 0; i < rfids.size(); i++) {
                    DProduct product = new DProduct();
                    product.setBoxNo(rfids.get(i));
                    datas.add(product);
                }

                if (datas.size() > 0) {
                    // addDatas replaces the whole list, so each new scan discards the boxes from
                    // any earlier scan.
                    mViewDelegate.addDatas(datas);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_scan:
                toScanRfid();
                break;
            case R.id.btn_done:
                KeyboardUtils.hideKeyboard(this);
                // Stops before any request when nothing has been scanned.
                if (0 == mViewDelegate.getListSize()) {
                    ToastUtils.showCommonToastFromBottom(this, "请先扫描箱子RFID编号");
                    break;
                }
                toCollectBox();
                break;
            case R.id.chechbox_name:
                mViewDelegate.toSettingsWhiteName();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the soft keyboard after the rest of the teardown has run.
        KeyboardUtils.hideKeyboard(this);
    }
}
