/*
 * Base presenter for lock screens that talk to a BLE lock through BleService. onCreate binds the
 * service and builds a filter for system Bluetooth events and the service's custom actions.
 * Between onResume and onPause, a receiver turns those broadcasts into view status changes and
 * abstract callbacks that subclasses implement. A monitor broadcast first triggers a server query
 * through the model, and the CollectOpenLock reply, kept in mOpenLock, decides whether to open the
 * lock, report a result, or move on to the collection success screen.
 */
package com.weldatra.green.mvp.presenter;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.WindowManager;

import com.weldatra.basics.utils.Go;
import com.weldatra.bluetooth.BleConnectView;
import com.weldatra.bluetooth.BleService;
import com.weldatra.bluetooth.MonitorState;
import com.weldatra.bluetooth.OpenState;
import com.weldatra.green.app.collect.CollectExpressSuccessActivity;
import com.weldatra.green.entity.BindLock;
import com.weldatra.green.entity.CollectOpenLock;
import com.weldatra.green.entity.CollectOrderInfo;
import com.weldatra.green.mvp.model.BaseBleModel;
import com.weldatra.green.mvp.view.BaseBleView;
import com.weldatra.green.utils.CacheDataManager;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.ToastUtils;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;

public abstract class ActivityPresenterBleDelegate<M extends BaseBleModel, V extends BaseBleView> extends ActivityPresenterDelegate<M, V> {

    /**
     * Lock passed in by the launching intent under "BindLock". When it is absent, deviceId()
     * yields an empty string and the connection cache gets id 0.
     */
    protected BindLock mBindLock;

    /**
     * Latest server reply from collectOpenLock; openUpload does nothing while it is null.
     */
    protected CollectOpenLock mOpenLock;

    protected BleService mBleService;

    protected IntentFilter filterBle;

    protected Intent mBleIntent;

    protected ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            BleService.LocalBinder binder = (BleService.LocalBinder) service;
            mBleService = binder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };
    protected BluetoothReceiver bluetoothReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // When a lock was passed, the service is bound with its mac, pin and id as extras.
        mBindLock = (BindLock) intent.getSerializableExtra("BindLock");
        if (mBindLock != null) {
            Intent bleService = new Intent(this, BleService.class);
            bleService.putExtra("mac", mBindLock.mac).putExtra("pin", mBindLock.pin).putExtra("device_id", mBindLock.id);
            bindService(bleService, mConnection, BIND_AUTO_CREATE);
        }
        filterBle = new IntentFilter();
        filterBle.addAction(BluetoothDevice.ACTION_FOUND);
        filterBle.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filterBle.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
        filterBle.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Custom action strings sent by the service; onReceive compares against the same literals,
        // so the two must stay in sync.
        filterBle.addAction("moon.com.qbox.bluetooth.connect");
        filterBle.addAction("moon.com.qbox.bluetooth.init");
        filterBle.addAction("moon.com.qbox.bluetooth.monitor");
        filterBle.addAction("moon.com.qbox.bluetooth.open");
        bluetoothReceiver = new BluetoothReceiver();
        mBleIntent = new Intent(this, BleService.class);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//打开屏幕常亮
        // This second bind uses an intent without lock extras, so it runs even when no BindLock
        // was supplied.
        bindService(mBleIntent, mConnection, BIND_AUTO_CREATE);
        mViewDelegate.setOnReconnectListener(new BleConnectView.OnReconnectListener() {
            @Override
            public void onReconnect(View view) {
                // The view shows reconnecting status first, then the service is asked to
                // reconnect.
                mViewDelegate.changeToReconnectStatus();
                mBleService.reconnect();
            }
        });
    }

    /**
     * 蓝牙连接成功
     */
    protected abstract void onBleConnectSuccessed();

    /**
     * 蓝牙连接失败
     */
    protected abstract void onBleConnectFailed();

    /**
     * 蓝牙断开连接
     */
    protected abstract void onBleDisconnected();

    /**
     * 门锁打开结果
     */
    protected abstract void onBleOpenSuccessed(OpenState result);

    /**
     * 门锁打开失败
     */
    protected abstract void onBleOpenFailed(OpenState result);

    /**
     * 门锁未响应
     */
    protected abstract void onBleLockUnresponsive(OpenState result);

    protected abstract void onBleMonitor(String lockId, MonitorState monitorState);

    @Override
    protected void onDestroy() {
        if (mConnection != null) {
            unbindService(mConnection);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume, this keeps the receiver registered only while the screen is in the
        // foreground, so broadcasts that arrive while paused are missed.
        unregisterReceiver(bluetoothReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(bluetoothReceiver, filterBle);
    }

    protected abstract void onRefreshView();

    /**
     * Actions in the filter that are not tested below, such as bond or adapter state changes, are
     * ignored.
     */
    class BluetoothReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_PAIRING_REQUEST.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                try {
                    // abortBroadcast stops the ordered pairing broadcast from reaching
                    // lower-priority receivers, so the service handles the pairing itself.
                    abortBroadcast();//终止广播，由服务处理配对
                    mBleService.handlePairingRequest(device);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("moon.com.qbox.bluetooth.connect".equals(action)) {
                // A missing extra reads as 0 and is treated as a failed connection.
                int status = intent.getIntExtra("connection", 0);
                // The cache marks a device connected only for status 1 with a BindLock present.
                // For example, status 2 with lock id 7 records (false, 7), and without a lock the
                // id is 0.
                CacheDataManager.getInstance().setConnectedDevice(status == 1 && mBindLock != null, mBindLock == null ? 0 : mBindLock.id);
                // Statuses other than 0, 1 and 2 still update the cache above but trigger no
                // callback or view change.
                switch (status) {
                    case 0:
                        onBleConnectFailed();
                        mViewDelegate.changeToNotConnectStatus();
                        break;
                    case 1:
                        onBleConnectSuccessed();
                        mViewDelegate.changeToConnectStatus();
                        break;
                    case 2:
                        onBleDisconnected();
                        mViewDelegate.changeToReconnectStatus();
                        break;
                }
            } else if ("moon.com.qbox.bluetooth.monitor".equals(action)) {
                String lockId = intent.getStringExtra("lock_id");
                MonitorState state = (MonitorState) intent.getSerializableExtra("monitor");
                // The server query is asynchronous, so onBleMonitor runs before the reply to
                // collectOpenLock arrives.
                collectOpenLock(lockId, state);
                onBleMonitor(lockId, state);
            } else if ("moon.com.qbox.bluetooth.open".equals(action)) {
                //开门的结果
                OpenState result = (OpenState) intent.getSerializableExtra("open");
                // Any other result, including null, is dropped here.
                if (result == OpenState.OPEN_SUCCESS) {
                    onBleOpenSuccessed(result);
                } else if (result == OpenState.OPEN_FAIL) {
                    onBleOpenFailed(result);
                } else if (result == OpenState.LOCK_UNRESPONSIVE) {
                    onBleLockUnresponsive(result);
                }
            }
        }
    }

    /**
     * 开锁上报
     */
    protected void openUpload(OpenState state) {
        // Uploads are skipped until a collectOpenLock reply has supplied the box id.
        if (mOpenLock == null) {
            return;
        }
        // Both callbacks are empty, so upload success or failure never reaches the screen.
        mModelDelegate.openUpload(this, String.valueOf(mOpenLock.boxId), deviceId(), state, new OnResultListener<SuccessNoneBean>() {
            @Override
            public void onResult(SuccessNoneBean result) {
            }

            @Override
            public void onFailed(String message) {

            }
        });
    }

    private String deviceId() {
        // Returns an empty string when no lock was passed; for example, lock id 42 gives "42".
        return mBindLock == null ? "" : String.valueOf(mBindLock.id);
    }

    protected void collectOpenLock(String lockId, MonitorState monitorState) {
        mModelDelegate.reqCollectOpenLock(this, lockId, deviceId(), new OnResultListener<CollectOpenLock>() {
            @Override
            public void onResult(CollectOpenLock openLock) {
                // Stored before branching so that the openUpload calls below read this reply's
                // boxId.
                mOpenLock = openLock;
                if (openLock.canOpen) {
                    // With canOpen set, an already opened lock is reported as OPEN_SUCCESS and the
                    // view is refreshed, and an unopened lock is opened through the service. Any
                    // other state, null included, is reported as LOCK_ABNORMAL with a damaged-box
                    // toast.
                    if (monitorState == MonitorState.LOCK_OPENED) {
                        openUpload(OpenState.OPEN_SUCCESS);
                        mViewDelegate.changeCollectStatus();
                        onRefreshView();
                    } else if (monitorState == MonitorState.LOCK_UNOPENED) {
                        mBleService.openLock();
                    } else {
                        openUpload(OpenState.LOCK_ABNORMAL);
                        ToastUtils.showCommonToastFromBottom(ActivityPresenterBleDelegate.this, "盒子已经损坏,请联系客服人员");
                    }
                } else {
                    // When the server refuses opening, only a used box with order info moves on:
                    // the success screen receives the order and the lock, and this activity
                    // finishes. Otherwise nothing happens.
                    if (openLock.used) {
                        CollectOrderInfo orderInfo=openLock.boxOrderVO;
                        if (orderInfo != null) {
                            Intent intent = new Intent(ActivityPresenterBleDelegate.this, CollectExpressSuccessActivity.class);
                            intent.putExtra("order_info", orderInfo);
                            intent.putExtra("BindLock", mBindLock);
                            Go.startActivityAndFinishSelf(ActivityPresenterBleDelegate.this, intent);
                        }
                    }
                }
            }

            @Override
            public void onFailed(String message) {
                // A failure only shows the server message; mOpenLock keeps its previous value.
                ToastUtils.showCommonToastFromBottom(ActivityPresenterBleDelegate.this, message);
            }
        });
    }
}
