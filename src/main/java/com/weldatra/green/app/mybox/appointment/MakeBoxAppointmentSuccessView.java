/*
 * Binds the appointment result layout and renders a station into it: address, phone, product list,
 * order QR code, state text, and a map centred on the station with a named marker. The map
 * lifecycle methods only forward to the MapView, so the owning activity must call them. refreshMap
 * sets the aMap field that addMarker relies on, so markers are added through refreshMap rather
 * than by calling addMarker alone. The QR bitmap is encoded off the main thread by a static task
 * that holds the image view through a weak reference.
 */
package com.weldatra.green.app.mybox.appointment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.weldatra.green.app.mybox.appointment.adapter.AppointmentProductAdapter;
import com.weldatra.green.entity.SubscribeNetStation;
import com.weldatra.green.entity.SubscribeProduct;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.mvp.zxing.qr.QRCodeEncoder;

import java.lang.ref.WeakReference;
import java.util.List;

public class MakeBoxAppointmentSuccessView extends ViewDelegate {

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.map_view)
    MapView mMapView;
    @BindView(R.id.make_appointment_appointment_success_rv)
    RecyclerView mProductsRv;
    @BindView(R.id.make_appointment_success_container)
    ScrollView mScrollView;

    private AppointmentProductAdapter mProductAdapter;
    /**
     * This list is shared with the product adapter and refreshPageDatas edits it in place, so
     * setProductDatas must set it first.
     */
    public List<SubscribeProduct> mSubscribeProducts;
    @BindView(R.id.make_box_appointment_success_address_tv)
    TextView mAddressTv;

    @BindView(R.id.make_box_appointment_success_phone_tv)
    TextView mPhoneTv;

    @BindView(R.id.make_box_appointment_success_qr_code_iv)
    ImageView mQrCodeIv;
    @BindView(R.id.activity_make_box_appointment_state_tv)
    TextView mStateTv;
    /**
     * Set by refreshMap. addMarker reads it to install the info-window adapter.
     */
    private AMap aMap;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_make_box_appointment_success;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_collect_express_success);
        mNavigationBar.titleCenterText(R.string.title_make_appoint);

        // Keep the scroll view from stealing map gestures until the touch ends
        mMapView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mScrollView.requestDisallowInterceptTouchEvent(false);
                } else {
                    mScrollView.requestDisallowInterceptTouchEvent(true);
                }
                // Returning false leaves the event to the map view's own handling, so the map
                // still receives the gesture.
                return false;
            }
        });

        mProductsRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Lets the rows scroll together with the outer ScrollView instead of in a scroll area of
        // their own.
        mProductsRv.setNestedScrollingEnabled(false);
    }

    public void onMapCreate(Bundle state) {
        mMapView.onCreate(state);
    }

    public void onMapPause() {
        mMapView.onPause();
    }

    public void onMapSaveInstanceState(Bundle outState) {
        mMapView.onSaveInstanceState(outState);
    }

    public void onMapResume() {
        mMapView.onResume();
    }

    public void onMapDestroy() {
        mMapView.onDestroy();
    }

    public void refreshMap(SubscribeNetStation networkStation) {

        aMap = getAMap();

        UiSettings uiSettings = aMap.getUiSettings();
        // Zoom buttons, tilt and rotation are turned off, and all other gestures keep their
        // defaults.
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);


        LatLng mapCenter = new LatLng(networkStation.lat, networkStation.lon);
        // The camera jumps straight to zoom 16 centred on the station, without animation.
        CameraPosition cameraPosition = CameraPosition.builder()
                .zoom(16)
                .target(mapCenter)
                .build();
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
        aMap.moveCamera(cameraUpdate);
        addMarker(networkStation);
    }

    public void addMarker(SubscribeNetStation networkStation) {
        LatLng curPos = new LatLng(networkStation.lat, networkStation.lon);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(curPos);
        markerOptions.title(networkStation.name).snippet(networkStation.address);
        markerOptions.icon(BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(getActivity().getResources(),
                        R.drawable.ic_location_green)));
        Marker marker = getAMap().addMarker(markerOptions);
        // The name is stored on the marker so the info window can read it back through getObject.
        marker.setObject(networkStation.name);


        // Each call adds another marker and replaces the map's info-window adapter. The adapter
        // builds the whole window from info_windows, which is why getInfoContents returns null.
        aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {

            @Override
            public View getInfoWindow(Marker marker) {
                View infoWindow;
                infoWindow = LayoutInflater.from(getActivity()).inflate(
                        R.layout.info_windows, mMapView, false);

                TextView tv_map_netstation_name = (TextView) infoWindow.findViewById(R.id.tv_map_netstation_name);
                // String.valueOf turns a null name into the text null instead of throwing.
                tv_map_netstation_name.setText(String.valueOf(marker.getObject()));
                return infoWindow;
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }

        });
        // Opens the info window at once, without waiting for a tap on the marker.
        marker.showInfoWindow();
    }

    public AMap getAMap() {
        return mMapView.getMap();
    }

    public void setProductDatas(List<SubscribeProduct> subscribeProducts) {
        mSubscribeProducts = subscribeProducts;
        // Every call creates a new adapter bound to the given list.
        mProductAdapter = new AppointmentProductAdapter(getActivity(), mSubscribeProducts);
        mProductsRv.setAdapter(mProductAdapter);
    }

    public void refreshPageDatas(SubscribeNetStation subscribeNetStation) {
        mAddressTv.setText(subscribeNetStation.getAddress());
        mPhoneTv.setText("联系电话    " + subscribeNetStation.getMobile());

        // Clearing and refilling the list the adapter already holds, then calling
        // notifyDataSetChanged, redraws the rows without a new adapter.
        mSubscribeProducts.clear();
        mSubscribeProducts.addAll(subscribeNetStation.getItems());
        mProductAdapter.notifyDataSetChanged();

        // 150 dp converted to pixels is the size passed to the encoder, and each refresh starts a
        // new task.
        QrCodeBitmapTask qrCodeBitmapTask = new QrCodeBitmapTask(mQrCodeIv, DisplayUtils.dp2px(getActivity(), 150));
        qrCodeBitmapTask.execute(subscribeNetStation.getOrderQr());

        mStateTv.setText(subscribeNetStation.getState());
    }

    /**
     * Static, with a weak reference, so a pending encode keeps neither the image view nor its
     * screen alive. doInBackground does the encoding and onPostExecute shows the result on the
     * main thread.
     */
    private static class QrCodeBitmapTask extends AsyncTask<String, Bitmap, Bitmap> {
        WeakReference<ImageView> imageRef;
        int qrSize;

        public QrCodeBitmapTask(ImageView iv, int qrSize) {
            imageRef = new WeakReference<>(iv);
            this.qrSize = qrSize;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Any encoder exception is printed and produces null, which leaves the image view
         * unchanged.
         */
        protected Bitmap encodeQrCode(String... params) {
            String content = params[0];
            try {
                // Only the first parameter is encoded, with qrSize and the colour #2d2f37.
                return QRCodeEncoder.syncEncodeQRCode(content, qrSize, Color.parseColor("#2d2f37"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void showQrCode(Bitmap qrCodeBitmap) {
            super.onPostExecute(qrCodeBitmap);
            // Skips the update when encoding failed or the image view has already been collected.
            if (qrCodeBitmap != null && imageRef != null && imageRef.get() != null)
                imageRef.get().setImageBitmap(qrCodeBitmap);
        }

        @Override
        protected Bitmap doInBackground(String... strings) {
            return encodeQrCode(strings);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            showQrCode(bitmap);
        }
    }

}
