/*
 * Holds the profile screen's views and fills them from an AccountInfo: head image through
 * ImageLoaderProxy, name, sex, certification text, mobile number and company. The activity calls
 * initItems whenever account data arrives, and the narrower setters for single changes after a
 * company pick or a head-image save.
 */
package com.weldatra.green.app.personal;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.proxy.ImageLoaderProxy;
import com.weldatra.basics.view.grouplist.GroupListItemAccessoryView;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.entity.AccountInfo;
import com.weldatra.green.utils.FormatUtils;
import com.weldatra.mvp.view.ViewDelegate;

public class PersonalInfoView extends ViewDelegate {

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    @BindView(R.id.iv_head_icon)
    ImageView mIvHeadIcon;
    @BindView(R.id.activity_personal_info_name_tv)
    TextView mNameTv;
    @BindView(R.id.activity_personal_info_sex_tv)
    TextView mSexTv;
    @BindView(R.id.activity_personal_info_certification_tv)
    TextView mCertificationTv;
    @BindView(R.id.activity_personal_info_mobile_tv)
    TextView mMobileTv;
    @BindView(R.id.activity_personal_info_company_tv)
    TextView mCompanyTv;

    /**
     * Styles one grouped list row: title in textTitleColor2 at size 14, detail in textHintColor at
     * size 15, left and right padding from personalInfoMargin, and an arrow accessory only when
     * hasArrow is true.
     */
    private void setItem(GroupListItemAccessoryView item, String leftText, String rightText, boolean hasArrow) {
        int padding = getActivity().getResources().getDimensionPixelSize(R.dimen.personalInfoMargin);
        item.titleText(leftText)
                .titleTextColor(R.color.textTitleColor2)
                .titleTextSize(14)
                .detailTextColor(R.color.textHintColor)
                .detailText(rightText)
                .detailTextSize(15)
                .setPadding(padding, item.getPaddingTop(), padding, item.getBottom());
        if (hasArrow) {
            item.accessoryArrow(R.drawable.btn_choose);
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_personal_info;
    }

    public void initItems(AccountInfo accountInfo) {
        ImageLoaderProxy.loadHeaderImageFromUrl(getActivity(), accountInfo.portraitIconUrl, mIvHeadIcon);
        mNameTv.setText(accountInfo.name);
        mSexTv.setText(accountInfo.sex);
        // Certified accounts read as certified; others read as not certified with a prompt to
        // certify, matching the row the activity makes clickable only in that case.
        mCertificationTv.setText(accountInfo.certificated ? "已认证" : "未认证  去认证");
        // The mobile number passes through FormatUtils.formatPrivateMobileNo before display rather
        // than being shown as stored.
        mMobileTv.setText(FormatUtils.formatPrivateMobileNo(accountInfo.mobile));
        mCompanyTv.setText(accountInfo.company);
    }

    @Override
    public void initWidget(Bundle bundle) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_personal_info);
    }

    public void setCompany(String company) {
        mCompanyTv.setText(company);
    }

    public void setHeadImgUrl(String headImgUrl) {
        ImageLoaderProxy.loadHeaderImageFromUrl(getActivity(), headImgUrl, mIvHeadIcon);
    }
}
