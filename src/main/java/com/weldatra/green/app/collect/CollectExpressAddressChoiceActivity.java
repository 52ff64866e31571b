/*
 * Lets the user choose a place by text search or by tapping the map, and returns it to the caller.
 * Each search or tap builds a Lookup and hands it to find, which runs it on an IO thread.
 * showPlaces then appends the results to mPlaces and to the list rows in the same order, so a row
 * position indexes mPlaces. Load-more reruns the current Lookup for a larger count and appends
 * only the new tail. Picking a row sets mAddress, mLat and mLon, and onClick sends them back.
 */
package com.weldatra.green.app.collect;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.weldatra.basics.utils.SpUtils;
import com.weldatra.green.R;
import com.weldatra.green.entity.LocationAddressInfo;
import com.weldatra.green.map.MapSelectModel;
import com.weldatra.green.utils.KeyboardUtils;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.mvp.rv.OnRVItemClickListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The receiver's address for CollectExpressActivity. The geocoder lists the places it finds for the
 * search text or at a tapped point of the map, a page at a time; a picked place enables confirm,
 * which returns RESULT_OK with "address", "lat" and "lon". The map starts at the device's stored
 * position.
 */
@MVPRouter(modelDelegate = MapSelectModel.class, viewDelegate = CollectExpressAddressChoiceView.class)
public class CollectExpressAddressChoiceActivity extends ActivityPresenterDelegate<MapSelectModel, CollectExpressAddressChoiceView>
        implements View.OnClickListener, AMap.OnMapClickListener, OnRVItemClickListener<LocationAddressInfo>,
        CollectExpressAddressChoiceView.LoadMoreListener {

    /**
     * Places fetched per page; each call asks the geocoder for the count already shown plus this,
     * e.g. 10, then 20.
     */
    private static final int PAGE = 10;

    /** How the listed places are found: by the search text or at a point, up to max of them. */
    private interface Lookup {
        List<Address> find(Geocoder geocoder, int max) throws IOException;
    }

    /**
     * The lookup behind the current list; load-more reruns it, and showPlaces drops replies from
     * any lookup that is no longer this one.
     */
    private Lookup mLookup;
    /**
     * Geocoder results kept in the order their rows were added, so a row's position indexes this
     * list.
     */
    private final List<Address> mPlaces = new ArrayList<>();
    /**
     * The place returned on confirm; mAddress is null after a map tap until a row is picked.
     */
    private double mLat;
    private double mLon;
    private String mAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewDelegate.onMapCreate(savedInstanceState);
        mViewDelegate.getAMap().setOnMapClickListener(this);
        mViewDelegate.setOnItemClick(this);
        mViewDelegate.setOnLoadMoreListener(this);
        mViewDelegate.setOnClickListener(this, R.id.activity_collect_express_address_confirm_btn);
        mViewDelegate.setPoiSearchLmrvVisibility(false);
        ((TextView) findViewById(R.id.activity_collect_express_address_search_et)).setOnEditorActionListener((v, actionId, event) -> {
            String query = mViewDelegate.getSearchStr();
            // Only the search action with non-empty text starts a lookup; returning false leaves
            // other editor actions to their default handling.
            if (actionId != EditorInfo.IME_ACTION_SEARCH || TextUtils.isEmpty(query)) {
                return false;
            }
            mViewDelegate.closeKeyboard();
            // shown is 0, so the reply replaces the list rather than appending to it.
            find((geocoder, max) -> geocoder.getFromLocationName(query, max), 0);
            return true;
        });
        String lat = SpUtils.getString(this, "sp_lat");
        String lon = SpUtils.getString(this, "sp_lon");
        // The map is centred only when both stored coordinates are present; refreshMap takes
        // longitude before latitude.
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon)) {
            mViewDelegate.refreshMap(SpUtils.getString(this, "sp_address"), Double.valueOf(lon), Double.valueOf(lat));
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        final double lat = latLng.latitude;
        final double lon = latLng.longitude;
        mLat = lat;
        mLon = lon;
        // A tap drops any earlier pick and disables confirm, so confirm follows only a row pick;
        // the tapped point stays as the position for a picked place that has no coordinates.
        mAddress = null;
        mViewDelegate.setConfirmEnable(false);
        mViewDelegate.refreshMap("", lon, lat);
        // Reverse-geocodes the tapped point; lat and lon are finals so the lambda keeps this tap's
        // values.
        find((geocoder, max) -> geocoder.getFromLocation(lat, lon, max), 0);
    }

    @Override
    public void onLoadMore() {
        // There is nothing to extend before the first search or tap.
        if (mLookup != null) {
            // Passing the current size makes the geocoder return up to size plus PAGE places, of
            // which only those past the size get added.
            find(mLookup, mPlaces.size());
        }
    }

    /** The geocoder may go to the network, so it runs off the main thread; past the shown places it adds the rest. */
    private void find(final Lookup lookup, final int shown) {
        // Set before the request, so a reply from an earlier lookup fails the identity check in
        // showPlaces.
        mLookup = lookup;
        // Without a geocoder backend the lookup yields an empty list instead. A thrown IOException
        // goes to the error handler, which passes null, so no rows are added.
        Observable.fromCallable(() -> Geocoder.isPresent()
                ? lookup.find(new Geocoder(this, Locale.getDefault()), shown + PAGE)
                : Collections.<Address>emptyList())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(places -> showPlaces(lookup, places, shown), error -> showPlaces(lookup, null, shown));
    }

    private void showPlaces(Lookup lookup, List<Address> found, int shown) {
        // Drops late replies: after the view is gone, from a lookup that was replaced, or a
        // load-more whose starting count no longer matches mPlaces, e.g. a page asked for at 10
        // arriving after another page already made it 20.
        if (mViewDelegate == null || lookup != mLookup || (shown > 0 && shown != mPlaces.size())) {
            return;
        }
        // A first page replaces the old list, so a failed first page empties it.
        if (shown == 0) {
            mPlaces.clear();
        }
        List<LocationAddressInfo> infos = new ArrayList<>();
        // The geocoder returns every place from the start, so only indices from shown on are new;
        // with 10 shown and 14 returned, places 10 to 13 are added.
        for (int i = shown; found != null && i < found.size(); i++) {
            mPlaces.add(found.get(i));
            infos.add(LocationAddressInfo.of(found.get(i)));
        }
        if (shown == 0) {
            mViewDelegate.clearAndAddDatas(infos);
        } else {
            mViewDelegate.addDatas(infos);
        }
        // The list is visible only while it has rows, so a search with no results hides it.
        mViewDelegate.setPoiSearchLmrvVisibility(mViewDelegate.getItemCount() > 0);
    }

    @Override
    public void onRecyclerViewItemClick(LocationAddressInfo info, int position) {
        // mPlaces and the adapter rows were filled together in the same order, so the row position
        // selects the matching Address.
        Address place = mPlaces.get(position);
        // Uses the title when the address line is empty.
        mAddress = TextUtils.isEmpty(info.getAddress()) ? info.getTitle() : info.getAddress();
        // A place that lacks either coordinate keeps the previous mLat and mLon, from the last tap
        // or pick.
        if (place.hasLatitude() && place.hasLongitude()) {
            mLat = place.getLatitude();
            mLon = place.getLongitude();
        }
        mViewDelegate.closeKeyboard();
        mViewDelegate.setSearchStr(info.getTitle());
        mViewDelegate.setPoiSearchLmrvVisibility(false);
        mViewDelegate.refreshMap(mAddress, mLon, mLat);
        mViewDelegate.setConfirmEnable(true);
    }

    @Override
    public void onRecyclerViewItemLongClick(LocationAddressInfo info, int position) {
    }

    @Override
    public void onClick(View v) {
        // Confirm is the only registered click target, so any click returns the current pick.
        Intent data = new Intent();
        data.putExtra("address", mAddress);
        data.putExtra("lat", mLat);
        data.putExtra("lon", mLon);
        setResult(RESULT_OK, data);
        KeyboardUtils.hideKeyboard(this);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mViewDelegate.onMapResume();
    }

    @Override
    protected void onPause() {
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
        mViewDelegate.onMapDestroy();
        super.onDestroy();
    }
}
