/*
 * Drives the map screen where the user picks a pickup address. It passes the host screen's
 * lifecycle on to the AMap MapView, centres the map, drops one labelled marker, shows a list of
 * search results, and reports item clicks and end-of-list scrolls to callers through listeners.
 * refreshMap caches the AMap in the aMap field, so it has to run before addMarker or
 * setOnMapClickListener, which read that field. The confirm button starts disabled and is disabled
 * again on every edit of the search box, so turning it on is left to the caller through
 * setConfirmEnable.
 */
package com.weldatra.green.app.collect;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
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
import com.jakewharton.rxbinding.widget.RxTextView;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.app.collect.adapter.PoiSearchAdapter;
import com.weldatra.green.entity.LocationAddressInfo;
import com.weldatra.green.utils.KeyboardUtils;
import com.weldatra.mvp.rv.OnRVItemClickListener;
import com.weldatra.mvp.view.ViewDelegate;

import java.util.List;

import rx.functions.Action1;

/**
 * 类： 快递上门查找地址
 * 包： com.weldatra.green.app.collect
 * 项目： Green
 *
 */

public class CollectExpressAddressChoiceView extends ViewDelegate {

    /**
     * 搜索框
     */
    @BindView(R.id.activity_collect_express_address_search_et)
    EditText mSearchEt;
    /**
     * 地图MapView
     */
    @BindView(R.id.activity_collect_express_address_mv)
    MapView mMapView;
    /**
     * 返回上一页,标题
     */
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    /**
     * 确定按钮
     */
    @BindView(R.id.activity_collect_express_address_confirm_btn)
    TextView mConfirmBtn;
    /**
     * PoiSearch 展示list
     */
    @BindView(R.id.activity_collect_express_address_poi_search_rv)
    RecyclerView mPoiSearchRv;

    /**
     * Built in initWidget; clearAndAddDatas, addDatas, getItemCount and setOnItemClick all
     * dereference it, so they need initWidget to have run first.
     */
    private PoiSearchAdapter mAdapter;

    /**
     * 地图对象AMAP
     */
    private AMap aMap;

    /**
     * Optional; the scroll listener checks it for null, so reaching the end of the list does
     * nothing until setOnLoadMoreListener supplies one.
     */
    private LoadMoreListener mOnLoadMoreClick;

    @Override
    protected boolean isSetPageBackgroundColor() {
        return false;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_collect_express_address_choice;
    }


    /**
     * MapView needs the host's lifecycle passed on to it through these methods; onMapCreate must
     * run before getAMap or refreshMap is used.
     */
    public void onMapCreate(Bundle savedInstanceState) {
        mMapView.onCreate(savedInstanceState);
    }

    public void onMapResume() {
        mMapView.onResume();
    }

    public void onMapPause() {
        mMapView.onPause();
    }

    public void onMapDestroy() {
        mMapView.onDestroy();
    }

    public void onMapSaveInstanceState(Bundle outState) {
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void initWidget(Bundle bundle) {
        //初始化标题
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_collect_express_address_chioce, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before finish so it is not left open when this screen
                // closes.
                KeyboardUtils.hideKeyboard(getActivity());
                getActivity().finish();
            }
        });
        // Confirm starts disabled, and observerConfirmButton disables it on each edit, so only a
        // setConfirmEnable(true) call from outside turns it on.
        setConfirmEnable(false);
        observerConfirmButton();
        //初始化poiSearchList
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        // A vertical LinearLayoutManager is required here because the scroll listener casts the
        // layout manager to LinearLayoutManager.
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mPoiSearchRv.setLayoutManager(mLayoutManager);
        mAdapter = new PoiSearchAdapter();
        mPoiSearchRv.setAdapter(mAdapter);
        setRecycleViewScrollListener();
    }

    public String getSearchStr() {
        // Leading and trailing whitespace is trimmed, so a box holding only spaces yields an empty
        // string.
        return mSearchEt.getText().toString().trim();
    }

    public void setSearchStr(String str) {
        // Setting the text fires the text-change observer, which disables the confirm button; str
        // must be non-null because its length places the cursor at the end.
        mSearchEt.setText(str);
        mSearchEt.setSelection(str.length());
    }

    public AMap getAMap() {
        // Reads the map from the MapView on each call, unlike the aMap field, which only
        // refreshMap fills.
        return mMapView.getMap();
    }

    public void setPoiSearchLmrvVisibility(boolean visibility) {
        mPoiSearchRv.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    /**
     * 添加一个标记
     */
    public void addMarker(String locationStr, Double latitude, Double longitude) {
        // Clearing first keeps at most one marker on the map, and it also removes anything else
        // drawn on this AMap.
        aMap.clear();
        // The point is built as LatLng(longitude, latitude), while refreshMap passes its longitude
        // into the latitude slot and its latitude into the longitude slot. The two swaps cancel,
        // so refreshMap(s, 116.4, 39.9) places the marker at latitude 39.9, longitude 116.4, the
        // same point as the camera. Changing one side alone would misplace the marker.
        LatLng position = new LatLng(longitude, latitude);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(position);
        markerOptions.title(locationStr);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.ic_location_green)));
        Marker marker = getAMap().addMarker(markerOptions);
        // The label is stored on the marker so the info window adapter below can read it back
        // through getObject.
        marker.setObject(locationStr);
        // The adapter is replaced on every call. Because getInfoWindow returns a complete custom
        // view, getInfoContents is not needed and returns null.
        aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                // Inflated against mMapView without attaching it, so the layout's root parameters
                // are resolved; a new view is built each time the window is shown.
                View infoWindow = LayoutInflater.from(getActivity()).inflate(R.layout.info_windows, mMapView, false);
                TextView text = (TextView) infoWindow.findViewById(R.id.tv_map_netstation_name);
                text.setText(String.valueOf(marker.getObject()));
                return infoWindow;
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        });
        // Opens the label at once instead of waiting for a tap on the marker.
        marker.showInfoWindow();
    }

    /**
     * 设置地图中心点
     *
     * @param longitude   经度
     * @param latitude    纬度
     */
    public void refreshMap(String locationStr, Double longitude, Double latitude) {
        // Stores the map for addMarker and setOnMapClickListener, which read aMap and would hit a
        // null field if called before the first refreshMap.
        aMap = getAMap();

        UiSettings settings = aMap.getUiSettings();
        // Zoom buttons, tilt and rotation are turned off; the other gestures keep their defaults.
        settings.setZoomControlsEnabled(false);
        settings.setTiltGesturesEnabled(false);
        settings.setRotateGesturesEnabled(false);

        // Jumps straight to zoom level 16 centred on the point, with no animation.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition
                (CameraPosition.builder().zoom(16).target(new LatLng(latitude, longitude)).build());
        aMap.moveCamera(cameraUpdate);
        addMarker(locationStr, longitude, latitude);
    }

    public void setOnMapClickListener(AMap.OnMapClickListener listener) {
        // Uses the aMap field, so refreshMap must have been called before this.
        aMap.setOnMapClickListener(listener);
    }

    //=================================== 下拉list ==============================================
    public void clearAndAddDatas(List<LocationAddressInfo> infoList) {
        // Replaces the whole list, as for a new search, while addDatas appends a further page.
        mAdapter.setItems(infoList);
    }

    public void addDatas(List<LocationAddressInfo> infoList) {
        mAdapter.addItems(infoList);
    }

    public int getItemCount(){
        return mAdapter.getItemCount();
    }

    public void setOnItemClick(OnRVItemClickListener<LocationAddressInfo> itemClickListener) {
        mAdapter.setOnItemClickListener(itemClickListener);
    }

    //====================================================================键盘隐藏

    public void closeKeyboard() {
        // Only clears the search box's focus; unlike the back button, no explicit keyboard hide is
        // made here.
        mSearchEt.clearFocus();
    }


    /**
     * 设置确定按钮是否可用
     *
     * @param visibility
     */
    public void setConfirmEnable(boolean visibility) {
        mConfirmBtn.setEnabled(visibility);
    }

    /**
     * 改变完成按钮状态：搜索内容变化时禁用
     */
    private void observerConfirmButton() {
        // Any change to the text disables confirm, including programmatic changes from
        // setSearchStr. The returned subscription is not kept.
        RxTextView.textChanges(mSearchEt).subscribe(new Action1<CharSequence>() {
            @Override
            public void call(CharSequence charSequence) {
                mConfirmBtn.setEnabled(false);
            }
        });
    }

    /**
     * Fired when a downward scroll settles at the last item of the result list.
     */
    public interface LoadMoreListener {
        void onLoadMore();
    }

    public void setOnLoadMoreListener(LoadMoreListener listener) {
        mOnLoadMoreClick = listener;
    }

    /**
     * 下拉加载
     */
    private void setRecycleViewScrollListener() {
        // setOnScrollListener replaces any scroll listener set earlier rather than adding another
        // one.
        mPoiSearchRv.setOnScrollListener(new RecyclerView.OnScrollListener() {
            /**
             * Callback method to be invoked when RecyclerView's scroll state changes.
             *
             * @param recyclerView The RecyclerView whose scroll state has changed.
             * @param newState     The updated scroll state. One of {@link RecyclerView#SCROLL_STATE_IDLE},
             *                     {@link RecyclerView#SCROLL_STATE_DRAGGING} or {@link RecyclerView#SCROLL_STATE_SETTLING}.
             */
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The cast relies on the LinearLayoutManager set in initWidget.
                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Bottom means the last visible index equals the last adapter index; for example,
                // with 20 items the last visible position must be 19.
                boolean isBottom = (lm.findLastVisibleItemPosition() == (lm.getItemCount() - 1));
                // Load-more fires only when scrolling stops at the bottom and the latest scroll
                // moved downward. An upward drag that ends at the bottom, or a settle with no
                // movement, does not request another page.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isBottom && scrollingDown) {
                    if(mOnLoadMoreClick != null){
                        mOnLoadMoreClick.onLoadMore();
                    }
                }
            }

            // Written by onScrolled and read by onScrollStateChanged; it holds the direction of
            // the latest vertical scroll delta.
            boolean scrollingDown = false;

            /**
             * Callback method to be invoked when the RecyclerView has been scrolled. This will be
             * called after the scroll has completed.
             * <p>
             * This callback will also be called if visible item range changes after a layout
             * calculation. In that case, dx and dy will be 0.
             *
             * @param recyclerView The RecyclerView which scrolled.
             * @param dx           The amount of horizontal scroll.
             * @param dy           The amount of vertical scroll.
             */
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A zero dy, as reported after a relayout, sets this to false, so a relayout just
                // before the idle state suppresses load-more.
                scrollingDown = dy > 0;
            }
        });
    }

    private int getMaxElem(int[] data) {
        int max = Integer.MIN_VALUE;
        for (int value : data) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }
}
