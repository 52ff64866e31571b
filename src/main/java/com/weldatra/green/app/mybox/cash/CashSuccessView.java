/*
 * Shows the result of a cash request: a state line, the chosen station's address and phone, a map
 * centred on that station with a labelled marker, and a QR code for the order. initWidget must run
 * before refreshDatas, because it stores the map controller in aMap, which addMarker then uses.
 * QrCodeTask encodes the QR bitmap off the main thread and puts it into the image view only if
 * that view still exists. The host screen passes its lifecycle events to the map through the onMap
 * methods.
 */
package com.weldatra.green.app.mybox.cash;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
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
import com.weldatra.basics.utils.DisplayUtils;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.entity.CashResult;
import com.weldatra.green.entity.NetStationBean;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.mvp.zxing.qr.QRCodeEncoder;

import java.lang.ref.WeakReference;

public class CashSuccessView extends ViewDelegate {

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    @BindView(R.id.tv_state)
    TextView mTvState;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.cash_success_sv_container)
    ScrollView mScrollView;

    @BindView(R.id.map_view)
    MapView mMapView;

    @BindView(R.id.cash_success_address_tv)
    TextView mAddressTv;
    @BindView(R.id.cash_success_phone_tv)
    TextView mPhoneTv;
    @BindView(R.id.cash_success_qr_code_iv)
    ImageView mQrCodeIv;

    /**
     * Map controller taken from mMapView in initWidget. It is null until then, and addMarker
     * relies on it being set.
     */
    private AMap aMap;

    public CashSuccessView() {
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_cash_success);


        // Zoom buttons and the tilt and rotate gestures are turned off. Other map gestures keep
        // their defaults.
        aMap = getAMap();
        if (aMap != null) {
            UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setZoomControlsEnabled(false);
            uiSettings.setTiltGesturesEnabled(false);
            uiSettings.setRotateGesturesEnabled(false);
        }

        // Keep the scroll view from stealing map gestures until the finger is lifted
        mMapView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                // Every action except ACTION_UP, including DOWN and MOVE, stops the scroll view
                // from intercepting. ACTION_UP lets it intercept again. Returning false still lets
                // the map handle the event itself.
                switch (action) {

                    case MotionEvent.ACTION_UP: {
                        mScrollView.requestDisallowInterceptTouchEvent(false);
                        break;
                    }
                    default:
                        mScrollView.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_cash_success;
    }


    /**
     * Fills the page from a cash result and needs initWidget to have run so aMap is set. The state
     * line is a fixed label followed by result.stateDesc. The QR code is 150 dp square, converted
     * to pixels for the current screen.
     */
    public void refreshDatas(CashResult result) {
        mAddressTv.setText(result.getStation().getAddress());
        mPhoneTv.setText(result.getStation().getMobile());
        mTvState.setText("兑现申请" + result.stateDesc);

        addMarker(result.station);

        QrCodeTask qrCodeTask = new QrCodeTask(mQrCodeIv, DisplayUtils.dp2px(getActivity(), 150));
        qrCodeTask.execute(result.getOrderQr());
    }


    public AMap getAMap() {
        return mMapView.getMap();
    }

    /**
     * Centres the camera on the station at zoom 16 and adds a marker titled with the address. It
     * then opens an info window that shows the station name. For a station at 10.0, 20.0 the
     * snippet is the address, a full-width colon, then 10.0,20.0.
     */
    public void addMarker(NetStationBean stationInfo) {
        LatLng latLng = new LatLng(stationInfo.lat, stationInfo.lon);
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(CameraPosition.builder().zoom(16).target(latLng).build());
        aMap.moveCamera(cameraUpdate);

        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(latLng);

        String snippet = stationInfo.address + "：" + stationInfo.lat + "," + stationInfo.lon;

        markerOption.title(stationInfo.address).snippet(snippet);
        markerOption.icon(BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(getActivity().getResources(),
                        R.drawable.ic_location_green)));

        Marker tempMarker = aMap.addMarker(markerOption);

        // The adapter is set on the whole map, so it serves every marker, and each call replaces
        // the previous adapter.
        aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            // 监听自定义infowindow窗口的infocontents事件回调
            @Override
            public View getInfoContents(Marker marker) {
                // 返回null即可。
                return null;
            }

            // 监听自定义infowindow窗口的infowindow事件回调
            @Override
            public View getInfoWindow(Marker marker) {
                View v = LayoutInflater.from(getActivity()).inflate(R.layout.info_windows, mMapView, false);
                TextView title = (TextView) v.findViewById(R.id.tv_map_netstation_name);
                // The name comes from the object attached to the marker. String.valueOf turns a
                // missing object into the text "null".
                title.setText(String.valueOf(marker.getObject()));

                return v;
            }
        });

        // The name must be attached before showInfoWindow, because opening the window calls
        // getInfoWindow, which reads it.
        tempMarker.setObject(stationInfo.name);
        tempMarker.showInfoWindow();
    }


    /**
     * Encodes a string into a square QR bitmap on a background thread and sets it on the main
     * thread. It holds the image view weakly, so a pending task does not keep a closed page's view
     * alive. If the view is gone, the bitmap is dropped.
     */
    private static class QrCodeTask extends AsyncTask<String, Void, Bitmap> {
        WeakReference<ImageView> imageRef;
        int qrSize;

        public QrCodeTask(ImageView imageView, int qrSize) {
            imageRef = new WeakReference<>(imageView);
            this.qrSize = qrSize;
        }

        /**
         * Uses only the first argument. Any encoding exception is printed and yields null, which
         * showBitmap then ignores.
         */
        protected Bitmap encodeQrCode(String... content) {
            Bitmap bitmap = null;
            try {
                // qrSize is in pixels, and the modules are drawn in one fixed dark colour.
                bitmap = QRCodeEncoder.syncEncodeQRCode(content[0], qrSize, Color.parseColor("#2d2f37"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        /**
         * Sets the bitmap only when encoding succeeded and the image view is still referenced.
         */
        protected void showBitmap(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if (bitmap != null && imageRef != null && imageRef.get() != null) {
                imageRef.get().setImageBitmap(bitmap);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Bitmap doInBackground(final String... content) {
            return encodeQrCode(content);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            showBitmap(bitmap);

        }
    }

    /**
     * Each onMap method passes one lifecycle event to mMapView. The host screen must call them
     * from its matching callbacks, onMapCreate first, so the map can draw and release its
     * resources.
     */
    public void onMapCreate(Bundle savedInstanceState) {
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

    public void onMapDestroy() {
        mMapView.onDestroy();
    }
}
