/*
 * Shows the account's current express company, with its icon, mark icon and name, under a
 * navigation bar that has a back action. The data comes from the cached account info when the
 * widgets are set up, not from a request.
 */
package com.weldatra.green.app.guide.certification;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.proxy.ImageLoaderProxy;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.entity.AccountInfo;
import com.weldatra.green.utils.CacheDataManager;
import com.weldatra.mvp.view.ViewDelegate;

public class AffiliatedExpressCompanyView extends ViewDelegate
{
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.iv_company_icon)
    ImageView mIvCompanyIcon;
    @BindView(R.id.tv_express_company)
    TextView mTvExpressCompany;
    @BindView(R.id.iv_express_company_mark)
    ImageView mIvCompanyIconMark;

    @Override
    public int getRootLayoutId()
    {
        return R.layout.activity_affiliated_express_company;
    }

    /**
     * Reads the cache once here; if there is no account info, the icons and name keep their layout
     * defaults. The screen does not refresh itself after a change, since the activity finishes on
     * success.
     */
    @Override
    public void initWidget(Bundle rootView)
    {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_affiliated_express_company);
        AccountInfo accountInfo = CacheDataManager.getInstance().getAccountInfo();
        if (accountInfo != null)
        {
            ImageLoaderProxy.loadImageFromUrl(getActivity(), accountInfo.companyIconUrl, mIvCompanyIcon);
            ImageLoaderProxy.loadImageFromUrl(getActivity(), accountInfo.companyMarkIconUrl, mIvCompanyIconMark);
            mTvExpressCompany.setText(accountInfo.company);
        }
    }
}
