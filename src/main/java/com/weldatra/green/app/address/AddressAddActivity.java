/*
 * Keeps one chosen point (mHasPoint, mLon, mLat), which showPoint sets from one of four sources:
 * the organisation's saved coordinates, the device's first located position, a map tap, or a
 * tapped place in the list. A map tap starts a background geocoder lookup. Its results are shown
 * only if the point has not moved since, and list row positions index mPlaces directly. The map
 * view follows the activity through the view delegate's map calls, each forwarded from the
 * matching activity callback.
 */
package com.weldatra.green.app.address;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.weldatra.green.R;
import com.weldatra.green.entity.DOrgnization;
import com.weldatra.green.entity.LocationAddressInfo;
import com.weldatra.green.map.MapSelectModel;
import com.weldatra.green.utils.LocationHelper;
import com.weldatra.green.utils.ToastUtils;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.mvp.rv.OnRVItemClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Picks an address on the map for OrgDetailActivity. It starts at the "address" extra (the
 * organisation, when it has an address) or else at the device's position; a tap on the map moves
 * the point there and lists the places the geocoder knows at it. tv_complicate returns RESULT_OK
 * with "address" (the location address followed by the typed specific address), "mLon" and "mLat".
 */
@MVPRouter(modelDelegate = MapSelectModel.class, viewDelegate = AddressAddView.class)
public class AddressAddActivity extends ActivityPresenterDelegate<MapSelectModel, AddressAddView>
        implements View.OnClickListener, AMap.OnMapClickListener, OnRVItemClickListener<LocationAddressInfo> {

    /**
     * Upper bound on the places the geocoder returns for one tap.
     */
    private static final int MAX_PLACES = 10;

    private LocationHelper mLocationHelper;
    /**
     * Geocoder results for the current point, in the same order as the list rows, so a row
     * position picks its Address.
     */
    private List<Address> mPlaces = new ArrayList<>();
    /**
     * False until some point is set; the finish button refuses to return before then.
     */
    private boolean mHasPoint;
    private double mLon;
    private double mLat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewDelegate.onMapCreate(savedInstanceState);
        mViewDelegate.getAMap().setOnMapClickListener(this);
        mViewDelegate.setOnItemClick(this);
        mViewDelegate.setOnClickListener(this, R.id.tv_complicate);
        mViewDelegate.setAddressPoiLlVisibility(false);

        DOrgnization org = (DOrgnization) getIntent().getSerializableExtra("address");
        // Both coordinates must be present; an organisation with only an address falls through to
        // locating the device. With coordinates the helper is never created, which is why
        // onDestroy checks it for null.
        if (org != null && org.getOrganLng() != null && org.getOrganLat() != null) {
            showPoint(org.getAddress(), org.getOrganLng(), org.getOrganLat());
            return;
        }
        mLocationHelper = new LocationHelper(this, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // A fix that arrives when the view delegate is null is dropped.
                if (mViewDelegate == null) {
                    return;
                }
                // On failure the point stays unset and the user must tap the map.
                if (location.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
                    ToastUtils.showCommonToastFromBottom(AddressAddActivity.this, "定位失败，请在地图上选择位置");
                    return;
                }
                if (location.getCity() != null) {
                    mViewDelegate.setCity(location.getCity());
                }
                showPoint(location.getAddress(), location.getLongitude(), location.getLatitude());
            }
        }, true);
        mLocationHelper.startLocation();
    }

    private void showPoint(String address, double lon, double lat) {
        mHasPoint = true;
        mLon = lon;
        mLat = lat;
        // A null address is shown as empty text.
        mViewDelegate.refreshMap(address == null ? "" : address, lon, lat);
    }

    @Override
    public void onMapClick(LatLng latLng) {
        final double lat = latLng.latitude;
        final double lon = latLng.longitude;
        // The point moves at once with an empty address; the geocoder's first place fills the
        // address in later.
        showPoint("", lon, lat);
        // The geocoder may go to the network, so it runs off the main thread.
        Observable.fromCallable(() -> Geocoder.isPresent()
                ? new Geocoder(this, Locale.getDefault()).getFromLocation(lat, lon, MAX_PLACES)
                : Collections.<Address>emptyList())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(places -> showPlaces(places, lon, lat), error -> showPlaces(null, lon, lat));
    }

    /** Lists the places found at the tapped point, the first one as its address. */
    private void showPlaces(List<Address> places, double lon, double lat) {
        // Stale results are dropped. A later tap or a picked row changes mLon/mLat, so a lookup
        // started at 30.1, 120.2 shows nothing once the point is 30.3, 120.2. Exact double
        // comparison holds because the same values captured in onMapClick are passed back.
        if (mViewDelegate == null || lon != mLon || lat != mLat) {
            return;
        }
        // A failed lookup arrives as null and shows as an empty, hidden list.
        mPlaces = places == null ? new ArrayList<Address>() : places;
        List<LocationAddressInfo> infos = new ArrayList<>();
        for (Address place : mPlaces) {
            infos.add(LocationAddressInfo.of(place));
        }
        mViewDelegate.clearAndAddDatas(infos);
        mViewDelegate.setAddressPoiLlVisibility(!infos.isEmpty());
        if (!infos.isEmpty()) {
            if (mPlaces.get(0).getLocality() != null) {
                mViewDelegate.setCity(mPlaces.get(0).getLocality());
            }
            // The first place's address becomes the shown address without moving the point.
            mViewDelegate.refreshMap(infos.get(0).getAddress(), lon, lat);
        }
    }

    @Override
    public void onRecyclerViewItemClick(LocationAddressInfo info, int position) {
        Address place = mPlaces.get(position);
        // A place without coordinates keeps the current point and only takes its address.
        showPoint(info.getAddress(), place.hasLongitude() ? place.getLongitude() : mLon,
                place.hasLatitude() ? place.getLatitude() : mLat);
        // The list is hidden once a place is picked.
        mViewDelegate.setAddressPoiLlVisibility(false);
    }

    @Override
    public void onRecyclerViewItemLongClick(LocationAddressInfo info, int position) {
    }

    @Override
    public void onClick(View v) {
        // The typed specific address is appended directly to the location address, e.g. "Main St "
        // and "No. 3" give "Main St No. 3". Trimming makes an all-blank result count as empty.
        String address = (mViewDelegate.getLocationAddress() + mViewDelegate.getSpecificAddress()).trim();
        if (!mHasPoint || TextUtils.isEmpty(address)) {
            ToastUtils.showCommonToastFromBottom(this, "请选择地址");
            return;
        }
        Intent data = new Intent();
        // The coordinates go back as doubles under "mLon" and "mLat".
        data.putExtra("address", address);
        data.putExtra("mLon", mLon);
        data.putExtra("mLat", mLat);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mViewDelegate.onMapResume();
    }

    @Override
    protected void onPause() {
        // The map is paused before the activity's own pause; in onDestroy it is likewise destroyed
        // before super.onDestroy.
        mViewDelegate.onMapPause();
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mViewDelegate.onMapSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Null when the organisation supplied coordinates and no location was started.
        if (mLocationHelper != null) {
            mLocationHelper.onDestroy();
        }
        mViewDelegate.onMapDestroy();
        super.onDestroy();
    }
}
