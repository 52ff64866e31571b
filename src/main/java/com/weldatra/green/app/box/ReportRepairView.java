/*
 * View side of the repair report screen: supplies its layout, titles the navigation bar with a
 * back button, and exposes the box number and remark fields as strings, plus a setter that fills
 * the box number from a scan.
 */
package com.weldatra.green.app.box;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.mvp.view.ViewDelegate;

/**
 * 上报报修
 *
 */
public class ReportRepairView extends ViewDelegate {

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    @BindView(R.id.et_box_no)
    EditText mEtBoxNo;
    @BindView(R.id.et_remark)
    EditText mEtRemark;

    public String getBoxNo() {
        return mEtBoxNo.getText().toString();
    }

    public String getRemark() {
        return mEtRemark.getText().toString();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_report_repair;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_report_repair_box);
    }

    /**
     * Overwrites whatever the user had typed in the box number field.
     */
    public void setEtBoxNo(String code) {
        mEtBoxNo.setText(code);
    }

}
