/*
 * Connects each widget field of CollectExpressNeedToPayView to its view in the inflated layout and
 * later releases them. The constructor first lets BaseBleView_ViewBinding bind the base fields,
 * then looks up every field of this view by id. unbind clears this view's fields before the base
 * class clears its own.
 */
package com.weldatra.green.app.collect;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weldatra.basics.view.alpha.AlphaButton;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.mvp.view.BaseBleView_ViewBinding;

public class CollectExpressNeedToPayView_ViewBinding extends BaseBleView_ViewBinding {
    /**
     * Kept so that unbind can reach the view; it is set to null after unbinding, which marks the
     * binding as used up.
     */
    private CollectExpressNeedToPayView target;

    @UiThread
    public CollectExpressNeedToPayView_ViewBinding(CollectExpressNeedToPayView target, View source) {
        super(target, source);

        // Stored before any lookup so unbind can reach the view.
        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException naming the field when an id is
        // missing from the layout. A layout change that drops one of these ids therefore fails at
        // bind time instead of later, and a view of the wrong type also fails here.
        target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
        target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.collect_express_need_to_pay_address_tv, "field 'mAddressTv'", TextView.class);
        target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.collect_express_need_to_pay_phone_tv, "field 'mPhoneTv'", TextView.class);
        target.mExpressNumberTv = Utils.findRequiredViewAsType(source, R.id.collect_express_need_to_pay_express_number_tv, "field 'mExpressNumberTv'", TextView.class);
        target.mTypeTv = Utils.findRequiredViewAsType(source, R.id.collect_express_need_to_pay_box_type_tv, "field 'mTypeTv'", TextView.class);
        target.mBoxPriceTv = Utils.findRequiredViewAsType(source, R.id.collect_express_need_to_pay_box_price_tv, "field 'mBoxPriceTv'", TextView.class);
        target.mExpressFeeTv = Utils.findRequiredViewAsType(source, R.id.collect_express_need_to_pay_express_fee_tv, "field 'mExpressFeeTv'", TextView.class);
        target.mAmountTv = Utils.findRequiredViewAsType(source, R.id.collect_express_need_to_pay_amount_tv, "field 'mAmountTv'", TextView.class);
        target.mPayBtn = Utils.findRequiredViewAsType(source, R.id.collect_express_need_to_pay_pay_btn, "field 'mPayBtn'", AlphaButton.class);
        target.mRootRl = Utils.findRequiredViewAsType(source, R.id.collect_express_need_to_pay_root_rl, "field 'mRootRl'", RelativeLayout.class);
        target.mAddressRootLl = Utils.findRequiredViewAsType(source, R.id.collect_express_need_to_pay_receiver_address_root_ll, "field 'mAddressRootLl'", LinearLayout.class);
        target.mExpressNumberRootLl = Utils.findRequiredViewAsType(source, R.id.collect_express_need_to_pay_receiver_express_number_root_ll, "field 'mExpressNumberRootLl'", LinearLayout.class);
        target.mExpressFeeRootLl = Utils.findRequiredViewAsType(source, R.id.collect_express_need_to_pay_express_fee_root_ll, "field 'mExpressFeeRootLl'", LinearLayout.class);
        target.mNeedToPayBoxPriceLl = Utils.findRequiredViewAsType(source, R.id.collect_express_need_to_pay_box_price_ll, "field 'mNeedToPayBoxPriceLl'", LinearLayout.class);
        target.mNeedToPayAmountRootLl = Utils.findRequiredViewAsType(source, R.id.collect_express_need_to_pay_amount_root_ll, "field 'mNeedToPayAmountRootLl'", LinearLayout.class);
    }

    /**
     * Can run only once: a second call finds target null and throws. The fields are nulled so the
     * view keeps no widget references after unbinding.
     */
    @Override
    public void unbind() {
        CollectExpressNeedToPayView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNavigationBar = null;
        target.mAddressTv = null;
        target.mPhoneTv = null;
        target.mExpressNumberTv = null;
        target.mTypeTv = null;
        target.mBoxPriceTv = null;
        target.mExpressFeeTv = null;
        target.mAmountTv = null;
        target.mPayBtn = null;
        target.mRootRl = null;
        target.mAddressRootLl = null;
        target.mExpressNumberRootLl = null;
        target.mExpressFeeRootLl = null;
        target.mNeedToPayBoxPriceLl = null;
        target.mNeedToPayAmountRootLl = null;

        // The base binding is released last, after this class's own fields are cleared.
        super.unbind();
    }
}
