/*
 * Holds the settings screen's widgets, which SettingsView_ViewBinding fills from the three
 * @BindView fields, and styles them in initWidget. The activity calls setTotalCache to update the
 * clear-cache row, so mGlivClearCache must be bound before that call.
 */
package com.weldatra.green.app.settings;

import android.os.Bundle;
import android.support.annotation.StringRes;

import butterknife.BindView;

import com.weldatra.basics.view.grouplist.GroupListItemAccessoryView;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.entity.AccountInfo;
import com.weldatra.green.utils.CacheDataManager;
import com.weldatra.mvp.view.ViewDelegate;

public class SettingsView extends ViewDelegate {

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    @BindView(R.id.gliv_clear_cache)
    GroupListItemAccessoryView mGlivClearCache;

    @BindView(R.id.gliv_box_state)
    GroupListItemAccessoryView mGlivBoxState;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar);
        mNavigationBar.titleText(R.string.title_settings);
        setItemStyle(mGlivClearCache, R.string.settings_clear_cache);
        setItemStyle(mGlivBoxState, R.string.settings_check_box_state);

        // These calls run after setItemStyle and replace its blackColor1 title color with
        // textTitleMessageColor; the size stays 15.
        mGlivClearCache.titleTextColor(R.color.textTitleMessageColor).titleTextSize(15);
        mGlivBoxState.titleTextColor(R.color.textTitleMessageColor).titleTextSize(15);
        // The detail text starts empty and shows a size only once the activity passes one to
        // setTotalCache.
        mGlivClearCache.detailText("").detailTextSize(15).detailTextColor(R.color.textTitleMessageColor);

        AccountInfo accountInfo = CacheDataManager.getInstance().getAccountInfo();
        if(accountInfo != null){
            boolean isRealNameIdentified = accountInfo.certificated; //是否已实名认证
        }


    }

    public void setTotalCache(String totalCache) {
        mGlivClearCache.detailText(totalCache);
    }

    private void setItemStyle(GroupListItemAccessoryView itemView, @StringRes int titleResId) {
        // The pageTopMargin dimension is used as both left and right padding, while the top and
        // bottom keep the view's current padding.
        int pageTopMargin = getActivity().getResources().getDimensionPixelSize(R.dimen.pageTopMargin);
        itemView.titleText(titleResId)
                .titleTextSize(15)
                .titleTextColor(R.color.blackColor1)
                .accessoryArrow(R.drawable.ic_arrow)
                .setPadding(pageTopMargin, itemView.getPaddingTop(), pageTopMargin, itemView.getPaddingBottom());
    }

}
