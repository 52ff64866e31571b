/*
 * Connects each @BindView field of an AddressAddView to its view inside the inflated layout, and
 * clears those fields again when unbind is called. The constructor fills every field at once, and
 * unbind may be called only one time after that.
 */
package com.weldatra.green.app.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

public class AddressAddView_ViewBinding implements Unbinder {
    /**
     * Held until unbind so the fields can be cleared; null afterwards marks this binding as
     * released.
     */
    private AddressAddView target;

    @UiThread
    public AddressAddView_ViewBinding(AddressAddView target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing from source or the
        // view has a different type, so a layout change shows up here rather than as a later null.
        target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'mNavigationBar'", NavigationBar.class);
        target.mCityTv = Utils.findRequiredViewAsType(source, R.id.address_add_city_tv, "field 'mCityTv'", TextView.class);
        target.mSpecificAddressEt = Utils.findRequiredViewAsType(source, R.id.address_add_specific_address_et, "field 'mSpecificAddressEt'", EditText.class);
        target.mLocationAddressTv = Utils.findRequiredViewAsType(source, R.id.address_add_location_address_tv, "field 'mLocationAddressTv'", TextView.class);
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.address_add_location_mv, "field 'mMapView'", MapView.class);
        target.mAddressPoiRv = Utils.findRequiredViewAsType(source, R.id.address_add_address_poi_rv, "field 'mAddressPoiRv'", RecyclerView.class);
        target.mAddressPoiLl = Utils.findRequiredViewAsType(source, R.id.address_add_address_poi_ll, "field 'mAddressPoiLl'", LinearLayout.class);
        target.mComplicate = Utils.findRequiredViewAsType(source, R.id.tv_complicate, "field 'mComplicate'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddressAddView target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references lets the views be garbage-collected once the screen is gone;
        // after this, the delegate's view methods see null fields.
        target.mNavigationBar = null;
        target.mCityTv = null;
        target.mSpecificAddressEt = null;
        target.mLocationAddressTv = null;
        target.mMapView = null;
        target.mAddressPoiRv = null;
        target.mAddressPoiLl = null;
        target.mComplicate = null;
    }
}
