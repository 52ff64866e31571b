/*
 * Binds the six view fields of CollectTimesView from the inflated layout and clears them again on
 * unbind, following Butter Knife's generated binding pattern.
 */
package com.weldatra.green.app.wallet.balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class CollectTimesView_ViewBinding implements Unbinder {
    private CollectTimesView target;

    @UiThread
    public CollectTimesView_ViewBinding(CollectTimesView target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the requested type, and
        // the message names the field, so a layout change breaks binding immediately rather than
        // at first use.
        target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
        target.mTvTimesCost = Utils.findRequiredViewAsType(source, R.id.tv_times_cost, "field 'mTvTimesCost'", TextView.class);
        target.mTvTimesCostDesc = Utils.findRequiredViewAsType(source, R.id.tv_times_cost_desc, "field 'mTvTimesCostDesc'", TextView.class);
        target.mTvTimesWithdrawDesc = Utils.findRequiredViewAsType(source, R.id.tv_times_withdraw_desc, "field 'mTvTimesWithdrawDesc'", TextView.class);
        target.mTvCollectTimesWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.tv_collect_times_withdraw_money, "field 'mTvCollectTimesWithdrawMoney'", TextView.class);
        target.mTvTimes = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'mTvTimes'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectTimesView target = this.target;
        // Calling unbind twice throws, since the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field lets the views be released with the layout; the delegate must
        // not touch them after this.
        target.mNavigationBar = null;
        target.mTvTimesCost = null;
        target.mTvTimesCostDesc = null;
        target.mTvTimesWithdrawDesc = null;
        target.mTvCollectTimesWithdrawMoney = null;
        target.mTvTimes = null;
    }
}
