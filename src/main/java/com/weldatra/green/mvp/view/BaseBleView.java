package com.weldatra.green.mvp.view;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.weldatra.bluetooth.BleConnectView;
import com.weldatra.bluetooth.ConnectState;
import com.weldatra.green.R;
import com.weldatra.mvp.view.ViewDelegate;

/**
 * View of a screen that needs the Bluetooth unlocker (see ActivityPresenterBleDelegate). Its layout
 * has a {@link BleConnectView} {@code blv_status}; the page content is shown through
 * {@link #onChangeToConnectStatus(boolean)} once the unlocker is connected and the collect has
 * begun, and hidden whenever the link is down.
 */
public abstract class BaseBleView extends ViewDelegate {

    @BindView(R.id.blv_status)
    BleConnectView mBleConnectView;

    private boolean isCollectBegin;

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        onChangeToConnectStatus(false);
    }

    /**
     * Shows (true) or hides (false) the page content.
     */
    protected abstract void onChangeToConnectStatus(boolean connected);

    /**
     * The box is open: the content stays shown while the unlocker is connected.
     */
    public void changeCollectStatus() {
        isCollectBegin = true;
        mBleConnectView.setVisibility(View.GONE);
        onChangeToConnectStatus(true);
    }

    public void changeToConnectStatus() {
        mBleConnectView.setConnectState(ConnectState.CONNECT);
        mBleConnectView.setVisibility(isCollectBegin ? View.GONE : View.VISIBLE);
        onChangeToConnectStatus(isCollectBegin);
    }

    public void changeToNotConnectStatus() {
        mBleConnectView.setConnectState(ConnectState.NOT_CONNECT);
        mBleConnectView.setVisibility(View.VISIBLE);
        onChangeToConnectStatus(false);
    }

    public void changeToReconnectStatus() {
        mBleConnectView.setConnectState(ConnectState.RECONNECT);
        mBleConnectView.setVisibility(View.VISIBLE);
        onChangeToConnectStatus(false);
    }

    public void setOnReconnectListener(BleConnectView.OnReconnectListener listener) {
        mBleConnectView.setOnReconnectListener(listener);
    }
}
