/*
 * Shows a cash-out result with a map and lets the user navigate to the result's station, cancel
 * the cash-out with a reason, or call a hotline. The route's origin comes from live location fixes
 * or saved coordinates, the destination from the loaded result's station; both feed the Baidu or
 * Gaode navigation chosen in a bottom sheet. Cancelling runs popup, reason request, choice dialog,
 * cancel request, then a refresh event and finish. The map view follows the activity lifecycle
 * through the view delegate.
 */
package com.weldatra.green.app.mybox.cash;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.weldatra.aspect.permission.CheckPermission;
import com.weldatra.aspect.permission.CheckPermissionAop;
import com.weldatra.basics.utils.SpUtils;
import com.weldatra.green.R;
import com.weldatra.green.app.collect.adapter.CancelCollectAdapter;
import com.weldatra.green.app.popup.CustomPopupWindow;
import com.weldatra.green.dialog.BottomSheetTextItemDialog;
import com.weldatra.green.dialog.ListChoseDialog;
import com.weldatra.green.dialog.MoonBoxAlertLevelDialog;
import com.weldatra.green.entity.CancelCollect;
import com.weldatra.green.entity.CancelReason;
import com.weldatra.green.entity.CashResult;
import com.weldatra.green.entity.RxBusEntity.NeedToRefresh;
import com.weldatra.green.utils.FormatUtils;
import com.weldatra.green.utils.LocationHelper;
import com.weldatra.green.utils.MapUtil;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RxBus;
import com.weldatra.green.utils.ToastUtils;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

import java.util.ArrayList;
import java.util.List;

@MVPRouter(viewDelegate = CashSuccessView.class, modelDelegate = CashSuccessModel.class)
public class CashSuccessActivity extends ActivityPresenterDelegate<CashSuccessModel, CashSuccessView>
        implements View.OnClickListener, CustomPopupWindow.OnChildViewListener, BottomSheetTextItemDialog.OnTextItemClickListener {

    /**
     * Created on first use and reused on later taps of the more button.
     */
    private CustomPopupWindow mPopupWindow;
    private CancelCollectAdapter mCancelCollectAdapter;
    /**
     * Items of the reason dialog in the order the server returned them; the adapter and its click
     * listener both index into this list.
     */
    private List<CancelCollect> mCancelCollects;
    /**
     * The reason sent when cancelling; set to the first item when the dialog is built and replaced
     * on each item tap.
     */
    private String mReasonStr;
    private ListChoseDialog mAlertDialog;
    private CashResult mCashResult;
    private LocationHelper locationHelper;
    /**
     * Route start; null until a location fix arrives or saved coordinates are read on a container
     * tap.
     */
    private LatLng origin;
    /**
     * Route end, taken from the loaded result's station; stays null if that request fails.
     */
    private LatLng destination;
    private MapUtil mapUtil;

    /**
     * Describes the dialHotLine method as the join point handed to the permission aspect.
     */
    private static final JoinPoint.StaticPart dialHotLineStaticPart;

    static {
        Factory factory = new Factory("CashSuccessActivity.java", CashSuccessActivity.class);
        dialHotLineStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "dialHotLine",
                "com.weldatra.green.app.mybox.cash.CashSuccessActivity", "", "", "", "void"), 250);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map view receives onCreate with the saved state here; the pause, resume, save and
        // destroy callbacks below forward the rest of its lifecycle.
        mViewDelegate.onMapCreate(savedInstanceState);
        // One listener serves both the more button and the result container; onClick tells them
        // apart by id.
        mViewDelegate.setOnClickListener(this, R.id.cash_success_more_fl, R.id.cash_success_container_ll);

        mapUtil = new MapUtil();

        getData();

        //获取当前位置,源点
        locationHelper = new LocationHelper(this, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Each fix overwrites origin, so navigation starts from the most recent reported
                // position.
                origin = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            }
        }, true);
        // Stopped and released again in onDestroy.
        locationHelper.startLocation();

        // Tells RxBus subscribers to reload as soon as the page opens; a successful cancel posts
        // the same event again.
        RxBus.getInstance().post(new NeedToRefresh());
    }


    private void getData() {
        mModelDelegate.reqCashResult(this, new OnResultListener<CashResult>() {
            @Override
            public void onResult(CashResult cashResult) {
                mCashResult = cashResult;
                // Set before the view check, so the destination is kept even when the view
                // delegate is gone.
                destination = new LatLng(cashResult.station.lat, cashResult.station.lon);
                if (mViewDelegate != null) {
                    mViewDelegate.refreshDatas(cashResult);
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                ToastUtils.showCommonToastFromBottom(CashSuccessActivity.this, errorMsg);
            }
        });
    }


    private void getCancelReason() {
        mModelDelegate.getCancelReason(this, new OnResultListener<CancelReason>() {
            @Override
            public void onResult(CancelReason cancelReason) {
                // Each successful reason load builds and shows a new dialog.
                initDialog(cancelReason.contents);
            }

            @Override
            public void onFailed(String errorMsg) {
                ToastUtils.showCommonToastFromBottom(CashSuccessActivity.this, errorMsg);
            }
        });
    }

    private void initDialog(List<CancelReason.Item> contents) {
        mCancelCollects = new ArrayList<>();
        // Example: reasons A, B, C give items A selected, B and C not, and mReasonStr A. An empty
        // list adds nothing and leaves mReasonStr as it was, null on first use, which cancelCash
        // then rejects.
        for (int i = 0; i < contents.size(); i++) {
            if (i == 0) {
                mCancelCollects.add(new CancelCollect(contents.get(i).content, true));
                mReasonStr = contents.get(i).content;
            } else {
                mCancelCollects.add(new CancelCollect(contents.get(i).content, false));
            }
        }
        mCancelCollectAdapter = new CancelCollectAdapter();
        mCancelCollectAdapter.setCollects(mCancelCollects);
        mCancelCollectAdapter.setOnItemClickListener(new CancelCollectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // Moves the selection mark and the reason to send together so the two stay in
                // step.
                mCancelCollectAdapter.selectPosition(position);
                mReasonStr = mCancelCollects.get(position).getContent();
            }
        });
        mAlertDialog = new ListChoseDialog.ListChoseDialogBuilder<>()
                .setTitle("取消兑现")
                .setAdapter(mCancelCollectAdapter)
                .setPositiveButton("确认取消", new ListChoseDialog.ListChoseClickListener() {
                    @Override
                    public void onClick(DialogFragment dialogFragment, View v) {
                        // Runs on the confirm button; the dialog itself does not check the choice.
                        cancelCash();
                    }
                })
                .build();
        mAlertDialog.show(getSupportFragmentManager(), ListChoseDialog.class.getName());
    }

    private void cancelCash() {
        // Stops the request when no reason was ever chosen, for example after an empty reason
        // list.
        if (TextUtils.isEmpty(mReasonStr)) {
            ToastUtils.showCommonToastFromBottom(this, "请选择取消兑现原因");
            return;
        }
        mModelDelegate.cancelCash(this, mReasonStr, new OnResultListener<SuccessNoneBean>() {
            @Override
            public void onResult(SuccessNoneBean successNoneBean) {
                // Other pages are told to reload before this page finishes.
                RxBus.getInstance().post(new NeedToRefresh());
                ToastUtils.showCommonToastFromBottom(CashSuccessActivity.this, "取消兑现成功");
                finish();
            }

            @Override
            public void onFailed(String errorMsg) {
                ToastUtils.showCommonToastFromBottom(CashSuccessActivity.this, errorMsg);
            }
        });
    }

    private void showDownPop(View view) {
        // A tap while the popup is open does nothing, so it is not shown twice.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            return;
        }
        if (mPopupWindow == null) {
            mPopupWindow = new CustomPopupWindow.Builder(this)
                    .setContentView(R.layout.popupwindow_cash_more)
                    .setSize(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
                    .setAnimationStyle(R.style.AnimDown)
                    .setChildListener(this)
                    .setOutsideTouchable(true)
                    .build();
        }
        // Anchored below the tapped view.
        mPopupWindow.showAsDropDown(view);
    }


    @Override
    public void getChildView(View view, int layoutResId) {
        // Receives the popup's content view; each item closes the popup before starting its own
        // flow.
        view.findViewById(R.id.popupwindow_cash_more_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                getCancelReason();
            }
        });
        view.findViewById(R.id.popupwindow_cash_more_contact_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                showDialHotLineDialog();
            }
        });
    }

    private void showDialHotLineDialog() {
        // The formatted number is used only in the message text; the dial intent uses the raw
        // digits.
        String tel = FormatUtils.formatMobileNumber("4000000000");
        MoonBoxAlertLevelDialog moonBoxAlertLevelDialog = new MoonBoxAlertLevelDialog.MoonBoxAlertDialogBuilder()
                .setMessage("客服热线：" + tel)
                .setNegativeButton("取消", null)
                .setPositiveButton("拨打", new MoonBoxAlertLevelDialog.AlertLevelDialogListener() {
                    @Override
                    public void onClick(DialogFragment dialogFragment, View v) {
                        dialHotLine();
                    }
                })
                .build();
        moonBoxAlertLevelDialog.show(getSupportFragmentManager(), MoonBoxAlertLevelDialog.class.getName());
    }

    @CheckPermission(permissions = {"android.permission.CALL_PHONE"}, finish = false, message = R.string.tip_message_permission_call_phone)
    private void dialHotLine() {
        try {
            // The call goes through CheckPermissionAop, which receives a closure over this
            // activity and the join point built from dialHotLineStaticPart; any Throwable it
            // raises is rethrown as a RuntimeException.
            JoinPoint point = Factory.makeJP(dialHotLineStaticPart, this, this);
            CheckPermissionAop.aspectOf().checkPermission(new DialHotLineClosure(new Object[]{this, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw new RuntimeException(throwable);
        }
    }

    /**
     * ACTION_DIAL opens the phone app with the number filled in rather than placing the call
     * itself.
     */
    static final void dialHotLine_aroundBody0(CashSuccessActivity activity, JoinPoint point) {
        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
        dialIntent.setData(Uri.parse("tel:4000000000"));
        activity.startActivity(dialIntent);
    }

    private void showMapDialog() {

        // Order matters: onTextItemClick treats position 0 as Baidu and 1 as Gaode.
        List<String> items = new ArrayList<>();
        items.add("百度地图");
        items.add("高德地图");
        BottomSheetTextItemDialog.newInstance(items, this).show(getSupportFragmentManager(), BottomSheetTextItemDialog.class.getSimpleName());
    }

    @Override
    public void onBackPressed() {
        //禁止返回
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwarded after the activity's own pause so the map view pauses with the page.
        mViewDelegate.onMapPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mViewDelegate.onMapResume();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map view store its own state in the same bundle that onCreate later passes back
        // to it.
        mViewDelegate.onMapSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Location updates stop before the map view is destroyed and before the superclass
        // teardown runs.
        locationHelper.stopLocation();
        locationHelper.onDestroy();

        mViewDelegate.onMapDestroy();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // The container starts navigation only once a destination exists; the more button opens
        // the popup.
        if (v.getId() == R.id.cash_success_container_ll) {
            if (origin == null) {
                // Without a fix or saved values origin stays null, and the map app starts from
                // its own position.
                String spLat = SpUtils.getString(this, "sp_lat");
                String spLon = SpUtils.getString(this, "sp_lon");
                // Used only when both saved values are non-empty; a saved value that is not a
                // number makes parseDouble throw.
                if (!TextUtils.isEmpty(spLat) && !TextUtils.isEmpty(spLon)) {
                    origin = new LatLng(Double.parseDouble(spLat),
                            Double.parseDouble(spLon));
                }
            }
            // Destination is null until the result request succeeds, so the map choice is not
            // offered without it.
            if (destination == null) {
                ToastUtils.showCommonToastFromBottom(this, "请求数据异常,请退出界面重试");
                return;
            }
            showMapDialog();
        } else if (v.getId() == R.id.cash_success_more_fl) {
            showDownPop(v);
        }
    }

    @Override
    public void onTextItemClick(DialogFragment dialogFragment, String content, int position) {
        dialogFragment.dismiss();
        switch (position) {
            case 0://"百度地图"
                // Baidu receives the origin, which may still be null; Gaode receives only the
                // destination.
                boolean baiduNavigateSuc = mapUtil.naviBaiduMap(this, origin, destination);
                // A false return is reported as the map app not being installed.
                if (!baiduNavigateSuc) {
                    ToastUtils.showCommonToastFromBottom(this, "未安装百度地图，请安装后重试");
                }
                break;
            case 1:// "高德地图"
                boolean gaodeNavigateSuc = mapUtil.naviGaoDeMap(this, destination);
                if (!gaodeNavigateSuc) {
                    ToastUtils.showCommonToastFromBottom(this, "未安装高德地图，请安装后重试");
                }
                break;
        }
    }
}
