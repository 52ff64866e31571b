/*
 * Holds the organization form: name, address, manager name, phone and ID number, plus an enabled
 * and disabled radio pair. setDetailData fills it from a DOrgnization, the getters read the
 * current text back as strings for OrgDetailActivity's save, and setSelectAddress writes a picked
 * address into the address field.
 */
package com.weldatra.green.app.orgnization;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.entity.DOrgnization;
import com.weldatra.mvp.view.ViewDelegate;

public class OrgDetailView extends ViewDelegate {

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    @BindView(R.id.et_organization_name)
    EditText mOrgName;

    @BindView(R.id.et_organization_address)
    EditText mOrgAddress;

    @BindView(R.id.et_charge_name)
    EditText mChargeName;

    @BindView(R.id.et_contact_phone)
    EditText mContactPhone;

    @BindView(R.id.et_charge_id_num)
    EditText mChargeIdNum;

    @BindView(R.id.rb_state_group)
    RadioGroup mRbStateGroup;

    @BindView(R.id.rb_on)
    RadioButton mRbOn;

    @BindView(R.id.rb_off)
    RadioButton mRbOff;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_orgnization_detail;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_orgnization_detail);

        initListener();
    }

    public void initData() {

    }

    /**
     * 设置监听
     */
    private void initListener() {
    }

    public void setDetailData(DOrgnization organization) {
        mOrgName.setText(organization.getName());
        mOrgAddress.setText(organization.getAddress());
        mChargeName.setText(organization.getMngName());
        mContactPhone.setText(organization.getMngMobile());
        mChargeIdNum.setText(organization.getMngIdCard());

        if (organization.getName() != null) {
            // Puts the cursor after the last character of the name so typing continues at the end.
            mOrgName.setSelection(organization.getName().length());
        }

        // Only the exact string "DISABLE" checks the off button; any other state shows the
        // organization as enabled.
        boolean off = organization.getState().equals("DISABLE");
        mRbOn.setChecked(!off);
        mRbOff.setChecked(off);
    }

    //获取机构名称
    public String getName() {
        // Returns the raw text, which can be empty; nothing is trimmed or checked here.
        return mOrgName.getText().toString();

    }

    //获取机构地址
    public String getAddress() {

        return mOrgAddress.getText().toString();

    }

    //获取机构状态
    public String getOrgState() {
        // Reverse of the mapping in setDetailData: on gives "ENABLE" and anything else "DISABLE",
        // so the saved state is always one of these two strings.
        return mRbOn.isChecked() ? "ENABLE" : "DISABLE";
    }

    //获取负责人身份证号
    public String getMngIdCard() {
        return mChargeIdNum.getText().toString();

    }

    //获取负责人电话
    public String getMngMobile() {

        return mContactPhone.getText().toString();

    }

    //获取负责人姓名
    public String getMngName() {

        return mChargeName.getText().toString();

    }


    public void setSelectAddress(String address) {
        mOrgAddress.setText(address);
    }

}
