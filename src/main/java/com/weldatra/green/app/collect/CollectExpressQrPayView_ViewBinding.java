/*
 * Binds the QR-pay view's navigation bar, QR image, content root and three amount labels by id on
 * top of the base binding, and nulls them again on unbind. findRequiredViewAsType throws when an
 * id is missing from the layout or the view has another type, so all six must exist in the layout.
 */
package com.weldatra.green.app.collect;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.mvp.view.BaseBleView_ViewBinding;

public class CollectExpressQrPayView_ViewBinding extends BaseBleView_ViewBinding {
  private CollectExpressQrPayView target;

  @UiThread
  public CollectExpressQrPayView_ViewBinding(CollectExpressQrPayView target, View source) {
    super(target, source);

    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mImageViewQrCode = Utils.findRequiredViewAsType(source, R.id.collect_express_qr_pay_iv_qr, "field 'mImageViewQrCode'", ImageView.class);
    target.mContentRootRl = Utils.findRequiredViewAsType(source, R.id.collect_express_qr_pay_content_root_rl, "field 'mContentRootRl'", RelativeLayout.class);
    target.mTotalMoneyTv = Utils.findRequiredViewAsType(source, R.id.collect_express_qr_pay_tv_money, "field 'mTotalMoneyTv'", TextView.class);
    target.mExpressFeeTv = Utils.findRequiredViewAsType(source, R.id.collect_express_qr_pay_express_fee_tv, "field 'mExpressFeeTv'", TextView.class);
    target.mBoxFeeTv = Utils.findRequiredViewAsType(source, R.id.collect_express_qr_pay_box_fee_tv, "field 'mBoxFeeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CollectExpressQrPayView target = this.target;
    // Unbinding twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mImageViewQrCode = null;
    target.mContentRootRl = null;
    target.mTotalMoneyTv = null;
    target.mExpressFeeTv = null;
    target.mBoxFeeTv = null;

    // This class clears its own fields before the base class releases its bindings.
    super.unbind();
  }
}
