/*
 * Menu drawer view: it inflates the menu layout and fills its header with the photo, name, masked
 * mobile number and company from an AccountInfo that the fragment passes in.
 */
package com.weldatra.green.app.main.menu;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.proxy.ImageLoaderProxy;
import com.weldatra.green.R;
import com.weldatra.green.entity.AccountInfo;
import com.weldatra.green.utils.FormatUtils;
import com.weldatra.mvp.view.ViewDelegate;

import de.hdodenhof.circleimageview.CircleImageView;

public class MainMenuView extends ViewDelegate {
    @BindView(R.id.iv_user_head_portrait)
    CircleImageView mIvHead;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_mobile)
    TextView mTvMobile;
    @BindView(R.id.fragment_main_menu_address_tv)
    TextView mAddressTv;

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_main_menu;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
    }

    /**
     * 刷新登录账户数据数据
     *
     * @param accountInfo
     */
    public void refreshPageData(AccountInfo accountInfo) {
        // accountInfo must be non-null; the photo is loaded by URL into the round image view while
        // the text fields update directly.
        ImageLoaderProxy.loadHeaderImageFromUrl(getActivity(), accountInfo.portraitIconUrl, mIvHead);
        mTvName.setText(accountInfo.name);
        // The raw mobile number is shown only through the masking formatter.
        mTvMobile.setText(FormatUtils.formatPrivateMobileNo(accountInfo.mobile));
        mAddressTv.setText(accountInfo.company);
    }
}
