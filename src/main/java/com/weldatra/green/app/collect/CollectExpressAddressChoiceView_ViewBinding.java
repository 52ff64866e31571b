/*
 * Finds the five views of CollectExpressAddressChoiceView by id in the inflated layout and assigns
 * them to its fields, then clears them again on unbind; the delegate's widget methods rely on this
 * binding having run.
 */
package com.weldatra.green.app.collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class CollectExpressAddressChoiceView_ViewBinding implements Unbinder {
  private CollectExpressAddressChoiceView target;

  @UiThread
  public CollectExpressAddressChoiceView_ViewBinding(CollectExpressAddressChoiceView target,
      View source) {
    this.target = target;

    // Each lookup raises an error if the id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.activity_collect_express_address_search_et, "field 'mSearchEt'", EditText.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.activity_collect_express_address_mv, "field 'mMapView'", MapView.class);
    target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.activity_collect_express_address_confirm_btn, "field 'mConfirmBtn'", TextView.class);
    target.mPoiSearchRv = Utils.findRequiredViewAsType(source, R.id.activity_collect_express_address_poi_search_rv, "field 'mPoiSearchRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectExpressAddressChoiceView target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the delegate's references to the views, and the delegate must not
    // touch them after this.
    target.mNavigationBar = null;
    target.mSearchEt = null;
    target.mMapView = null;
    target.mConfirmBtn = null;
    target.mPoiSearchRv = null;
  }
}
