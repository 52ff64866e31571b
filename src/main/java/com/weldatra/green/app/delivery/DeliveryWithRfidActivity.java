/*
 * Drives the RFID delivery screen. The scan button opens RfidActivity for a result, and the
 * returned tag list becomes DProduct entries shown by DeliveryWithRfidView. The done button sends
 * their comma-joined box numbers through DeliveryModel.reqDelivery. The view's adapter list is the
 * shared state: the reply removes the boxes it returns from that list, and the screen closes only
 * when no boxes count as failed. Pressing done with an empty list only shows a prompt.
 */
package com.weldatra.green.app.delivery;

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

@MVPRouter(modelDelegate = DeliveryModel.class, viewDelegate = DeliveryWithRfidView.class)
public class DeliveryWithRfidActivity extends ActivityPresenterDelegate<DeliveryModel, DeliveryWithRfidView> implements View.OnClickListener {

    public static final int SCAN_RFID_RESULT = 101;

    /**
     * Passed unchanged as the id type of every delivery request.
     */
    private String idType = "2";

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initListener();
    }

    private void initListener() {
        mViewDelegate.setOnClickListener(this, R.id.btn_scan);
        mViewDelegate.setOnClickListener(this, R.id.btn_done);
    }

    private void toDeliveryBox(){
        mModelDelegate.reqDelivery(this, mViewDelegate.getBoxNos(), idType, new OnResultListener<PagesBean<String>> () {
            public void handleResult(PagesBean<String> result) {
                List boxNoList = mViewDelegate.getBoxNoList();

                // Boxes sent minus numbers returned. With 5 sent and 3 returned there are 2
                // failures, so a count toast appears and those 3 are removed, leaving only the 2
                // failed boxes listed for another try.
                int failed = boxNoList.size() - result.items.size();

                if(failed > 0){
                    String info = "成功收货" + result.items.size() + "，失败" + failed;
                    ToastUtils.showCommonToastFromBottom(DeliveryWithRfidActivity.this, info);
                    for(int j = 0; j < result.items.size(); j++){
                        String boxNo = result.items.get(j);
                        for(int i = 0; i< boxNoList.size(); i++){
                            DProduct dp = (DProduct)boxNoList.get(i);
                            if(boxNo.equals(dp.getBoxNo())){
                                // Removes from the adapter's own list (see getBoxNoList), so
                                // refreshList afterwards shows only the remaining boxes; break
                                // leaves the inner loop after the first match.
                                boxNoList.remove(dp);
                                break;
                            }
                        }
                    }

                    mViewDelegate.refreshList();
                } else {
                    // Zero or fewer failures counts as full success: a toast is shown and the
                    // screen closes after a delay.
                    ToastUtils.showCommonToastFromBottom(DeliveryWithRfidActivity.this, "收货成功");
                    toExit();
                }
            }
            @Override
            public void onResult(PagesBean<String> result) {
                handleResult(result);
            }

            @Override
            public void onFailed(String msg) {
                ToastUtils.showCommonToastFromBottom(DeliveryWithRfidActivity.this, msg);
            }
        });
    }

    private void toExit(){
        // Posts finish 1500 ms later on the creating thread's looper, leaving the toast visible
        // before the screen closes.
        new Handler().postDelayed(new Runnable(){
            public void run() {

                DeliveryWithRfidActivity.this.finish();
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
        // Only a successful return from the scan request is handled; a cancelled scan leaves the
        // list unchanged.
        if (requestCode == SCAN_RFID_RESULT && resultCode == RESULT_OK){
            ArrayList<String> rfids = data.getStringArrayListExtra("rfids");
            if (rfids.size() > 0){
                List<DProduct> dProducts = new ArrayList<>();

                // Each tag string becomes a DProduct with only its box number set; addDatas then
                // drops those already listed.
                for(int i = 0; i < rfids.size(); i++){
                    DProduct p = new DProduct();
                    p.setBoxNo(rfids.get(i));
                    dProducts.add(p);
                }

                if(dProducts.size()>0) {
                    mViewDelegate.addDatas(dProducts);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_scan:
                toScanRfid();
                break;
            case R.id.btn_done:
                if(mViewDelegate.getListSize() == 0){
                    ToastUtils.showCommonToastFromBottom(this, "请先扫描箱子RFID编号");
                }else {
                    toDeliveryBox();
                }

                break;
        }
    }
}
