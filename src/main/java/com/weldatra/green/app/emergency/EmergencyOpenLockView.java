/*
 * View delegate for the unlock screen. It shows the Bluetooth connection state in a BleConnectView
 * and sets up the navigation bar with a back button. The activity calls the state methods from its
 * broadcast handling and routes the view's reconnect tap to the service.
 */
package com.weldatra.green.app.emergency;

import android.os.Bundle;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.bluetooth.BleConnectView;
import com.weldatra.bluetooth.ConnectState;
import com.weldatra.green.R;
import com.weldatra.mvp.view.ViewDelegate;

public class EmergencyOpenLockView extends ViewDelegate {
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.emergency_open_lock_blv_status)
    BleConnectView mBleConnectView;


    /**
     * 蓝牙连接状态切换为重连中
     */
    public void changeToReconnectStatus() {
        mBleConnectView.setConnectState(ConnectState.RECONNECT);
    }

    /**
     * 蓝牙连接状态切换为没有连接
     */
    public void changeToNotConnectStatus() {
        mBleConnectView.setConnectState(ConnectState.NOT_CONNECT);
    }

    /**
     * Used when the service reports connection code 1.
     */
    public void changeToConnectStatus() {
        mBleConnectView.setConnectState(ConnectState.CONNECT);
    }

    /**
     * BleConnectView keeps the listener. The activity passes one that shows the reconnecting state
     * and calls the service's reconnect.
     */
    public void setOnReconnectListener(BleConnectView.OnReconnectListener listener) {
        mBleConnectView.setOnReconnectListener(listener);
    }


    @Override
    public int getRootLayoutId() {
        return R.layout.activity_emergency_open_lock;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_emergency_ready_open);
    }
}
