/*
 * Binds and releases the view fields of CheckProductStateView. The constructor looks up each id in
 * the source view with Utils.findRequiredViewAsType, which fails when a view is missing or has the
 * wrong type, and assigns the result to the matching target field. unbind sets the same fields
 * back to null and drops the target, and it may be called only once.
 */
package com.weldatra.green.app.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class CheckProductStateView_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; null means the bindings have already been
     * released.
     */
    private CheckProductStateView target;

    @UiThread
    public CheckProductStateView_ViewBinding(CheckProductStateView target, View source) {
        this.target = target;

        target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
        target.mEtBoxNo = Utils.findRequiredViewAsType(source, R.id.et_box_no, "field 'mEtBoxNo'", EditText.class);

        // Labels that the activity later fills through the view's setters.
        target.mTvBoxNo = Utils.findRequiredViewAsType(source, R.id.tv_box_no, "field 'mTvBoxNo'", TextView.class);
        target.mTvRfidNo = Utils.findRequiredViewAsType(source, R.id.tv_rfid_no, "field 'mTvRfidNo'", TextView.class);
        target.mTvLockNo = Utils.findRequiredViewAsType(source, R.id.tv_lock_no, "field 'mTvLockNo'", TextView.class);
        target.mTvProductType = Utils.findRequiredViewAsType(source, R.id.tv_product_type, "field 'mTvProductType'", TextView.class);
        target.mTvProductNo = Utils.findRequiredViewAsType(source, R.id.tv_product_no, "field 'mTvProductNo'", TextView.class);
        target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'mTvProductName'", TextView.class);
        target.mTvCompanyNo = Utils.findRequiredViewAsType(source, R.id.tv_company_no, "field 'mTvCompanyNo'", TextView.class);
        target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
        target.mTvNetNo = Utils.findRequiredViewAsType(source, R.id.tv_net_no, "field 'mTvNetNo'", TextView.class);
        target.mTvNetName = Utils.findRequiredViewAsType(source, R.id.tv_net_name, "field 'mTvNetName'", TextView.class);
        target.mTvNetAdmin = Utils.findRequiredViewAsType(source, R.id.tv_net_admin, "field 'mTvNetAdmin'", TextView.class);
        target.mTvNetAdminMobile = Utils.findRequiredViewAsType(source, R.id.tv_net_admin_mobile, "field 'mTvNetAdminMobile'", TextView.class);
        target.mTvInWarehouse = Utils.findRequiredViewAsType(source, R.id.tv_in_warehouse, "field 'mTvInWarehouse'", TextView.class);
        target.mTvFreeBox = Utils.findRequiredViewAsType(source, R.id.tv_free_box, "field 'mTvFreeBox'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CheckProductStateView target = this.target;
        // A second call throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared first, so any later call fails the check above.
        this.target = null;
        // Dropping the view references lets the views be garbage collected even while the delegate
        // object stays alive.
        target.mNavigationBar = null;
        target.mEtBoxNo = null;
        target.mTvBoxNo = null;
        target.mTvRfidNo = null;
        target.mTvLockNo = null;
        target.mTvProductType = null;
        target.mTvProductNo = null;
        target.mTvProductName = null;
        target.mTvCompanyNo = null;
        target.mTvCompanyName = null;
        target.mTvNetNo = null;
        target.mTvNetName = null;
        target.mTvNetAdmin = null;
        target.mTvNetAdminMobile = null;
        target.mTvInWarehouse = null;
        target.mTvFreeBox = null;
    }
}
