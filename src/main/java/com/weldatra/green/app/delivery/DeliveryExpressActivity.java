/*
 * Runs a courier's delivery session against one bluetooth box lock. onCreate binds BleService with
 * the lock's mac, pin and id, and the service's broadcasts drive the flow; they are received only
 * between onResume and onPause. A monitor broadcast names a lock and its state, and checkLock asks
 * the server about it; when the server allows it, the answer is kept in mOpenLock and the box is
 * either confirmed at once, opened through the service, or reported as faulty. An open broadcast
 * reports the result and, on success, confirmDelivery hands the parcel over and onRefresh reloads
 * the list, whose emptiness is kept in hasOrders for every connection status the view shows.
 */
package com.weldatra.green.app.delivery;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.weldatra.basics.utils.Go;
import com.weldatra.bluetooth.BleConnectView;
import com.weldatra.bluetooth.BleService;
import com.weldatra.bluetooth.MonitorState;
import com.weldatra.bluetooth.OpenState;
import com.weldatra.green.R;
import com.weldatra.green.app.emergency.EmergencyRuleActivity;
import com.weldatra.green.entity.BindLock;
import com.weldatra.green.entity.DeliveryOpenLock;
import com.weldatra.green.entity.DeliveryOrderInfo;
import com.weldatra.green.entity.DeliveryOrderList;
import com.weldatra.green.utils.CacheDataManager;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.ToastUtils;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

/**
 * 派件: the unlocker (extra "BindLock") reports the box lock it touches; the server says whether a
 * parcel in it may be delivered (10004001), the box is opened and reported (10003000), the delivery
 * is confirmed with the receiver's code (10004006) and the list of parcels delivered shows
 * (10004004). A row's icons send the receiver's message again (10004005) or call the receiver.
 */
@MVPRouter(modelDelegate = DeliveryExpressModel.class, viewDelegate = DeliveryExpressView.class)
public class DeliveryExpressActivity extends ActivityPresenterDelegate<DeliveryExpressModel, DeliveryExpressView>
        implements View.OnClickListener, XRecyclerView.LoadingListener, DeliveryExpressView.ItemFunctionClickListener {

    /**
     * Lock from the extra "BindLock", or null when it is absent; then the service gets no mac, pin
     * or id and deviceId() returns "". It is protected so subclasses can read it.
     */
    protected BindLock mBindLock;
    /**
     * Null until onServiceConnected runs, which is why the pairing branch checks it before use.
     */
    private BleService mBleService;
    /**
     * The server's answer for the last lock allowed to open, set only in checkLock when canOpen is
     * true. openUpload and confirmDelivery read its boxId, orderId and verifyCode, and open
     * broadcasts are ignored while it is still null.
     */
    private DeliveryOpenLock mOpenLock;
    /**
     * True when the last loaded list had at least one parcel; it starts false because no list has
     * been loaded yet.
     */
    private boolean hasOrders;

    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mBleService = ((BleService.LocalBinder) service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    private final BroadcastReceiver mBleReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // abortBroadcast keeps the pairing request from reaching later receivers, and the
            // service handles the device named in the intent.
            if (BluetoothDevice.ACTION_PAIRING_REQUEST.equals(action)) {
                abortBroadcast();
                if (mBleService != null) {
                    mBleService.handlePairingRequest((BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE));
                }
            } else if ("moon.com.qbox.bluetooth.connect".equals(action)) {
                // 1 means connected and 2 means reconnecting; any other value, including the
                // default 0 when the extra is missing, counts as unconnected.
                int connection = intent.getIntExtra("connection", 0);
                // The device counts as connected only when connection is 1 and a lock is known.
                // For example, connection 2 with lock id 7 records (false, 7), and with no lock it
                // records (false, 0).
                CacheDataManager.getInstance().setConnectedDevice(connection == 1 && mBindLock != null, mBindLock == null ? 0 : mBindLock.id);
                if (connection == 1) {
                    mViewDelegate.changeToConnectStatus(hasOrders);
                    // Reloading the list on connect brings hasOrders up to date for later status
                    // changes.
                    onRefresh();
                } else if (connection == 2) {
                    mViewDelegate.changeToReConnectStatus(hasOrders);
                } else {
                    mViewDelegate.changeToUnConnectedStatus(hasOrders);
                }
            } else if ("moon.com.qbox.bluetooth.monitor".equals(action)) {
                checkLock(intent.getStringExtra("lock_id"), (MonitorState) intent.getSerializableExtra("monitor"));
            } else if ("moon.com.qbox.bluetooth.open".equals(action) && mOpenLock != null) {
                OpenState state = (OpenState) intent.getSerializableExtra("open");
                // The result is reported whatever it is, before the delivery is confirmed.
                openUpload(state);
                if (state == OpenState.OPEN_SUCCESS) {
                    confirmDelivery();
                } else {
                    ToastUtils.showCommonToastFromBottom(DeliveryExpressActivity.this, "开锁失败");
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBindLock = (BindLock) getIntent().getSerializableExtra("BindLock");
        // Keeps the screen on while waiting on the lock.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Intent service = new Intent(this, BleService.class);
        if (mBindLock != null) {
            // The lock's details reach the service through the bind intent, so they must be set
            // before bindService.
            service.putExtra("mac", mBindLock.mac).putExtra("pin", mBindLock.pin).putExtra("device_id", mBindLock.id);
        }
        bindService(service, mConnection, BIND_AUTO_CREATE);
        // Starts in the reconnecting state with false because the parcel list has not been loaded
        // yet.
        mViewDelegate.changeToReConnectStatus(false);
        mViewDelegate.setOnMonitorReconnectListener(new BleConnectView.OnReconnectListener() {
            @Override
            public void onReconnect(View view) {
                mViewDelegate.changeToReConnectStatus(hasOrders);
                mBleService.reconnect();
            }
        });
        mViewDelegate.setLoadingListener(this);
        mViewDelegate.setOnItemFunctionClickListener(this);
        // Only the emergency text is registered, so onClick needs no id check.
        mViewDelegate.setOnClickListener(this, R.id.delivery_express_tv_emergency);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_PAIRING_REQUEST);
        filter.addAction("moon.com.qbox.bluetooth.connect");
        filter.addAction("moon.com.qbox.bluetooth.monitor");
        filter.addAction("moon.com.qbox.bluetooth.open");
        // Registered in onResume and unregistered in onPause, so broadcasts sent while the
        // activity is paused are not handled.
        registerReceiver(mBleReceiver, filter);
    }

    @Override
    protected void onPause() {
        unregisterReceiver(mBleReceiver);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Balances the bindService call made in onCreate.
        unbindService(mConnection);
        super.onDestroy();
    }

    private String deviceId() {
        return mBindLock == null ? "" : String.valueOf(mBindLock.id);
    }

    private void checkLock(String lockNo, final MonitorState state) {
        mModelDelegate.reqDeliveryOpenLock(this, lockNo, deviceId(), new OnResultListener<DeliveryOpenLock>() {
            @Override
            public void onResult(DeliveryOpenLock openLock) {
                // When opening is refused, the server's desc is shown and any earlier mOpenLock is
                // left unchanged.
                if (!openLock.canOpen) {
                    ToastUtils.showCommonToastFromBottom(DeliveryExpressActivity.this, openLock.desc);
                    return;
                }
                mOpenLock = openLock;
                // LOCK_OPENED means the box is already open, so it is reported and confirmed
                // without opening. LOCK_UNOPENED asks the service to open, and its result comes
                // back as an open broadcast. Any other state, including null, is reported as
                // abnormal.
                if (state == MonitorState.LOCK_OPENED) {
                    openUpload(OpenState.OPEN_SUCCESS);
                    confirmDelivery();
                } else if (state == MonitorState.LOCK_UNOPENED) {
                    mBleService.openLock();
                } else {
                    openUpload(OpenState.LOCK_ABNORMAL);
                    ToastUtils.showCommonToastFromBottom(DeliveryExpressActivity.this, "盒子已经损坏,请联系客服人员");
                }
            }

            @Override
            public void onFailed(String message) {
                ToastUtils.showCommonToastFromBottom(DeliveryExpressActivity.this, message);
            }
        });
    }

    private void openUpload(OpenState state) {
        // Ignored drops both outcomes, so a failed report shows nothing and does not stop the
        // delivery.
        mModelDelegate.openUpload(this, String.valueOf(mOpenLock.boxId), deviceId(), state, new Ignored());
    }

    /**
     * The box is open: the parcel is handed over with the receiver's code, then the list reloads.
     */
    private void confirmDelivery() {
        mModelDelegate.reqVerifyCode(this, String.valueOf(mOpenLock.orderId), mOpenLock.verifyCode, new OnResultListener<SuccessNoneBean>() {
            @Override
            public void onResult(SuccessNoneBean result) {
                // Reloading after a confirmed hand-over updates the list and hasOrders.
                onRefresh();
            }

            @Override
            public void onFailed(String message) {
                ToastUtils.showCommonToastFromBottom(DeliveryExpressActivity.this, message);
            }
        });
    }

    @Override
    public void onRefresh() {
        mModelDelegate.getDeliveryOrder(this, new OnResultListener<DeliveryOrderList>() {
            @Override
            public void onResult(DeliveryOrderList list) {
                // The reply can arrive after the view is gone.
                if (mViewDelegate == null) {
                    return;
                }
                hasOrders = !list.items.isEmpty();
                mViewDelegate.refreshRecyclerView(list.items);
            }

            @Override
            public void onFailed(String message) {
                ToastUtils.showCommonToastFromBottom(DeliveryExpressActivity.this, message);
            }
        });
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onMessageClick(DeliveryOrderInfo order, int position, View v) {
        // The row's order id and number identify the parcel whose message is sent again.
        mModelDelegate.reqReSendMessage(this, String.valueOf(order.orderId), order.orderNo, false, new OnResultListener<SuccessNoneBean>() {
            @Override
            public void onResult(SuccessNoneBean result) {
                ToastUtils.showCommonToastFromBottom(DeliveryExpressActivity.this, "短信已重新发送");
            }

            @Override
            public void onFailed(String message) {
                ToastUtils.showCommonToastFromBottom(DeliveryExpressActivity.this, message);
            }
        });
    }

    @Override
    public void onPhoneClick(DeliveryOrderInfo order, int position, View v) {
        // An empty or null number does nothing; ACTION_DIAL only opens the dialer with the number
        // filled in and does not place the call.
        if (!TextUtils.isEmpty(order.receiverMobile)) {
            Go.startActivity(this, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + order.receiverMobile)));
        }
    }

    @Override
    public void onClick(View v) {
        Go.startActivity(this, EmergencyRuleActivity.class);
    }

    /**
     * Listener used where a request's outcome needs no handling.
     */
    private static class Ignored extends OnResultListener<SuccessNoneBean> {
        @Override
        public void onResult(SuccessNoneBean result) {
        }

        @Override
        public void onFailed(String message) {
        }
    }
}
