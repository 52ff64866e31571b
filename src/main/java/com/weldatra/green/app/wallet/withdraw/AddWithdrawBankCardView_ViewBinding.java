/*
 * Wires AddWithdrawBankCardView's six @BindView fields to the inflated form, and later clears
 * them. The constructor looks up each view by id and class and fails on the first missing or
 * mismatched one. unbind empties the same fields and may run only once.
 */
package com.weldatra.green.app.wallet.withdraw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class AddWithdrawBankCardView_ViewBinding implements Unbinder {
    /**
     * Non-null only between binding and unbind.
     */
    private AddWithdrawBankCardView target;

    @UiThread
    public AddWithdrawBankCardView_ViewBinding(AddWithdrawBankCardView target, View source) {
        this.target = target;

        target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
        target.mEtCardNo = Utils.findRequiredViewAsType(source, R.id.et_card_no, "field 'mEtCardNo'", EditText.class);
        target.mTvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'mTvBank'", TextView.class);
        target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
        // mIvQr is bound like the other fields; its clicks are handled by the activity's listener,
        // which is registered by the same id.
        target.mIvQr = Utils.findRequiredViewAsType(source, R.id.iv_qr_withdraw_bank, "field 'mIvQr'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddWithdrawBankCardView target = this.target;
        // A repeated unbind throws rather than going unnoticed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the delegate's references to the views, so they are no longer reachable through
        // it.
        target.mNavigationBar = null;
        target.mEtName = null;
        target.mEtCardNo = null;
        target.mTvBank = null;
        target.mBtnConfirm = null;
        target.mIvQr = null;
    }
}
