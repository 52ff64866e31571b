/*
 * Passive view for the member screen. The activity pushes text, the grant button label and the
 * five permission switch states through setters, and this class only writes them to the bound
 * widgets. It reads nothing back, so each switch shows only what the activity last set.
 */
package com.weldatra.green.app.member;

import android.os.Bundle;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.mvp.view.ViewDelegate;

public class MemberInfoView extends ViewDelegate {


    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.btn_grant)
    Button mBtGrant;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_mobile)
    TextView mTvMobile;
    @BindView(R.id.tv_company_name)
    TextView mTvCompany;
    @BindView(R.id.tv_orgnization_name)
    TextView mTvOrgnizationName;
    @BindView(R.id.switch_orgnization)
    Switch mStOrgnization;
    @BindView(R.id.switch_member)
    Switch mStMember;
    @BindView(R.id.switch_store)
    Switch mStStore;
    @BindView(R.id.switch_product)
    Switch mStProduct;
    @BindView(R.id.switch_open)
    Switch mStOpen;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_member_info;
    }

    /**
     * Only the navigation bar is styled here. All content is filled in later by
     * MemberInfoActivity.setViewDatas.
     */
    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_member_info);
    }

    public void setUsername(String str){
        mTvUserName.setText(str);
    }

    public void setMobile(String str){
        mTvMobile.setText(str);
    }

    public void setCompnayName(String str){
        mTvCompany.setText(str);
    }

    public void setOrgnizationName(String str){
        mTvOrgnizationName.setText(str);
    }

    public void setGrantButtonTitle(String title){
        mBtGrant.setText(title);
    }
    /**
     * setChecked only changes what is shown. The activity calls these after the server has
     * replied.
     */
    public void showOrgnization(boolean flag){
        mStOrgnization.setChecked(flag);
    }
    public void showMember(boolean flag){
        mStMember.setChecked(flag);
    }
    public void showStore(boolean flag){
        mStStore.setChecked(flag);
    }
    public void showProduct(boolean flag){
        mStProduct.setChecked(flag);
    }
    public void showOpenBox(boolean flag){
        mStOpen.setChecked(flag);
    }

}
