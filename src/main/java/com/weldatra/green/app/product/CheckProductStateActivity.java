/*
 * Lets the user look up a box by number, either typed in or scanned as a one-dimensional code, and
 * shows the details the server returns. A click on the done button or a successful scan calls
 * getBoxInfo, which asks the model to query the server. The result is kept in boxInfo and drawn by
 * setViewDatas. setViewDatas also runs on every resume, so the last loaded box is drawn again when
 * the screen comes back into view.
 */
package com.weldatra.green.app.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.weldatra.basics.utils.Go;
import com.weldatra.green.R;
import com.weldatra.green.app.capture.CaptureActivity;
import com.weldatra.green.entity.DProduct;
import com.weldatra.green.utils.KeyboardUtils;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.StringUtils;
import com.weldatra.green.utils.ToastUtils;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

@MVPRouter(modelDelegate = CheckProductStateModel.class, viewDelegate = CheckProductStateView.class)
public class CheckProductStateActivity extends ActivityPresenterDelegate<CheckProductStateModel, CheckProductStateView> implements View.OnClickListener {
    /**
     * Request code that ties the scanner launch in toGetBoxNo to its reply in onActivityResult.
     */
    public static final int ONE_CAPTURE_REQUEST = 101;//一维码
    /**
     * Last box returned by the server; null until a lookup succeeds, and a failed lookup leaves
     * the previous box in place.
     */
    private DProduct boxInfo = null;

    /**
     * Sends the current text of the box-number field rather than a parameter, so callers must set
     * that field first; success stores and draws the box, failure only shows the server message as
     * a toast.
     */
    private void getBoxInfo() {
        mModelDelegate.reqGetBoxInfo(this, mViewDelegate.getBoxNo(), new OnResultListener<DProduct>() {
            @Override
            public void onResult(DProduct object) {
                onBoxInfoLoaded(object);
            }

            @Override
            public void onFailed(String resultMessage) {
                ToastUtils.showCommonToastFromBottom(CheckProductStateActivity.this, resultMessage);
            }

            public void onBoxInfoLoaded(DProduct data) {
                boxInfo = data ;
                setViewDatas();
            }
        });
    }
    private void setViewDatas() {
        // Returns early before the first successful lookup, for example on the first resume, so
        // empty labels keep their layout text.
        if(boxInfo == null)
            return ;
        mViewDelegate.setBoxNo("箱号：" + StringUtils.notNull(boxInfo.getBoxNo()));
        mViewDelegate.setRFID("RFID：" + StringUtils.notNull(boxInfo.getRfid()));
        mViewDelegate.setLockNo("锁号：" + StringUtils.notNull(boxInfo.getLockNo()));
        mViewDelegate.setProductType("产品类型：" + StringUtils.notNull(boxInfo.getProductType()));
        // Numeric ids become text by appending an empty string before they reach
        // StringUtils.notNull.
        mViewDelegate.setProductId("产品编号：" + StringUtils.notNull(boxInfo.getProductId() + ""));
        mViewDelegate.setProductName("产品名称：" + StringUtils.notNull(boxInfo.getProductName()));
        mViewDelegate.setCompanyNo("公司编号：" + StringUtils.notNull(boxInfo.getCompanyId() + ""));
        mViewDelegate.setCompanyName("公司名称：" + StringUtils.notNull(boxInfo.getCompanyName()));
        mViewDelegate.setNetNo("组织编号：" + StringUtils.notNull(boxInfo.getNetId() + ""));
        mViewDelegate.setNetName("组织名称：" + StringUtils.notNull(boxInfo.getNetName()));
        mViewDelegate.setNetAdmin("组织管理员：" + StringUtils.notNull(boxInfo.getNetAdmin()));
        mViewDelegate.setNetAdminMobile("组织管理员电话：" + StringUtils.notNull(boxInfo.getNetAdminPhone()));
        mViewDelegate.setInWarehouse("是否在仓库中：" + StringUtils.notNull(boxInfo.getInWarehouse()));
        mViewDelegate.setFreeBox("是否是自由箱子：" + StringUtils.notNull(boxInfo.getLock()));
    }

    private void toGetBoxNo() {
        Intent intent = new Intent(getApplication(), CaptureActivity.class);
        // Tells CaptureActivity to scan a one-dimensional code; the scanned text comes back under
        // the key one_result.
        intent.putExtra("DIMENSION", "ONE_DIMENSION");
        Go.startActivityForResult(this, intent, ONE_CAPTURE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans and replies to other request codes are ignored.
        if (requestCode == ONE_CAPTURE_REQUEST && resultCode == Activity.RESULT_OK) {
            String name = data.getStringExtra("one_result");
            // An empty scan changes nothing; a non-empty one is written into the input field
            // first, because getBoxInfo reads the box number from there.
            if (!TextUtils.isEmpty(name)) {
                mViewDelegate.setEtBoxNo(name);
                getBoxInfo();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_done:
                // Blocks a query with an empty box number; the scan button needs no such check
                // because it only opens the scanner.
                if (TextUtils.isEmpty(mViewDelegate.getBoxNo())) {
                    ToastUtils.showCommonToastFromBottom(this, "请录入箱号");
                } else {
                    getBoxInfo();
                }
                break;
            case R.id.btn_get_box_no:
                toGetBoxNo();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewDelegate.setOnClickListener(this, R.id.btn_get_box_no);
        mViewDelegate.setOnClickListener(this, R.id.btn_done);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        KeyboardUtils.hideKeyboard(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Draws the stored box again, for example after returning from the scanner; does nothing
        // until a lookup has succeeded.
        setViewDatas();
    }
}
