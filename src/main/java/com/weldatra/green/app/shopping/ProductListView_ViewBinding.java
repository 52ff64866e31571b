/*
 * Looks up each bound view of ProductListView in the given root when constructed and assigns it to
 * the matching field, and unbind sets all six fields back to null. A required lookup fails with
 * the quoted field name if its id is missing, so the layout must contain every bound id. unbind
 * may run once; a second call throws IllegalStateException since the target is already null.
 */
package com.weldatra.green.app.shopping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class ProductListView_ViewBinding implements Unbinder {
  private ProductListView target;

  @UiThread
  public ProductListView_ViewBinding(ProductListView target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_products, "field 'mRv'", RecyclerView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvProductNum = Utils.findRequiredViewAsType(source, R.id.tv_product_num, "field 'mTvProductNum'", TextView.class);
    target.mBtnCount = Utils.findRequiredViewAsType(source, R.id.btn_count, "field 'mBtnCount'", Button.class);
    // mNoData is bound as a plain View, so no type cast is checked for it.
    target.mNoData = Utils.findRequiredView(source, R.id.tv_no_data, "field 'mNoData'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductListView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mRv = null;
    target.mTvPrice = null;
    target.mTvProductNum = null;
    target.mBtnCount = null;
    target.mNoData = null;
  }
}
