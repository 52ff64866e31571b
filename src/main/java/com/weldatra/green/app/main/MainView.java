/*
 * Holds the main screen's widgets and turns account data from MainActivity into UI: header texts
 * and avatar, the drawer menu fragment and a four-column function grid. initWidget must run first,
 * since it creates the menu fragment, the navigation-bar icons and the grid adapter that the other
 * methods use. The grid is rebuilt from the account's property string on each notifyProperty call,
 * and a tap on an item sends its key back to MainActivity.onMenuItemClick.
 */
package com.weldatra.green.app.main;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.proxy.ImageLoaderProxy;
import com.weldatra.basics.utils.DisplayUtils;
import com.weldatra.basics.utils.ViewEventUtils;
import com.weldatra.basics.view.alpha.AlphaImageView;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.app.main.menu.MainMenuFragment;
import com.weldatra.green.entity.AccountInfo;
import com.weldatra.green.entity.MenuFuncBean;
import com.weldatra.green.utils.CommonUtil;
import com.weldatra.green.view.ptr.MoonPtrFrameLayout;
import com.weldatra.green.view.ptr.PtrCheckHandler;
import com.weldatra.mvp.view.ViewDelegate;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MainView extends ViewDelegate {

  @BindView(R.id.activity_main_mobile_tv) TextView mMobileTv;
  @BindView(R.id.activity_main_address_tv) TextView mAddressTv;
  @BindView(R.id.iv_main_head) CircleImageView mIvHead;
  @BindView(R.id.activity_main_net) TextView mTvNetName;
  @BindView(R.id.navigationbar) NavigationBar mNavigationBar;
  @BindView(R.id.tv_main_name) TextView mTvName;
  @BindView(R.id.main_ptr_container) MoonPtrFrameLayout mMoonPtrContainer;
  @BindView(R.id.iv_company) ImageView mIvCompany;
  @BindView(R.id.rv_function) RecyclerView mRvFunction;
  @BindView(R.id.dl_main) DrawerLayout mDrawerLayout;
  @BindView(R.id.main_menu) View mMainMenuRootView;
  @BindView(R.id.main_tv_net_status) TextView mTvNetStatus;

  private MainMenuFragment mMenuFragment;
  private AlphaImageView mMenuV;
  private AlphaImageView mMenuItemView;
  private AlphaImageView mMenuRightItemView;
  public static final String TAG = "MainView";
  private String property;
  private FunctionAdapter functionAdapter;

  /**
   * The banner is hidden on success and shown on failure.
   */
  public void showNetStatus(boolean isSuccess) {
    mTvNetStatus.setVisibility(isSuccess ? View.GONE : View.VISIBLE);
  }

  public void addDrawerListener(DrawerLayout.DrawerListener drawerListener) {
    mDrawerLayout.addDrawerListener(drawerListener);
  }

  /**
   * Checks the drawer state first so a repeat tap does not reopen an open drawer; closeMenu
   * mirrors this for closing.
   */
  public void openMenu() {
    if (!mDrawerLayout.isDrawerOpen(getMenuRootView())) {
      mDrawerLayout.openDrawer(getMenuRootView());
    }
  }

  public void closeMenu() {
    if (mDrawerLayout.isDrawerOpen(getMenuRootView())) {
      mDrawerLayout.closeDrawer(getMenuRootView());
    }
  }

  public void bindMenuItemListener(View.OnClickListener listener) {
    mMenuItemView.setOnClickListener(listener);
  }

  public void setNameView(String name) {
    mTvName.setText(name);
  }

  private View getMenuRootView() {
    return mMainMenuRootView;
  }

  public void setMobileVew(String name) {
    mMobileTv.setText(name);
  }

  public void setCompanyMark(String url) {
    ImageLoaderProxy.loadImageFromUrl(getActivity(), url, mIvCompany);
  }

  public void refreshComplete() {
    mMoonPtrContainer.refreshComplete();
  }

  public void setMenuPageData(AccountInfo data) {
    mMenuFragment.refreshPageData(data);
  }

  @Override
  public int getRootLayoutId() {
    return R.layout.activity_main;
  }

  @Override
  public void initWidget(Bundle bundle) {
    // The menu fragment is added into the main_menu container, the same view openMenu and
    // closeMenu slide in and out as the drawer.
    mMenuFragment = new MainMenuFragment();
    getActivity().getSupportFragmentManager()
        .beginTransaction()
        .add(R.id.main_menu, mMenuFragment)
        .commit();

    // initReView must run before initFunctionData, which sets the click listener on the adapter
    // initReView creates.
    initReView();

    initFunctionData();

    // The navigation-bar icons are created here, so the click setters below skip them if called
    // before this point.
    mMenuRightItemView = new AlphaImageView(getActivity());
    mMenuRightItemView.setImageResource(R.drawable.ic_sos);

    mMenuV = new AlphaImageView(getActivity());
    mMenuV.setBackgroundResource(R.drawable.add_manage_menu);

    mNavigationBar.titleTextColor(R.color.navigationBar_title_color)
        .contentInset(DisplayUtils.dp2px(getActivity(), 18))
        .addItemInLeft(mMenuV)
        .addItemInRight(mMenuRightItemView)
        .changeNavigationType(1);

    // The left menu icon is fixed at 30 dp square, and both icons get their touch area widened by
    // 15 on every side.
    LinearLayout.LayoutParams mMenuVParams =
        new LinearLayout.LayoutParams(DisplayUtils.dp2px(getActivity(), 30),
            DisplayUtils.dp2px(getActivity(), 30));
    mMenuV.setLayoutParams(mMenuVParams);

    ViewEventUtils.expandViewTouchDelegate(mMenuV, 15, 15, 15, 15);
    ViewEventUtils.expandViewTouchDelegate(mMenuRightItemView, 15, 15, 15, 15);

  }

  private void initReView() {
    // Four columns, so for example nine RFID entries fill two full rows and one cell of a third.
    mRvFunction.setLayoutManager(new GridLayoutManager(getActivity(), 4));
    functionAdapter = new FunctionAdapter();
    mRvFunction.setAdapter(functionAdapter);
  }

  public void loadHeadImage(String url) {
    ImageLoaderProxy.loadHeaderImageFromUrl(getActivity(), url, mIvHead);
  }

  public void setAddressView(String address) {
    // Prefixes a fixed label to the value; setNetName does the same.
    mAddressTv.setText("公司：" + address);
  }

  public void setNetName(String netName) {
    mTvNetName.setText("组织：" + netName);
  }

  public void setCollectAndDeliveryCount(int collectCount, int deliveryCount) {

  }

  public void setMenuRightItemClick(View.OnClickListener listener) {
    if (mMenuRightItemView != null) {
      mMenuRightItemView.setOnClickListener(listener);
    }
  }

  public void setMenuMoreItemClick(View.OnClickListener listener) {
    if (mMenuV != null) {
      mMenuV.setOnClickListener(listener);
    }
  }

  public void changeBottomUI(boolean property) {
    return;
  }

  /**
   * Stores the property before rebuilding because getFunctionData reads the field; the RFID flag
   * is read from the device on every call.
   */
  public void notifyProperty(String property) {
    this.property = property;
      functionAdapter.setNewData(getFunctionData(CommonUtil.isRFIDDevice()));
  }

  private List<MenuFuncBean> getFunctionData(boolean isRfid) {
    // Each group is enabled by a substring match: a property containing SendReceive and Package on
    // a non-RFID device yields send, receive, packageSend, packageManage and packageReceive, five
    // items, while a null property yields an empty grid.
    boolean packageProperty = property != null && property.indexOf("Package") != -1;
    boolean sendReceiveProperty = property != null && property.indexOf("SendReceive") != -1;
    boolean expressProperty = property != null && property.indexOf("Express") != -1;
    List<MenuFuncBean> data = new ArrayList<>();

    // The list order sets the grid order: send/receive first, then the package group, each with
    // its RFID pair only on RFID devices, then pay.
    if (sendReceiveProperty) {
      // The third argument is the key passed to MainActivity.onMenuItemClick, so it must match one
      // of its cases.
      data.add(new MenuFuncBean("发货", R.drawable.send_goods_icon, "send"));
      data.add(new MenuFuncBean("收货", R.drawable.receive_goods_icon, "receive"));
      if (isRfid) {
        data.add(new MenuFuncBean("rfid发货", R.drawable.send_rfid_goods_icon, "rfidSend"));
        data.add(new MenuFuncBean("rfid收货", R.drawable.receive_rfid_goods_icon, "rfidReceive"));
      }
    }
    if (packageProperty) {
      data.add(new MenuFuncBean("集包发货", R.drawable.send_batch_goods_icon, "packageSend"));
      data.add(new MenuFuncBean("集包管理", R.drawable.batch_manage_icon, "packageManage"));
      data.add(new MenuFuncBean("集包收货", R.drawable.receive_batch_goods_icon, "packageReceive"));
      if (isRfid) {
        data.add(new MenuFuncBean("rfid集包发货", R.drawable.send_rfid_goods_icon, "rfidPackageSend"));
        data.add(new MenuFuncBean("rfid集包收货", R.drawable.receive_rfid_goods_icon, "rfidPackageReceive"));
      }
    }
    if (expressProperty) {
      data.add(new MenuFuncBean("支付开锁", R.drawable.pay_box_icon, "payOpenBox"));
      data.add(new MenuFuncBean("支付记录", R.drawable.pay_box_icon, "payRecords"));
    }
    return data;
  }

  private void initFunctionData() {
    // The click handler casts the host activity to MainActivity, so any other host throws
    // ClassCastException on the first tap.
    functionAdapter.setOnFunctionClickListener(new FunctionAdapter.OnFunctionClickListener() {
      @Override public void onFunctionClick(String key) {
        ((MainActivity) getActivity()).onMenuItemClick(key);
      }
    });
  }

  /**
   * MainActivity's handler sets its pull flag and reloads, then calls refreshComplete to end the
   * pull.
   */
  public void setPtrHandler(PtrCheckHandler ptrCheckHandler) {
    mMoonPtrContainer.setPtrHandler(ptrCheckHandler);
  }
}
