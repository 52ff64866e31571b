/*
 * Shows the shopping cart and its pickup station for the user's position. On create, getLocation
 * passes through the permission aspect; its body takes latitude, longitude and address from
 * SpUtils or, if either coordinate is missing, starts a location lookup whose callback stores
 * them. Both paths end in getProductsList, which asks the model for products and stations, fills
 * the view and preselects the first station. The adapter reports totals through onCalculate, and
 * the settlement click reads them to open the appointment screen. Picking another station goes
 * through NetStationActivity, which returns a position into the stored station list.
 */
package com.weldatra.green.app.mybox.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.weldatra.aspect.permission.CheckPermission;
import com.weldatra.aspect.permission.CheckPermissionAop;
import com.weldatra.basics.utils.Go;
import com.weldatra.basics.utils.SpUtils;
import com.weldatra.green.R;
import com.weldatra.green.app.mybox.appointment.MakeBoxAppointmentActivity;
import com.weldatra.green.app.mybox.shopping.adapter.ShoppingAdapter;
import com.weldatra.green.app.netstation.NetStationActivity;
import com.weldatra.green.dialog.MoonBoxProgressDialog;
import com.weldatra.green.entity.NetStation;
import com.weldatra.green.entity.Product;
import com.weldatra.green.entity.ProductCounter;
import com.weldatra.green.entity.ShoppingCartResponse;
import com.weldatra.green.utils.LocationHelper;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.ProgressDialogUtils;
import com.weldatra.green.utils.ToastUtils;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@MVPRouter(modelDelegate = ShoppingCartModel.class, viewDelegate = ShoppingCartView.class)
public class ShoppingCartActivity extends ActivityPresenterDelegate<ShoppingCartModel, ShoppingCartView> implements View.OnClickListener, AMapLocationListener, ShoppingAdapter.OnCalculateListener {

    /**
     * Static description of getLocation's execution, built once in ajc$preClinit and used to make
     * a fresh join point on every getLocation call.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    private LocationHelper mLocationHelper;
    private String mAddress;
    private double mLatitude;
    private double mLongitude;
    /**
     * Id of the first station in the last product response; changing the selected station does not
     * update it, so it marks the station first offered.
     */
    private int mRecentlyId;
    private MoonBoxProgressDialog mProgressDialog;
    /**
     * Stations from the last product response; positions returned by NetStationActivity index into
     * this list.
     */
    private ArrayList<NetStation> mStationList;
    /**
     * Currently selected station, sent on to the appointment screen; stays null until a response
     * brings at least one station.
     */
    private NetStation mCurNetStation;

    /**
     * Both are filled only by onCalculate and stay null until the adapter first reports a total.
     */
    private ArrayList<ProductCounter> mSelectedProductCounters;
    private BigDecimal mTotalMoney;

    static {
        // Must run before any getLocation call, since that call reads ajc$tjp_0 to build its join
        // point.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory;
        // Records getLocation as a no-argument, void method-execution point declared in this
        // class.
        ajc$tjp_0 = (factory = new Factory("ShoppingCartActivity.java", ShoppingCartActivity.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("2", "getLocation", "com.weldatra.green.app.mybox.shopping.ShoppingCartActivity", "",
                "", "", "void"), 63);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewDelegate.setOnCalculateListener(this);
        mViewDelegate.setOnClickListener(this, R.id.btn_settlement_numbers, R.id.ll_net_station);
        // Created before getLocation because its body and getProductsList show this dialog.
        mProgressDialog = ProgressDialogUtils.getProgressDialog(this, "加载中", false);
        getLocation();
    }

    // Runs the location lookup through the permission aspect, which calls getLocation_aroundBody0
    @CheckPermission(finish = true, message = R.string.location_permission, permissions = {android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_WIFI_STATE})
    private void getLocation() {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
            CheckPermissionAop aop = CheckPermissionAop.aspectOf();
            Object[] state = {this, joinPoint};
            // The closure carries this activity and the join point, so proceeding from the aspect
            // reaches the static body with the right instance.
            aop.checkPermission(new GetLocationClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow$ lets any Throwable from the aspect, checked or not, leave this method
            // unwrapped.
            throw rethrow$(throwable);
        }
    }

    /**
     * Runs with the activity passed in, so every field access goes through activity rather than
     * this.
     */
    static final void getLocation_aroundBody0(ShoppingCartActivity activity, JoinPoint joinPoint) {
        activity.mLocationHelper = new LocationHelper(activity, activity, true);
        activity.mAddress = SpUtils.getString(activity, "sp_address");
        if (TextUtils.isEmpty(activity.mAddress)) {
            // A fixed placeholder replaces a missing address, so the request's place parameter is
            // never empty.
            activity.mAddress = "未知";
        }
        String latStr = SpUtils.getString(activity, "sp_lat");
        String lonStr = SpUtils.getString(activity, "sp_lon");
        if (TextUtils.isEmpty(latStr) || TextUtils.isEmpty(lonStr)) { // 如果经纬度没有获取到则重新定位
            // The dialog stays up until onLocationChanged leads to getProductsList and its
            // callback dismisses it.
            activity.mLocationHelper.startLocation();
            activity.mProgressDialog.show();
        } else {
            // The strings come from onLocationChanged's String.valueOf, e.g. "31.23" back to
            // 31.23; a non-numeric value would make Double.valueOf throw.
            activity.mLatitude = Double.valueOf(latStr);
            activity.mLongitude = Double.valueOf(lonStr);
            activity.getProductsList(activity.mLatitude, activity.mLongitude, activity.mAddress);
        }
    }

    private void getProductsList(double latitude, double longitude, String place) {
        // On the location path the dialog is already showing, so it is shown only when the
        // cached-coordinates path arrives here.
        if (!mProgressDialog.isShowing()){
            mProgressDialog.show();
        }
        // The model takes longitude before latitude, the reverse of this method's parameters.
        mModelDelegate.reqProducts(this, longitude, latitude, place, new OnResultListener<ShoppingCartResponse<Product>>() {
            @Override
            public void onResult(ShoppingCartResponse<Product> result) {
                mProgressDialog.dismiss();
                // View updates are skipped when the view delegate is null; the dialog is still
                // dismissed.
                if (mViewDelegate != null) {
                    mViewDelegate.setDatas(result.getItems());
                    mStationList = result.getStations();
                    // A null or empty station list keeps the previous selection and mRecentlyId.
                    if (mStationList != null && !mStationList.isEmpty()) {
                        mCurNetStation = mStationList.get(0);
                        mRecentlyId = mCurNetStation.id;
                        mViewDelegate.refreshNetStationDatas(mCurNetStation);
                    }
                }
            }

            @Override
            public void onFailed(String errMsg) {
                mProgressDialog.dismiss();
                ToastUtils.showCommonToastFromBottom(ShoppingCartActivity.this, errMsg);
            }
        });
    }

    private void selectedNetStation() {
        Intent intent = new Intent(this, NetStationActivity.class);
        intent.putExtra("StationList", mStationList);
        // The request code 876 is matched in onActivityResult to pick up the chosen position.
        Go.startActivityForResult(this, intent, 876);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled return leaves the current station as it was.
        if (876 == requestCode && resultCode == RESULT_OK) {
            // A missing position extra falls back to 0, the first station.
            int position = data.getIntExtra("position", 0);
            NetStation netStation = mStationList.get(position);
            int lastRecentlyId = mRecentlyId;
            int stationId = netStation.id;
            mCurNetStation = netStation;
            mViewDelegate.refreshNetStationDatas(mCurNetStation);
            // The marker shows only when the chosen station is the first one offered: with
            // mRecentlyId 5, picking id 5 shows it and picking id 7 hides it.
            mViewDelegate.showRecently(lastRecentlyId == stationId);
        }
    }

    @Override
    protected void onDestroy() {
        // The helper exists only if the permission-guarded body ran.
        if (mLocationHelper != null) {
            mLocationHelper.stopLocation();
            mLocationHelper.onDestroy();
        }
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Caching the fix lets the next getLocation skip the lookup and request products directly.
        mLatitude = aMapLocation.getLatitude();
        mLongitude = aMapLocation.getLongitude();
        mAddress = aMapLocation.getAddress();

        if (TextUtils.isEmpty(mAddress)){
            mAddress = "未知";
        }
        SpUtils.putString(this, "sp_lat", String.valueOf(mLatitude));
        SpUtils.putString(this, "sp_lon", String.valueOf(mLongitude));
        SpUtils.putString(this, "sp_address", mAddress);
        getProductsList(mLatitude, mLongitude, mAddress);
    }

    @Override
    public void onCalculate(ShoppingAdapter.CalculateInfo calculateInfo) {
        mSelectedProductCounters = calculateInfo.getProductCounters();
        mTotalMoney = calculateInfo.getTotalMoney();
        if (mViewDelegate != null) {
            // Settlement is possible only when at least one item is counted.
            mViewDelegate.setSettlementButtonEnable(calculateInfo.getTotalNumber() > 0);
            mViewDelegate.setCalculateResult(calculateInfo.getTotalMoney(), calculateInfo.getTotalNumber());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_net_station) {// 选择网点
            selectedNetStation();
        } else if (v.getId() == R.id.btn_settlement_numbers){
            // Only counters with a count above zero are passed on: counts 2, 0 and 1 give a
            // two-item list.
            if (mSelectedProductCounters != null && mSelectedProductCounters.size() > 0){
                ArrayList<ProductCounter> buyCounter = new ArrayList<>();
                for (ProductCounter pc : mSelectedProductCounters){
                    if (pc.getNumber() > 0){
                        buyCounter.add(pc);
                    }
                }
                Intent intent = new Intent(this, MakeBoxAppointmentActivity.class);
                intent.putParcelableArrayListExtra("product_list", buyCounter);
                intent.putExtra("net_station", mCurNetStation);
                intent.putExtra("total_money", mTotalMoney);
                Go.startActivity(this, intent);
            }
        }
    }

    /**
     * Because of erasure the cast to T performs no check, so the throwable is thrown as is while
     * the signature declares only RuntimeException.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
