/*
 * Drives the emergency unlock screen. It receives the EmergencyOpenLockInfo built on the reason
 * screen, binds BleService, and listens for Bluetooth and service broadcasts while the screen is
 * resumed. A connect broadcast updates the view's connection state. A monitor broadcast records
 * the box id in EmergencyStateManager and, 100 ms later, asks the service to open the lock. An
 * open broadcast shows a confirmation dialog; confirming saves the record through the model, hands
 * earlier screens to ActivityStackManager, starts EmergencyOpenResultActivity, which uploads the
 * saved records, and resets the shared state manager.
 */
package com.weldatra.green.app.emergency;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.weldatra.basics.utils.ActivityStackManager;
import com.weldatra.basics.utils.Go;
import com.weldatra.bluetooth.BleConnectView;
import com.weldatra.bluetooth.BleLog;
import com.weldatra.bluetooth.BleService;
import com.weldatra.bluetooth.MonitorState;
import com.weldatra.bluetooth.OpenState;
import com.weldatra.green.app.delivery.DeliveryExpressActivity;
import com.weldatra.green.dialog.MoonBoxAlertDialog;
import com.weldatra.green.entity.EmergencyOpenLockInfo;
import com.weldatra.green.utils.ToastUtils;
import com.weldatra.green.utils.UmengEventMonitor;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

@MVPRouter(modelDelegate = EmergencyOpenLockModel.class, viewDelegate = EmergencyOpenLockView.class)
public class EmergencyOpenLockActivity extends ActivityPresenterDelegate<EmergencyOpenLockModel, EmergencyOpenLockView> {
    /**
     * Intent extra key for the serialized EmergencyOpenLockInfo; EmergencyReasonActivity also puts
     * its record under this key directly.
     */
    public static final String EXTRA_TYPE = "extra_info";
    /**
     * Registered in onResume and unregistered in onPause, so broadcasts are handled only while the
     * screen is in the foreground.
     */
    private BluetoothStateReceiver bluetoothReceiver;
    private Intent mBleIntent;
    private IntentFilter filterBle;
    /**
     * Assigned asynchronously in onServiceConnected after the bind in onCreate, so code that calls
     * into it needs that connection to have completed.
     */
    private BleService mBleService;
    /**
     * Box id from the latest monitor broadcast that was accepted; passed to openSuccess when the
     * user confirms.
     */
    private String mBoxId;
    /**
     * openSuccess fills in boxNo and deviceId before the record is saved.
     */
    private EmergencyOpenLockInfo mEmergencyOpenLockInfo;//紧急开箱时候传来的数据,到时候上传的时候使用
    /**
     * Built once in onCreate. Its isShowing state tells the delayed open requests that an open
     * result already arrived, and it keeps repeated open broadcasts from showing it twice.
     */
    private MoonBoxAlertDialog mMoonBoxAlertDialog;

    /**
     * Static entry point: puts the record under EXTRA_TYPE and starts this screen through Go.
     */
    public static void openEmergencyLock(Activity activity, EmergencyOpenLockInfo emergencyOpenLockInfo) {
        Intent intent = new Intent(activity, EmergencyOpenLockActivity.class);
        intent.putExtra(EXTRA_TYPE, emergencyOpenLockInfo);
        Go.startActivity(activity, intent);
    }

    /**
     * 开箱成功后保存开锁记录,稍后上报
     */
    private boolean openSuccess(String boxNo) {
        // Completes the record with the box number and the id the service reports for the
        // unlocker, then saves it. The returned flag picks which toast the dialog shows.
        mEmergencyOpenLockInfo.boxNo = boxNo;
        mEmergencyOpenLockInfo.deviceId = mBleService.getUnlockerId();
        boolean kept = mModelDelegate.saveOpenLockInfo(mEmergencyOpenLockInfo);
        // The statistics event is sent whether or not the save succeeded.
        UmengEventMonitor.emergencyOpenLockStatistics(this);
        return kept;
    }

    /**
     * The binder is BleService's LocalBinder, so the cast gives direct access to the running
     * service instance.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            BleService.LocalBinder binder = (BleService.LocalBinder) service;
            mBleService = binder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };
    private boolean alreadOpenedLock = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra must be present, because the next line reads its memo without a null check.
        mEmergencyOpenLockInfo = (EmergencyOpenLockInfo) getIntent().getSerializableExtra(EXTRA_TYPE);

        BleLog.log("dd", mEmergencyOpenLockInfo.memo);
        // The filter mixes system Bluetooth actions with the service's own action strings. The
        // receiver acts only on pairing request, connect, monitor and open.
        filterBle = new IntentFilter();
        filterBle.addAction(BluetoothDevice.ACTION_FOUND);
        filterBle.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filterBle.addAction("android.bluetooth.device.action.PAIRING_REQUEST");
        filterBle.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filterBle.addAction("moon.com.qbox.bluetooth.connect");
        filterBle.addAction("moon.com.qbox.bluetooth.init");
        filterBle.addAction("moon.com.qbox.bluetooth.monitor");
        filterBle.addAction("moon.com.qbox.bluetooth.open");
        bluetoothReceiver = new BluetoothStateReceiver();
        mBleIntent = new Intent(this, BleService.class);
        // Keeps the screen on while the user waits for the exchange with the lock.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // BIND_AUTO_CREATE creates the service if needed. mBleService is filled in later by the
        // connection callback.
        bindService(mBleIntent, mConnection, BIND_AUTO_CREATE);

        // A reconnect tap shows the reconnecting state first and then asks the service to
        // reconnect. A later connect broadcast sets the actual state.
        mViewDelegate.setOnReconnectListener(new BleConnectView.OnReconnectListener() {
            @Override
            public void onReconnect(View view) {
                mViewDelegate.changeToReconnectStatus();
                mBleService.reconnect();
            }
        });

        // Asks the user whether the lock opened. "否" only dismisses the dialog, so a later open
        // broadcast can show it again.
        mMoonBoxAlertDialog = new MoonBoxAlertDialog.Builder().setTitle("开锁").setMessage("是否开锁成功?").setPositiveButton("是", new MoonBoxAlertDialog.ButtonClickListener() {
            @Override
            public void onClick(DialogFragment context, View view) {
                // Saves the record and shows "上报完成" if it was stored, or "开锁记录保存失败" if it was not.
                ToastUtils.showCommonToastFromBottom(EmergencyOpenLockActivity.this, openSuccess(mBoxId) ? "上报完成" : "开锁记录保存失败");
                // Earlier screens of the flow are handed to ActivityStackManager before the result
                // screen starts.
                ActivityStackManager.getInstance().finishActivity(EmergencyRuleActivity.class, EmergencyReasonActivity.class);
                ActivityStackManager.getInstance().finishActivity(EmergencyRuleActivity.class, EmergencyRuleActivity.class);
                ActivityStackManager.getInstance().finishActivity(EmergencyRuleActivity.class, DeliveryExpressActivity.class);
                Intent intent = new Intent(EmergencyOpenLockActivity.this, EmergencyOpenResultActivity.class);
                // Starts the result screen, which uploads the saved records, and finishes this
                // one.
                Go.startActivityAndFinishSelf(EmergencyOpenLockActivity.this, intent);

                // Resets the shared EmergencyStateManager, whose stored box id the monitor branch
                // uses to decide whether a box is new or must match.
                EmergencyStateManager.getInstance().reset();
            }
        }).setNegativeButton("否", null).build();
        // Not cancelable, so the user has to answer yes or no.
        mMoonBoxAlertDialog.setCancelable(false);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the bindService call in onCreate.
        if (mConnection != null) {
            unbindService(mConnection);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registerReceiver call in onResume.
        unregisterReceiver(bluetoothReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(bluetoothReceiver, filterBle);
    }

    /**
     * 蓝牙状态广播
     */
    class BluetoothStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // On a pairing request, the broadcast is aborted (this only takes effect for ordered
            // broadcasts) and the service pairs the device. Any exception is printed and otherwise
            // ignored.
            if ("android.bluetooth.device.action.PAIRING_REQUEST".equals(action)) {
                BluetoothDevice device = intent
                        .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                try {
                    abortBroadcast();
                    mBleService.pairDevice(device);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("moon.com.qbox.bluetooth.connect".equals(action)) {
                // Code 0 means not connected, 1 connected and 2 reconnecting. A missing extra
                // defaults to 0, and any other value leaves the view unchanged.
                int connect = intent.getIntExtra("connection", 0);
                switch (connect) {
                    case 0:
                        mViewDelegate.changeToNotConnectStatus();
                        break;
                    case 1:
                        mViewDelegate.changeToConnectStatus();
                        break;
                    case 2:
                        mViewDelegate.changeToReconnectStatus();
                        break;
                }
            } else if ("moon.com.qbox.bluetooth.monitor".equals(action)) {
                String boxId = intent.getStringExtra("lock_id");
                MonitorState monitor = (MonitorState) intent.getSerializableExtra("monitor");
                EmergencyStateManager manager = EmergencyStateManager.getInstance();
                // With no stored id, this box becomes the box for the flow. For example, if
                // nothing is stored and "A" arrives, "A" is stored and an open is requested after
                // 100 ms; a later "B" then only shows the mismatch toast.
                if (TextUtils.isEmpty(manager.getBoxId())) {
                    manager.setBoxId(boxId);
                    // The open request is deferred 100 ms on a new Handler. Inside it, a showing
                    // dialog means an open result already arrived, so the request is skipped.
                    new Handler().postDelayed(new Runnable() {
                        @Override public void run() {
                            if (mMoonBoxAlertDialog.isShowing()) {//己开箱了
                                return;
                            }
                            mBleService.openLock();
                        }
                    }, 100);
                } else {
                    // Later boxes must match the stored id. A mismatch toasts and returns before
                    // mBoxId is updated, so the previous box stays the one saved.
                    if (!TextUtils.equals(boxId, manager.getBoxId())) {
                        ToastUtils.showCommonToastFromBottom(EmergencyOpenLockActivity.this, "盒子不是同一个，无法开启");
                        return;
                    }
                    new Handler().postDelayed(new Runnable() {
                        @Override public void run() {
                            if (mMoonBoxAlertDialog.isShowing()) {//己开箱了
                                return;
                            }
                            mBleService.openLock();
                        }
                    }, 100);
                }
                // Remembers the accepted box for the record saved on confirmation.
                mBoxId = boxId;

            } else if ("moon.com.qbox.bluetooth.open".equals(action)) {//当开门时候,上报
                OpenState open = (OpenState) intent.getSerializableExtra("open");

                // The dialog is shown for every open broadcast, whatever the reported OpenState.
                if (!mMoonBoxAlertDialog.isShowing()) {
                    mMoonBoxAlertDialog.show(getSupportFragmentManager(), "MoonBoxAlertDialog");
                }

                if (open == OpenState.OPEN_SUCCESS) {

                } else if (open == OpenState.OPEN_FAIL) {

                } else if (open == OpenState.LOCK_UNRESPONSIVE) {

                }
            }
        }
    }


}
