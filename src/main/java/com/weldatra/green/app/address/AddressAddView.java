/*
 * Drives the address-picking screen: a city label, an editable detail address, a location label,
 * an AMap map with a single marker, and a list of nearby place results. The host screen forwards
 * its lifecycle to the map through the onMap* methods, calls refreshMap to centre the camera and
 * place the marker, and feeds result pages in through addDatas or clearAndAddDatas. The list's
 * scroll listener asks the registered OnLoadMoreListener for another page once the user has
 * scrolled down to the end of the list.
 */
package com.weldatra.green.app.address;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.app.collect.adapter.PoiSearchAdapter;
import com.weldatra.green.entity.LocationAddressInfo;
import com.weldatra.mvp.rv.OnRVItemClickListener;
import com.weldatra.mvp.view.ViewDelegate;

import java.util.List;

/**
 * Address Add Screen
 * View Delegate Class
 */

public class AddressAddView extends ViewDelegate {
    private boolean mEnable;

    private PoiSearchAdapter mAdapter;
    /**
     * Called by the scroll listener to ask for the next page; it may stay null, in which case
     * reaching the end of the list does nothing.
     */
    private OnLoadMoreListener mOnLoadMoreClick;
    /**
     * Assigned only in refreshMap and null until then, while getAMap always asks the MapView
     * directly, so addMarker and setOnMapClickListener depend on refreshMap having run first.
     */
    private AMap aMap;

    @BindView(R.id.navigationbar) NavigationBar mNavigationBar;

    @BindView(R.id.address_add_city_tv) TextView mCityTv;
    @BindView(R.id.address_add_specific_address_et) EditText mSpecificAddressEt;
    @BindView(R.id.address_add_location_address_tv) TextView mLocationAddressTv;
    @BindView(R.id.address_add_location_mv) MapView mMapView;
    @BindView(R.id.address_add_address_poi_rv) RecyclerView mAddressPoiRv;
    @BindView(R.id.address_add_address_poi_ll) LinearLayout mAddressPoiLl;
    @BindView(R.id.tv_complicate) TextView mComplicate;

    /**
     * Implemented by the host to fetch and append another page of results once the list has been
     * scrolled to its last row.
     */
    public interface OnLoadMoreListener{
        void loadMore();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_address_add;
    }

    /**
     * Runs once the layout's views are bound; the adapter is created here, so getItemCount,
     * addDatas, clearAndAddDatas and setOnItemClick all need initWidget to have run first.
     */
    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);

        setPageBackgroundColorWhite();

        setNavigationBarBasicStyleWithBack(mNavigationBar, "选择地址");

        observerFinish();

        // recycleview
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mAddressPoiRv.setLayoutManager(linearLayoutManager);
        mAdapter = new PoiSearchAdapter();
        mAddressPoiRv.setAdapter(mAdapter);
        // Attached after the layout manager is set, because the listener casts the RecyclerView's
        // layout manager to LinearLayoutManager.
        setRecycleViewScrollListener();
    }


    private void setRecycleViewScrollListener() {
        mAddressPoiRv.setOnScrollListener(new RecyclerView.OnScrollListener() {
            // Records whether the most recent scroll moved down, so a load fires only after a
            // downward scroll and not when an upward scroll happens to settle with the last row
            // showing.
            boolean scrolledDown = false;

            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                LinearLayoutManager ll = (LinearLayoutManager) rv.getLayoutManager();
                // Example: with 20 rows, a load needs the list to be idle with row 19 as the last
                // visible row.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        ll.findLastVisibleItemPosition() == ll.getItemCount() - 1) {//当lastItem为最后一个
                    if (scrolledDown) {//上一次为向下滑动
                        if (mOnLoadMoreClick != null) {
                            mOnLoadMoreClick.loadMore();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is positive when the user scrolls down through the list; a final dy of 0 or
                // less cancels the pending load.
                scrolledDown = dy > 0;
            }
        });
    }


    private void observerFinish() {
    }

    @Override
    protected boolean isSetPageBackgroundColor() {
        return false;
    }

    public int getItemCount() {
        return mAdapter.getItemCount();
    }


    /**
     * Forwards the host's lifecycle to the MapView, which needs onCreate before the map is used
     * and then the matching resume, pause, save and destroy calls.
     */
    public void onMapCreate(Bundle savedInstanceState){
        mMapView.onCreate(savedInstanceState);
    }


    public void onMapSaveInstanceState(Bundle outState) {
        mMapView.onSaveInstanceState(outState);
    }

    public void onMapResume() {
        mMapView.onResume();
    }

    public void onMapPause() {
        mMapView.onPause();
    }

    public void onMapDestroy(){
        mMapView.onDestroy();
    }

    public AMap getAMap(){
        return mMapView.getMap();
    }

    /**
     * Replaces everything drawn on the map with one marker at the given point, whose info window
     * shows locationAddress. The parameters come longitude first, but LatLng takes latitude first,
     * so the order is swapped when the point is built.
     */
    public void addMarker(String locationAddress, Double mapLongitude, Double mapLatitude) {
        // Clearing removes the previous marker, so repeated calls never leave more than one marker
        // on the map.
        aMap.clear();
        LatLng latLng = new LatLng(mapLatitude, mapLongitude);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.title(locationAddress);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.ic_location_green)));
        Marker marker = getAMap().addMarker(markerOptions);
        // The address is stored on the marker so that the info window adapter can read it back
        // through getObject.
        marker.setObject(locationAddress);
        // The adapter is replaced on every call and applies to every marker on this map.
        aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {

            @Override
            public View getInfoWindow(Marker marker) {
                View infoWindow = LayoutInflater.from(getActivity()).inflate(
                        R.layout.info_windows, mMapView, false);
                TextView pointName = (TextView) infoWindow.findViewById(R.id.tv_map_netstation_name);
                pointName.setText(String.valueOf(marker.getObject()));
                return infoWindow;
            }

            @Override
            public View getInfoContents(Marker marker) {
                // The map uses the full view from getInfoWindow as the whole window, so nothing is
                // supplied here.
                return null;
            }
        });
        // Opens the window at once instead of waiting for a tap on the marker.
        marker.showInfoWindow();
    }

    public void addDatas(List<LocationAddressInfo> mLocationAddressInfos) {
        mAdapter.addItems(mLocationAddressInfos);
    }

    public void setOnItemClick(OnRVItemClickListener<LocationAddressInfo> click) {
        mAdapter.setOnItemClickListener(click);
    }


    public void clearAndAddDatas(List<LocationAddressInfo> mLocationAddressInfos) {
        mAdapter.setItems(mLocationAddressInfos);
    }

    /**
     * Each getter trims its text, so a field holding only spaces returns an empty string.
     */
    public String getCity() {
        return mCityTv.getText().toString().trim();
    }


    public String getSpecificAddress() {
        return mSpecificAddressEt.getText().toString().trim();
    }

    public String getLocationAddress() {
        return mLocationAddressTv.getText().toString().trim();
    }

    public void setLocationAddress(String locationAddress) {
        mLocationAddressTv.setText(locationAddress);
    }

    public void setCity(String city) {
        mCityTv.setText(city);
    }

    public void setSpecificAddress(String address) {
        mSpecificAddressEt.setText(address);
        // Moves the cursor to the end of the new text; address must not be null, since its length
        // is read.
        mSpecificAddressEt.setSelection(address.length());
    }

    public void setAddressPoiLlVisibility(boolean isVisibility) {
        // GONE rather than INVISIBLE, so the hidden panel takes up no space in the layout.
        mAddressPoiLl.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
    }

    public void setOnMapClickListener(AMap.OnMapClickListener onMapClickListener) {
        aMap.setOnMapClickListener(onMapClickListener);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreClick) {
        this.mOnLoadMoreClick = mOnLoadMoreClick;
    }

    public void setFinishEnable(boolean enable) {
    }


    public void setConfirmEnable(boolean enable) {
        mEnable = enable;
    }

    /**
     * Centres the map on the point at zoom level 16, turns off the zoom buttons and the tilt and
     * rotate gestures, then draws the marker and shows the same text in the location label.
     */
    public void refreshMap(String locationAddress, Double mapLongitude, Double mapLatitude) {
        aMap = getAMap();
        UiSettings mapSettings = aMap.getUiSettings();
        mapSettings.setZoomControlsEnabled(false);
        mapSettings.setTiltGesturesEnabled(false);// 设置倾斜手势是否可用
        mapSettings.setRotateGesturesEnabled(false);// 设置旋转手势是否可用
        CameraPosition cameraPosition = new CameraPosition.Builder().zoom(16).
                target(new LatLng(mapLatitude, mapLongitude)).build();//地图的转换
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
        // moveCamera jumps straight to the new position, with no animation.
        aMap.moveCamera(cameraUpdate);
        addMarker(locationAddress, mapLongitude, mapLatitude);
        setLocationAddress(locationAddress);
    }
}
