/*
 * Screen that puts scanned items under one scanned box number and submits them as a batch. Buttons
 * start a camera barcode scan, or an RFID scan for items when the launching intent's type is
 * "rfid". onActivityResult routes each returned value by request code to the box number, the item
 * list or the removal list in the view. Items are capped at 100. Done requires a box number, sends
 * it with the comma-joined item ids through the model, and closes after a delay on success.
 */
package com.weldatra.green.app.collect;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;

import com.weldatra.aspect.permission.CheckPermission;
import com.weldatra.basics.utils.Go;
import com.weldatra.green.R;
import com.weldatra.green.app.capture.CaptureActivity;
import com.weldatra.green.app.collect.modal.SendBatchModel;
import com.weldatra.green.app.rfid.RfidActivity;
import com.weldatra.green.dialog.MoonBoxAlertLevelDialog;
import com.weldatra.green.entity.DProduct;
import com.weldatra.green.utils.KeyboardUtils;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.ToastUtils;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@MVPRouter(modelDelegate = SendBatchModel.class, viewDelegate = SendBatchView.class)
public class SendBatchActivity extends ActivityPresenterDelegate<SendBatchModel, SendBatchView> implements View.OnClickListener {


    /**
     * These three codes pick the destination of a scan result in onActivityResult.
     */
    public static final int BOX_CAPTURE_REQUEST = 101;
    public static final int ITEMS_CAPTURE_REQUEST = 102;
    public static final int ITEMS_DELETE_CAPTURE_REQUEST = 103;

    /**
     * Set only in onCreate. When true, only item scans use RfidActivity; box and delete scans
     * still use the camera.
     */
    private boolean isRfid;

    private void clearAllProducts() {
        MoonBoxAlertLevelDialog.MoonBoxAlertDialogBuilder builder = new MoonBoxAlertLevelDialog.MoonBoxAlertDialogBuilder();
        // Only the positive button clears the list; the negative button has no listener and just
        // closes the dialog.
        final MoonBoxAlertLevelDialog dialog = builder.setTitle("删除")
                .setMessage("是否全部清除商品？")
                .setNegativeButton("取消", null)
                .setPositiveButton("删除", new MoonBoxAlertLevelDialog.AlertLevelDialogListener() {
                    @Override
                    public void onClick(DialogFragment dialogFragment, View view) {
                        mViewDelegate.clearAll();
                    }
                })
                .build();
        dialog.show(getSupportFragmentManager(), MoonBoxAlertLevelDialog.class.getName());
    }

    private void goRfidScan(int requestCode) {
        Intent intent = new Intent(this, RfidActivity.class);
        Go.startActivityForResult(this, intent, requestCode);
    }

    private void goScan(int requestCode) {

        // The cap applies only to item scans. With 100 items listed, a box or delete scan can
        // still start, but an item scan shows a toast instead.
        if (ITEMS_CAPTURE_REQUEST == requestCode &&
                (mViewDelegate.getListSize() >= 100)) {
            ToastUtils.showCommonToastFromBottom(this, "最多只能扫描一百件商品");
            return;
        }

        if (isRfid && ITEMS_CAPTURE_REQUEST == requestCode) {
            goRfidScan(requestCode);
        } else {

            Intent intent = new Intent(getApplication(), CaptureActivity.class);
            intent.putExtra("DIMENSION", "ONE_DIMENSION");
            Go.startActivityForResult(this, intent, requestCode);
        }
    }


    private void initListener() {
        mViewDelegate.setOnClickListener(this, R.id.btn_scan);
        mViewDelegate.setOnClickListener(this, R.id.btn_add_box_num);
        mViewDelegate.setOnClickListener(this, R.id.btn_done);
        mViewDelegate.setOnClickListener(this, R.id.btn_remove_item_num);
        mViewDelegate.setOnClickListener(this, R.id.btn_clear);
    }

    private void showRemovePop() {
        mViewDelegate.showRemovePopView();
    }

    private void toExit() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1500);
    }

    private void toSendBatch() {
        // The result object is not read. Success only shows a toast and schedules the exit.
        mModelDelegate.reqSendBatch(this, mViewDelegate.getBoxNum(), mViewDelegate.getProductIds(), new OnResultListener() {
            @Override
            public void onResult(Object result) {
                ToastUtils.showCommonToastFromBottom(SendBatchActivity.this, "集包发货成功");
                toExit();
            }

            @Override
            public void onFailed(String msg) {
                ToastUtils.showCommonToastFromBottom(SendBatchActivity.this, msg);
            }
        });
    }


    /**
     * Starts a camera scan whose result goes to addRemoveData instead of the item list.
     */
    public void goScanDelete() {
        goScan(ITEMS_DELETE_CAPTURE_REQUEST);
    }

    @Override
    @CheckPermission(permissions = {android.Manifest.permission.CAMERA,android.Manifest.permission.ACCESS_COARSE_LOCATION,android.Manifest.permission.ACCESS_FINE_LOCATION},finish = false, message = R.string.camera_no_permission)
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (RESULT_OK != resultCode) {
            return;
        }

        // Read before branching. The RFID branch ignores it and uses the "rfids" list instead.
        String product = data.getStringExtra("one_result");

        if (isRfid && ITEMS_CAPTURE_REQUEST == requestCode) { //扫描rfid

            ArrayList<String> rfids = data.getStringArrayListExtra("rfids");
            if (rfids.size() > 0) {

                //去掉已重复rfid
                String ids = mViewDelegate.getProductIds();
                List<DProduct> datas = new ArrayList<DProduct>();
                // The loop also stops once the existing and new items reach 100. For example, with
                // 95 listed and 10 new tags, at most 5 are added.
                for (int i = 0; i < rfids.size() && mViewDelegate.getListSize() + datas.size() < 100; i++) {
                    // A tag is skipped if it already appears among the comma-separated ids
                    // currently in the view.
                    if (!Arrays.asList(ids.split(",")).contains(rfids.get(i))) {
                        DProduct product1 = new DProduct();
                        product1.setBoxNo(rfids.get(i));
                        datas.add(product1);
                    }
                }

                if (datas.size() > 0) {
                    mViewDelegate.addList(datas);
                }
            }

        } else if (!TextUtils.isEmpty(product)) {

            DProduct product2 = new DProduct();
            product2.setBoxNo(product);

            // In RFID mode an item result never reaches here, because the branch above handles it.
            switch (requestCode) {
                case BOX_CAPTURE_REQUEST:
                    mViewDelegate.addBoxNum(product2);
                    break;
                case ITEMS_CAPTURE_REQUEST:
                    mViewDelegate.addData(product2);
                    break;
                case ITEMS_DELETE_CAPTURE_REQUEST:
                    mViewDelegate.addRemoveData(product2);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_scan:
                goScan(ITEMS_CAPTURE_REQUEST);
                break;
            case R.id.btn_add_box_num:
                goScan(BOX_CAPTURE_REQUEST);
                break;
            case R.id.btn_done:
                KeyboardUtils.hideKeyboard(this);
                // An empty box number counts as not set, and so does one equal to the placeholder
                // text.
                if (TextUtils.isEmpty(mViewDelegate.getBoxNum()) || mViewDelegate.getBoxNum().equals("请添加箱号")) {
                    ToastUtils.showCommonToastFromBottom(this, "请添加箱号!");
                    break;
                }
                toSendBatch();
                break;
            case R.id.btn_remove_item_num:
                showRemovePop();
                break;
            case R.id.btn_clear:
                clearAllProducts();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initListener();

        // A missing extra, or any value other than "rfid", leaves isRfid false and every scan uses
        // the camera.
        String type = getIntent().getStringExtra("type");
        if (!TextUtils.isEmpty(type) && type.equals("rfid")) {
            isRfid = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the soft keyboard after the rest of the teardown has run.
        KeyboardUtils.hideKeyboard(this);
    }
}
