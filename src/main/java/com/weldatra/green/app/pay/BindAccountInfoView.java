/*
 * Shows the bind-account screen's layout. On init it fills the header from the cached account
 * info, and the activity calls it to switch between the bound and unbound containers.
 */
package com.weldatra.green.app.pay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.proxy.ImageLoaderProxy;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.entity.AccountInfo;
import com.weldatra.green.entity.BankCard;
import com.weldatra.green.utils.CacheDataManager;
import com.weldatra.mvp.view.ViewDelegate;

import de.hdodenhof.circleimageview.CircleImageView;

public class BindAccountInfoView extends ViewDelegate {
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.bind_account_info_name_tv)
    TextView mNameTv;
    @BindView(R.id.bind_account_info_phone_tv)
    TextView mPhoneTv;
    @BindView(R.id.bind_account_info_express_company_tv)
    TextView mExpressTv;
    @BindView(R.id.bind_account_info_head_iv)
    CircleImageView mHeadiIv;
    @BindView(R.id.bind_account_info_unbind_container_ll)
    LinearLayout mUnbindCotainerLl;
    @BindView(R.id.bind_account_info_binded_account_container_ll)
    LinearLayout mBindedCotainerLl;
    @BindView(R.id.bind_account_info_bind_account_tv)
    TextView mBindedAccountTv;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_bind_account_info;
    }

    @Override
    public void initWidget(Bundle bundle) {
        super.initWidget(bundle);
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_bind_account_info);
        // Assumes CacheDataManager already holds the account info. The name, phone, company and
        // portrait all come from it.
        AccountInfo info = CacheDataManager.getInstance().getAccountInfo();
        mNameTv.setText(info.getName());
        mPhoneTv.setText(info.getMobile());
        mExpressTv.setText(info.getCompany());
        // The portrait is loaded only when a URL exists. Otherwise the image from the layout
        // stays.
        if (!TextUtils.isEmpty(info.portraitIconUrl)) {
            ImageLoaderProxy.loadHeaderImageFromUrl(getActivity(), info.portraitIconUrl, mHeadiIv);
        }
    }

    public void showBindedViews(BankCard card) {
        // The two containers are always set in opposite states, so only one is visible at a time.
        mUnbindCotainerLl.setVisibility(View.GONE);
        mBindedCotainerLl.setVisibility(View.VISIBLE);
        // An empty bank name leaves the text view as it was.
        if (!TextUtils.isEmpty(card.getBankName())) {
            mBindedAccountTv.setText(card.getBankName());
        }
    }

    public void showUnBindViews() {
        mUnbindCotainerLl.setVisibility(View.VISIBLE);
        mBindedCotainerLl.setVisibility(View.GONE);
    }
}
