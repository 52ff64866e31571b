/*
 * Connects RechargeView's @BindView fields to views in an inflated layout, and later clears them.
 * The constructor looks up each view by id and type and fails if any is absent. unbind nulls the
 * same fields and may run only once.
 */
package com.weldatra.green.app.wallet.recharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class RechargeView_ViewBinding implements Unbinder {
    /**
     * Non-null only between binding and unbind, so a repeated unbind can be detected.
     */
    private RechargeView target;

    @UiThread
    public RechargeView_ViewBinding(RechargeView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, naming
        // the field in its message.
        target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
        target.mTvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_recharge_agreement, "field 'mTvAgreement'", TextView.class);
        target.mBalanceTv = Utils.findRequiredViewAsType(source, R.id.recharge_balance_tv, "field 'mBalanceTv'", TextView.class);
        target.mAccountTv = Utils.findRequiredViewAsType(source, R.id.recharge_account_tv, "field 'mAccountTv'", TextView.class);
        target.mListRv = Utils.findRequiredViewAsType(source, R.id.recharge_list_rv, "field 'mListRv'", RecyclerView.class);
        target.mBannerIv = Utils.findRequiredViewAsType(source, R.id.recharge_banner_iv, "field 'mBannerIv'", ImageView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        RechargeView target = this.target;
        // A null target means unbind already ran; a second call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so this binding counts as unbound even though the local copy
        // is still used below.
        this.target = null;

        target.mNavigationBar = null;
        target.mTvAgreement = null;
        target.mBalanceTv = null;
        target.mAccountTv = null;
        target.mListRv = null;
        target.mBannerIv = null;
    }
}
