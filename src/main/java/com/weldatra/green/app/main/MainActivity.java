/*
 * Drives the home screen: it loads the account info through MainModel, caches it in
 * CacheDataManager and passes its fields to MainView. It also routes taps on the function grid,
 * the QR icon and the navigation bar to other screens. Account info is fetched with a loading
 * dialog on the first resume, silently on later resumes and on NeedToRefresh bus events, and
 * without the dialog during pull-to-refresh, where the pull header shows progress instead. The bus
 * subscription is registered in onCreate and removed in onDestroy, and the rescue-call button
 * dials only through a permission-checking aspect.
 */
package com.weldatra.green.app.main;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.weldatra.aspect.permission.CheckPermission;
import com.weldatra.aspect.permission.CheckPermissionAop;
import com.weldatra.basics.utils.SpUtils;
import com.weldatra.green.R;
import com.weldatra.green.app.box.OpenBoxActivity;
import com.weldatra.green.app.collect.CollectActivity;
import com.weldatra.green.app.collect.CollectWithRfidActivity;
import com.weldatra.green.app.collect.SendBatchActivity;
import com.weldatra.green.app.delivery.BatchManageActivity;
import com.weldatra.green.app.delivery.DeliveryActivity;
import com.weldatra.green.app.delivery.DeliveryModel;
import com.weldatra.green.app.delivery.DeliveryWithRfidActivity;
import com.weldatra.green.app.order.record.OrderRecordsActivity;
import com.weldatra.green.app.receive.BatchReceiveActivity;
import com.weldatra.green.app.shopping.ProductListActivity;
import com.weldatra.green.aspect.data.CheckAccountInfo;
import com.weldatra.green.dialog.MoonBoxAlertLevelDialog;
import com.weldatra.green.entity.AccountInfo;
import com.weldatra.green.entity.RxBusEntity.NeedToRefresh;
import com.weldatra.green.entity.RxBusEntity.RefreshAccountInfo;
import com.weldatra.green.utils.CacheDataManager;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RxBus;
import com.weldatra.green.utils.ToastUtils;
import com.weldatra.green.view.ptr.PtrCheckHandler;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

import in.srain.cube.views.ptr.PtrFrameLayout;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

@MVPRouter(modelDelegate = MainModel.class, viewDelegate = MainView.class)
public class MainActivity extends ActivityPresenterDelegate<MainModel, MainView>
    implements View.OnClickListener {

  public static final int ONE_CAPTURE_REQUEST = 101;
  public static final String BIND_LOCK = "BindLock";
  private DeliveryModel deliveryModel = null;

  /**
   * Lets onResume tell the first resume after creation, which shows the loading dialog, from every
   * later one, which reloads silently.
   */
  private boolean isFirstLoad = true;
  /**
   * True only while a pull-to-refresh request is in flight; it turns off the loading dialog for
   * that request and is cleared again in onComplete.
   */
  private boolean isRefresh;

  @Override
  public boolean hasFinishAnimation() {
    return false;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Subscribes before any request is made; the subscription is keyed on this activity so
    // unregisterRefreshRxBus can release it in onDestroy.
    registerRefreshRxBus();
    deliveryModel = new DeliveryModel();

    //标记app已非首次使用
    SpUtils.putBoolean(MainActivity.this, "sp_first_use", false);

    mViewDelegate.setOnClickListener(this, R.id.activity_main_qrcode_iv);

    mViewDelegate.setMenuRightItemClick(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showRescueMobileDialog();
      }
    });

    mViewDelegate.setMenuMoreItemClick(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        mViewDelegate.openMenu();
      }
    });

    // Pull-to-refresh sets isRefresh before requesting, so getAccountInfoAndShowProgress passes
    // showProgress false and the pull header stays the only indicator until refreshComplete.
    mViewDelegate.setPtrHandler(new PtrCheckHandler() {
      @Override
      public void onRefreshBegin(PtrFrameLayout frame) {
        isRefresh = true;
        getAccountInfoAndShowProgress();
      }
    });
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  protected void onDestroy() {
    // Unsubscribes before super.onDestroy so no NeedToRefresh event starts a reload for a
    // destroyed activity.
    unregisterRefreshRxBus();
    super.onDestroy();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The first resume follows onCreate and shows the loading dialog; later resumes, such as
    // coming back from a screen opened from the grid, reload without it.
    if (isFirstLoad) {
      isFirstLoad = false;
      getAccountInfoAndShowProgress();
    } else {
      getAccountInfoSilently();
    }
  }

  private void toOpenBox() {
    Intent intent = new Intent(MainActivity.this, OpenBoxActivity.class);
    startActivity(intent);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.activity_main_qrcode_iv:
        //打开箱子操作
        toOpenBox();
        break;
    }
  }

  private void goPayRecords() {
    Intent i = new Intent(this, OrderRecordsActivity.class);
    startActivity(i);
  }

  public void goPayOpenBox() {
    Intent intent = new Intent(MainActivity.this, ProductListActivity.class);
    startActivity(intent);
  }

  @CheckAccountInfo(refreshData = true)
  private void goCollectExpress() {
    Intent goCollectActIntent = new Intent(this, CollectActivity.class);
    startActivity(goCollectActIntent);
  }

  @CheckAccountInfo(refreshData = true)
  private void goDeliveryExpress() {

    Intent goDeliveryActIntent = new Intent(this, DeliveryActivity.class);
    startActivity(goDeliveryActIntent);
  }

  public void goSendRfid() {
    Intent intent = new Intent(MainActivity.this, CollectWithRfidActivity.class);
    startActivity(intent);
  }

  public void goReceiveRfid() {
    Intent intent = new Intent(MainActivity.this, DeliveryWithRfidActivity.class);
    startActivity(intent);
  }

  private void goPackageSend(String type) {
    Intent intent = new Intent(MainActivity.this, SendBatchActivity.class);
    intent.putExtra("type", type);
    startActivity(intent);
  }

  private void goPackageReceive(String type) {
    Intent intent = new Intent(MainActivity.this, BatchReceiveActivity.class);
    intent.putExtra("type", type);
    startActivity(intent);
  }

  private void goPackageManage(String type) {
    Intent goPkgManageIntent = new Intent(MainActivity.this, BatchManageActivity.class);
    goPkgManageIntent.putExtra("type", type);
    startActivity(goPkgManageIntent);
  }

  /**
   * Dispatches the key of a tapped grid item; the keys are those MainView.getFunctionData assigns,
   * and an unmatched key does nothing. The package screens get a type extra of scan or rfid so one
   * activity serves both modes, while single send and receive use separate RFID activities;
   * packageManage is only ever opened in scan mode.
   */
  public void onMenuItemClick(String key) {
    switch (key) {
      case "send" :
        goCollectExpress();
        break;
      case "receive" :
        goDeliveryExpress();
        break;
      case "packageSend" :
        goPackageSend("scan");
        break;
      case "packageReceive" :
        goPackageReceive("scan");
        break;
      case "packageManage" :
        goPackageManage("scan");
        break;
      case "rfidSend" :
        goSendRfid();
        break;
      case "rfidReceive" :
        goReceiveRfid();
        break;
      case "rfidPackageSend" :
        goPackageSend("rfid");
        break;
      case "rfidPackageReceive" :
        goPackageReceive("rfid");
        break;
      case "payOpenBox":
        goPayOpenBox();
        break;
      case "payRecords":
        goPayRecords();
        break;
      default:
        break;
    }
  }

  private void getAccountInfoAndShowProgress() {
    // Passes !isRefresh as showProgress: on first load isRefresh is false so the dialog appears,
    // during pull-to-refresh it is true so the dialog is suppressed.
    mModelDelegate.reqAccountInfo(this, !isRefresh, new OnResultListener<AccountInfo>() {
      @Override public void onResult(AccountInfo result) {
        onAccountInfo(result);
      }

      // Resets the pull flag and ends the pull header animation; the view delegate is null-checked
      // before use.
      @Override public void onComplete() {
        super.onComplete();
        isRefresh = false;
        if(mViewDelegate != null){
          mViewDelegate.refreshComplete();
        }
      }

      // Caches the result app-wide before updating the page, so other screens reading
      // CacheDataManager see the same account data.
      public void onAccountInfo(AccountInfo accountInfo) {
        CacheDataManager.getInstance().setAccountInfo(accountInfo);
        refreshPageData(accountInfo);
      }

      @Override public void onFailed(String message) {
        ToastUtils.showCommonToastFromBottom(MainActivity.this, message);
      }
    });
  }

  /**
   * Has no onComplete override, so it never touches isRefresh or the pull header; besides updating
   * the page it posts RefreshAccountInfo so other subscribers receive the new data.
   */
  private void getAccountInfoSilently(){
    mModelDelegate.reqAccountInfo(this, false, new OnResultListener<AccountInfo>() {
      @Override public void onResult(AccountInfo result) {
        onAccountInfo(result);
      }

      public void onAccountInfo(AccountInfo accountInfo) {
        CacheDataManager.getInstance().setAccountInfo(accountInfo);
        refreshPageData(accountInfo);
        // Posts a RefreshAccountInfo event, a different type from the NeedToRefresh events this
        // activity listens for.
        RxBus.getInstance().post(new RefreshAccountInfo(accountInfo));
      }

      @Override public void onFailed(String message) {
        ToastUtils.showCommonToastFromBottom(MainActivity.this, message);
      }
    });
  }

  /**
   * Does nothing when either the info or the view delegate is null; otherwise fills the header
   * texts and avatar, the drawer menu, and, through notifyProperty, rebuilds the function grid
   * from the account's property string.
   */
  public void refreshPageData(AccountInfo accountInfo) {
    if (null != accountInfo && mViewDelegate != null) {
      mViewDelegate.loadHeadImage(accountInfo.getPortraitIconUrl());
      mViewDelegate.setCollectAndDeliveryCount(accountInfo.getTodayCollectNum(),
          accountInfo.getTodayDeliveryNum());
      mViewDelegate.setNameView(accountInfo.getName());
      mViewDelegate.setMenuPageData(accountInfo);
      mViewDelegate.setMobileVew(accountInfo.getMobile());
      mViewDelegate.setAddressView(accountInfo.getCompany());
      mViewDelegate.setNetName(accountInfo.getNet());
      mViewDelegate.notifyProperty(accountInfo.getProperty());
    }
  }

  private void registerRefreshRxBus() {
    // Events are observed on the main thread because the handler ends in view updates; errors are
    // shown as a toast, skipping a null throwable.
    RxBus.getInstance().addSubscription(this,
        RxBus.getInstance()
            .toObservable(NeedToRefresh.class)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<NeedToRefresh>() {
              @Override
              public void call(NeedToRefresh needToRefresh) {
                getAccountInfoSilently();  // refresh accountInfo.
              }
            }, new Action1<Throwable>() {
              @Override public void call(Throwable throwable) {
                if (null != throwable) {
                  ToastUtils.showCommonToastFromBottom(MainActivity.this, throwable.getMessage());
                }
              }
            }));
  }

  private void unregisterRefreshRxBus() {
    RxBus.getInstance().unSubscribe(this);
  }

  /**
   * Builds a two-button confirm dialog; the negative button has no listener and the positive one
   * passes the rescue number to dialSOSMobile.
   */
  private void showRescueMobileDialog() {
    MoonBoxAlertLevelDialog.MoonBoxAlertDialogBuilder builder =
        new MoonBoxAlertLevelDialog.MoonBoxAlertDialogBuilder().setMessage("救援电话：010-55550100")
            .setNegativeButton("取消", null)
            .setPositiveButton("拨打", new MoonBoxAlertLevelDialog.AlertLevelDialogListener() {
              @Override public void onClick(DialogFragment dialog, View customView) {
                dialSOSMobile("010-55550100");
              }
            });

    MoonBoxAlertLevelDialog overwhelmDialog = builder.build();

    overwhelmDialog.show(getSupportFragmentManager(), MoonBoxAlertLevelDialog.class.getName());
  }

  /**
   * Does not dial directly: it builds a JoinPoint from the static part and hands a closure holding
   * this activity and the number to CheckPermissionAop.checkPermission, which gets the CALL_PHONE
   * requirement from this annotation; the dial itself is in dialSOSMobile_aroundBody0.
   */
  @CheckPermission(permissions = Manifest.permission.CALL_PHONE, finish = false,
      message = R.string.dial_sos_message)
  private void dialSOSMobile(String mobile) {
    try {
      JoinPoint point = Factory.makeJP(dialSOSMobileStaticPart, this, this, mobile);
      CheckPermissionAop.aspectOf().checkPermission(new DialSOSMobileClosure(new Object[]{this, mobile, point}).linkClosureAndJoinPoint(69648));
    } catch (Throwable throwable) {
      throw new RuntimeException(throwable);
    }
  }

  /**
   * ACTION_DIAL with a tel: URI opens the dialer with the number filled in; it does not place the
   * call itself.
   */
  static final void dialSOSMobile_aroundBody0(MainActivity activity, String mobile, JoinPoint point) {
    Intent intent = new Intent(Intent.ACTION_DIAL);
    intent.setData(Uri.parse("tel:" + mobile));
    activity.startActivity(intent);
  }

  /**
   * Built once when the class loads and shared by every dialSOSMobile call to describe the
   * intercepted method.
   */
  private static final JoinPoint.StaticPart dialSOSMobileStaticPart;

  static {
    Factory factory = new Factory("MainActivity.java", MainActivity.class);
    dialSOSMobileStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "dialSOSMobile",
        "com.weldatra.green.app.main.MainActivity", "java.lang.String", "mobile", "", "void"), 380);
  }

  /**
   * Forwards the listener to the drawer; ignored when the view delegate is null, as is closeMenu
   * below.
   */
  public void addDrawerListener(DrawerLayout.DrawerListener drawerListener) {
    if(mViewDelegate != null) {
      mViewDelegate.addDrawerListener(drawerListener);
    }
  }

  public void closeMenu() {
    if(mViewDelegate != null) {
      mViewDelegate.closeMenu();
    }
  }
}
