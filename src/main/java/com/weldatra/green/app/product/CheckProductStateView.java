/*
 * Holds the views of the box-state screen, which ButterKnife binds from
 * activity_check_product_state, and gives the activity plain setters to fill them.
 */
package com.weldatra.green.app.product;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.mvp.view.ViewDelegate;

public class CheckProductStateView extends ViewDelegate {
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    /**
     * The only editable field; its text is what getBoxNo returns and what each lookup sends.
     */
    @BindView(R.id.et_box_no)
    EditText mEtBoxNo;

    /**
     * Read-only labels, each receiving one prefixed line built by the activity's setViewDatas.
     */
    @BindView(R.id.tv_box_no)
    TextView mTvBoxNo;
    @BindView(R.id.tv_rfid_no)
    TextView mTvRfidNo;
    @BindView(R.id.tv_lock_no)
    TextView mTvLockNo;
    @BindView(R.id.tv_product_type)
    TextView mTvProductType;
    @BindView(R.id.tv_product_no)
    TextView mTvProductNo;
    @BindView(R.id.tv_product_name)
    TextView mTvProductName;
    @BindView(R.id.tv_company_no)
    TextView mTvCompanyNo;
    @BindView(R.id.tv_company_name)
    TextView mTvCompanyName;
    @BindView(R.id.tv_net_no)
    TextView mTvNetNo;
    @BindView(R.id.tv_net_name)
    TextView mTvNetName;
    @BindView(R.id.tv_net_admin)
    TextView mTvNetAdmin;
    @BindView(R.id.tv_net_admin_mobile)
    TextView mTvNetAdminMobile;
    @BindView(R.id.tv_in_warehouse)
    TextView mTvInWarehouse;
    @BindView(R.id.tv_free_box)
    TextView mTvFreeBox;

    /**
     * Reads the field at call time, so a scan written through setEtBoxNo is picked up; gives an
     * empty string when nothing is typed.
     */
    public String getBoxNo() {
        return mEtBoxNo.getText().toString();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_check_product_state;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        // Shows the check-box-state title and a back button on the navigation bar.
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_check_box_state);
    }

    /**
     * Each setter writes the text exactly as given; the label prefix is added by the caller.
     */
    public void setBoxNo(String name) {
        mTvBoxNo.setText(name);
    }
    public void setRFID(String name) {
        mTvRfidNo.setText(name);
    }
    public void setLockNo(String name) {
        mTvLockNo.setText(name);
    }
    public void setProductType(String name) {
        mTvProductType.setText(name);
    }
    public void setProductId(String name) {
        mTvProductNo.setText(name);
    }
    public void setProductName(String name) {
        mTvProductName.setText(name);
    }
    public void setCompanyNo(String name) {
        mTvCompanyNo.setText(name);
    }
    public void setCompanyName(String name) {
        mTvCompanyName.setText(name);
    }
    public void setNetNo(String name) {
        mTvNetNo.setText(name);
    }
    public void setNetName(String name) {
        mTvNetName.setText(name);
    }
    public void setNetAdmin(String name) {
        mTvNetAdmin.setText(name);
    }
    public void setNetAdminMobile(String name) {
        mTvNetAdminMobile.setText(name);
    }
    public void setInWarehouse(String name) {
        mTvInWarehouse.setText(name);
    }
    public void setFreeBox(String name) {
        mTvFreeBox.setText(name);
    }
    /**
     * Unlike setBoxNo, which fills a display label, this writes into the input field; the activity
     * uses it after a scan.
     */
    public void setEtBoxNo(String name) {
        mEtBoxNo.setText(name);
    }
}
