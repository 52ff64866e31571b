/*
 * Shows the outcome of a box appointment. On create it requests the booked station, keeps its
 * coordinates as the navigation destination, and passes the station to the view for the page text,
 * product list, QR code and map. A location helper updates the origin for as long as the screen
 * lives. The overflow popup leads either to a cancel flow or to a hotline dial dialog. The cancel
 * flow fetches the reasons, lets the user pick one in a list dialog, sends it, then opens the
 * cancel-success screen. Tapping the station block offers navigation in one of two map apps, and
 * map lifecycle calls are forwarded to the view delegate.
 */
package com.weldatra.green.app.mybox.appointment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.weldatra.aspect.permission.CheckPermission;
import com.weldatra.basics.utils.Go;
import com.weldatra.basics.utils.SpUtils;
import com.weldatra.green.R;
import com.weldatra.green.app.collect.adapter.CancelCollectAdapter;
import com.weldatra.green.app.popup.CustomPopupWindow;
import com.weldatra.green.dialog.BottomSheetTextItemDialog;
import com.weldatra.green.dialog.ListChoseDialog;
import com.weldatra.green.dialog.MoonBoxAlertLevelDialog;
import com.weldatra.green.entity.CancelCollect;
import com.weldatra.green.entity.CancelReason;
import com.weldatra.green.entity.SubscribeNetStation;
import com.weldatra.green.entity.SubscribeProduct;
import com.weldatra.green.utils.FormatUtils;
import com.weldatra.green.utils.LocationHelper;
import com.weldatra.green.utils.MapUtil;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.ToastUtils;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * The annotation names the model and view classes that match this presenter's generic parameters,
 * which are reached here as mModelDelegate and mViewDelegate.
 */
@MVPRouter(modelDelegate = MakeBoxAppointmentSuccessModel.class, viewDelegate = MakeBoxAppointmentSuccessView.class)
public class MakeBoxAppointmentSuccessActivity extends ActivityPresenterDelegate<MakeBoxAppointmentSuccessModel, MakeBoxAppointmentSuccessView> implements View.OnClickListener, CustomPopupWindow.OnChildViewListener, BottomSheetTextItemDialog.OnTextItemClickListener {
    private CancelCollectAdapter mCancelCollectAdapter;
    private ListChoseDialog mAlertDialog;
    /**
     * Rows of the cancel dialog, rebuilt on every reason fetch, with index 0 selected at the
     * start.
     */
    private List<CancelCollect> mCancelCollects;
    private CustomPopupWindow mPopupWindow;
    /**
     * The reason sent on cancel. It is set to the first reason when the dialog is built and
     * replaced on each row tap.
     */
    private String mReasonStr;
    /**
     * The last station result, passed on to the cancel-success screen as an extra.
     */
    private SubscribeNetStation mSubscribeNetStation;
    private boolean mFinish;
    private boolean mGoMain;

    /**
     * Start point for navigation. Each location fix overwrites it, or a station tap fills it once
     * from stored coordinates, so it may still be null when navigation starts.
     */
    private LatLng origin;
    /**
     * Set only when the station request succeeds. While it is null, the station tap shows an error
     * toast instead of the map picker.
     */
    private LatLng destination;
    private MapUtil mapUtil;
    private LocationHelper locationHelper;

    /**
     * The popup calls this with its inflated content. Each item closes the popup before starting
     * its own flow, so the popup is not left open behind a dialog.
     */
    @Override
    public void getChildView(View view, int layoutResId) {
        view.findViewById(R.id.popupwindow_box_more_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                getCancelReason();
            }
        });
        view.findViewById(R.id.popupwindow_box_more_contact_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                showDialHotLineDialog();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.make_box_appointment_success_more_fl:
                showDownPop(v);
                break;
            case R.id.make_box_appointment_success_info_container_ll:
                // There is no location fix yet, so fall back to the coordinates stored under
                // "sp_lat" and "sp_lon". Without them origin stays null, and the map app starts
                // from its own position.
                if (origin == null && !TextUtils.isEmpty(SpUtils.getString(this, "sp_lat")) && !TextUtils.isEmpty(SpUtils.getString(this, "sp_lon"))) {
                    // Double.parseDouble throws NumberFormatException if a stored value is not
                    // numeric. The isEmpty checks above only rule out missing or empty values.
                    origin = new LatLng(Double.parseDouble(SpUtils.getString(this, "sp_lat")), Double.parseDouble(SpUtils.getString(this, "sp_lon")));
                }

                if (destination == null) {
                    ToastUtils.showCommonToastFromBottom(this, "请求数据异常，,请退出界面重试");
                    return;
                }

                showMapDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back press is ignored on this screen.
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mGoMain = getIntent().getBooleanExtra("goMain", true);
        mFinish = getIntent().getBooleanExtra("finish", false);

        // The map view must get onCreate with the saved state before anything is drawn on it. The
        // other lifecycle methods below forward pause, resume, save and destroy in the same way.
        mViewDelegate.onMapCreate(savedInstanceState);

        mViewDelegate.setOnClickListener(this, R.id.make_box_appointment_success_info_container_ll
                , R.id.make_box_appointment_success_more_fl);

        // Gives the adapter an empty list up front. refreshPageDatas clears and refills this same
        // list, so the list must exist before the station request returns.
        mViewDelegate.setProductDatas(new ArrayList<SubscribeProduct>());

        // The request is asynchronous, so destination here and origin from the location callback
        // below can be filled in either order.
        getMakeAppointmentResult();

        mapUtil = new MapUtil();

        locationHelper = new LocationHelper(this, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Every fix replaces origin, so navigation starts from the latest known position.
                origin = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            }
        }, true);
        locationHelper.startLocation();
    }

    @Override
    protected void onDestroy() {
        // Location updates stop before the map view is destroyed and before the activity's own
        // teardown.
        locationHelper.stopLocation();
        locationHelper.onDestroy();
        mViewDelegate.onMapDestroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mViewDelegate.onMapResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mViewDelegate.onMapPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mViewDelegate.onMapSaveInstanceState(outState);
    }

    /**
     * Builds the popup once and reuses it. A tap while it is already showing does nothing, so it
     * is never shown twice.
     */
    private void showDownPop(View v) {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            return;
        }
        if (mPopupWindow == null) {
            mPopupWindow = new CustomPopupWindow.Builder(this)
                    .setContentView(R.layout.popupwindow_box_more)
                    .setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setAnimationStyle(R.style.AnimDown)
                    .setChildListener(this)
                    .setOutsideTouchable(true)
                    .build();
        }

        mPopupWindow.showAsDropDown(v);
    }

    /**
     * On success the station becomes the destination and fills the page. On failure only a toast
     * appears and destination stays null. The mViewDelegate check skips the UI refresh when there
     * is no view delegate.
     */
    public void getMakeAppointmentResult() {
        mModelDelegate.reqMakeAppointmentResult(this, new OnResultListener<SubscribeNetStation>() {
            @Override
            public void onFailed(String errMsg) {
                ToastUtils.showCommonToastFromBottom(MakeBoxAppointmentSuccessActivity.this, errMsg);
            }

            @Override
            public void onResult(SubscribeNetStation subscribeNetStation) {
                mSubscribeNetStation = subscribeNetStation;
                destination = new LatLng(mSubscribeNetStation.lat, mSubscribeNetStation.lon);
                if (mViewDelegate != null) {
                    mViewDelegate.refreshPageDatas(subscribeNetStation);
                    mViewDelegate.refreshMap(subscribeNetStation);
                }
            }
        });
    }

    /**
     * Reasons are fetched again each time cancel is chosen, and the dialog is built only from a
     * successful result.
     */
    private void getCancelReason() {
        mModelDelegate.getCancelReason(this, new OnResultListener<CancelReason>() {
            @Override
            public void onFailed(String errMsg) {
                ToastUtils.showCommonToastFromBottom(MakeBoxAppointmentSuccessActivity.this, errMsg);
            }

            @Override
            public void onResult(CancelReason cancelReason) {
                initDialog(cancelReason.contents);
            }
        });

    }

    /**
     * Turns the reasons into selectable rows with the first row checked and stored in mReasonStr,
     * so confirming without a tap sends reason 0. For example, three reasons give the selections
     * true, false, false, and mReasonStr holds the first content. With an empty list nothing is
     * selected and mReasonStr keeps its previous value, which is null on the first fetch.
     */
    private void initDialog(List<CancelReason.Item> reasons) {
        mCancelCollects = new ArrayList<>();
        for (int i = 0; i < reasons.size(); i++) {
            if (i == 0) {
                mCancelCollects.add(new CancelCollect(reasons.get(i).content, true));
                mReasonStr = reasons.get(i).content;
            } else {
                mCancelCollects.add(new CancelCollect(reasons.get(i).content, false));
            }
        }
        mCancelCollectAdapter = new CancelCollectAdapter();
        mCancelCollectAdapter.setCollects(mCancelCollects);
        mCancelCollectAdapter.setOnItemClickListener(new CancelCollectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // Moves the adapter's selection and copies the chosen text into mReasonStr, the
                // value that cancelCollect sends.
                mCancelCollectAdapter.selectPosition(position);
                mReasonStr = mCancelCollects.get(position).getContent();
            }
        });

        mAlertDialog = new ListChoseDialog.ListChoseDialogBuilder<>()
                .setTitle("取消预约")
                .setAdapter(mCancelCollectAdapter)
                .setPositiveButton("确认取消", new ListChoseDialog.ListChoseClickListener() {
                    @Override
                    public void onClick(DialogFragment fragment, View v) {
                        cancelCollect();
                    }
                }).build();
        mAlertDialog.show(getSupportFragmentManager(), ListChoseDialog.class.getName());
    }

    /**
     * Refuses to send a null or empty reason and shows a toast instead. On success the station is
     * passed on as the subscribe_netstation extra and this screen is replaced by the next one.
     */
    private void cancelCollect() {
        if (TextUtils.isEmpty(mReasonStr)) {
            ToastUtils.showCommonToastFromBottom(this, "请选择取消预约原因");
            return;
        }

        mModelDelegate.cancel(this, mReasonStr, new OnResultListener<SuccessNoneBean>() {
            @Override
            public void onFailed(String errMsg) {
                ToastUtils.showCommonToastFromBottom(MakeBoxAppointmentSuccessActivity.this, errMsg);
            }

            @Override
            public void onResult(SuccessNoneBean successNoneBean) {
                ToastUtils.showCommonToastFromBottom(MakeBoxAppointmentSuccessActivity.this, "取消预约成功");
                Intent intent = new Intent(MakeBoxAppointmentSuccessActivity.this, CancelAppointmentSuccessActivity.class);
                intent.putExtra("subscribe_netstation", mSubscribeNetStation);
                Go.startActivityAndFinishSelf(MakeBoxAppointmentSuccessActivity.this, intent);
            }
        });
    }

    /**
     * The CheckPermission aspect wraps this call with a CALL_PHONE permission check, and the
     * message resource is shown when that permission is missing.
     */
    @CheckPermission(finish = false, permissions = Manifest.permission.CALL_PHONE, message = R.string.permission_access_phone_not_open)
    private void dialHotLine() {
        Intent phoneIntent = new Intent("android.intent.action.DIAL");
        phoneIntent.setData(Uri.parse("tel:4000000000"));
        startActivity(phoneIntent);
    }

    /**
     * Shows the formatted hotline in a confirm dialog. Only the positive button dials, because the
     * negative button has no listener.
     */
    private void showDialHotLineDialog() {
        String phoneNumber = FormatUtils.formatMobileNumber("4000000000");
        new MoonBoxAlertLevelDialog.MoonBoxAlertDialogBuilder()
                .setMessage("客服热线：" + phoneNumber)
                .setNegativeButton("取消", null)
                .setPositiveButton("拨打", new MoonBoxAlertLevelDialog.AlertLevelDialogListener() {
                    @Override
                    public void onClick(DialogFragment fragment, View v) {
                        dialHotLine();
                    }
                }).build().show(getSupportFragmentManager(), MoonBoxAlertLevelDialog.class.getName());
    }


    /**
     * Order matters: index 0 is the Baidu Maps entry and index 1 the AMap entry, matching the
     * cases in onTextItemClick.
     */
    private void showMapDialog() {
        List<String> list = new ArrayList<>();
        list.add("百度地图");
        list.add("高德地图");
        DialogFragment actionSheetDialog = BottomSheetTextItemDialog.newInstance(list, this);

        actionSheetDialog.show(getSupportFragmentManager(), BottomSheetTextItemDialog.class.getSimpleName());
    }

    /**
     * Dismisses the sheet, then tries the chosen app. When a navi call returns false, a toast
     * reports that app as not installed. The Baidu route is given origin, which may be null, while
     * the AMap route is given only the destination.
     */
    @Override
    public void onTextItemClick(DialogFragment dialog, String tag, int position) {
        dialog.dismiss();
        String msg;
        switch (position) {
            case 0:
                boolean baiduNavigateSuc = mapUtil.naviBaiduMap(this, origin, destination);
                if (baiduNavigateSuc) {
                    break;
                }
                msg = "未安装百度地图，请安装后重试";
                ToastUtils.showCommonToastFromBottom(this, msg);
                break;
            case 1:
                boolean gaodeNavigateSuc = mapUtil.naviGaoDeMap(this, destination);
                if (gaodeNavigateSuc) {
                    break;
                }
                msg = "未安装高德地图，请安装后重试";
                ToastUtils.showCommonToastFromBottom(this, msg);
                break;

        }

    }

}
