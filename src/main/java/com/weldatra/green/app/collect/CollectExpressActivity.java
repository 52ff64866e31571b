/*
 * Binds to BleService with the unlocker's mac, pin and id, and listens only while resumed for its
 * pairing, connection, lock-monitor and open broadcasts. A monitor report goes to checkLock, which
 * asks the server about the box. For a usable box, an open lock starts the form at once, while a
 * closed one is opened through the service and the form starts when the open broadcast reports
 * success; each outcome is reported with openUpload. Once the form is up, further monitor reports
 * are ignored. The confirm button checks both mobiles and the box fee, then hands a
 * CollectPayRequest to the pay screen.
 */
package com.weldatra.green.app.collect;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.weldatra.basics.utils.Go;
import com.weldatra.basics.utils.RegExUtils;
import com.weldatra.bluetooth.BleConnectView;
import com.weldatra.bluetooth.BleService;
import com.weldatra.bluetooth.MonitorState;
import com.weldatra.bluetooth.OpenState;
import com.weldatra.green.R;
import com.weldatra.green.app.capture.CaptureActivity;
import com.weldatra.green.app.record.collect.CollectRecordActivity;
import com.weldatra.green.entity.BindLock;
import com.weldatra.green.entity.CollectOpenLock;
import com.weldatra.green.entity.CollectPayRequest;
import com.weldatra.green.utils.CacheDataManager;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.ToastUtils;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

import java.math.BigDecimal;

/**
 * 寄件上门: the unlocker (extra "BindLock") reports the box lock it touches, the server says whether
 * the box may be used (10003001), the box is opened and reported (10003000), then the form goes to
 * the pay screen. A box already used for a pickup goes to its success page. Stays on the stack
 * under the pay screens, which close it when the pickup is paid. The waybill number can be scanned,
 * the receiver's address is picked on the map, and the bar's record icon opens the pickup records.
 */
@MVPRouter(modelDelegate = CollectExpressModel.class, viewDelegate = CollectExpressView.class)
public class CollectExpressActivity extends ActivityPresenterDelegate<CollectExpressModel, CollectExpressView>
        implements View.OnClickListener {

    /**
     * Request codes for the barcode scanner and the address picker.
     */
    private static final int ONE_CAPTURE_REQUEST = 101;
    private static final int ADDRESS_REQUEST = 102;

    /**
     * Null when no unlocker was passed; the service then gets no unlocker extras and the device id
     * is sent as "".
     */
    private BindLock mBindLock;
    /**
     * Null until the service is bound; set in onServiceConnected.
     */
    private BleService mBleService;
    /**
     * Set only when the server allows the box to be used. Open broadcasts are handled only after
     * that, and openUpload and the confirm button read its boxId and product.
     */
    private CollectOpenLock mOpenLock;
    /**
     * Set by beginCollect; from then on monitor reports are dropped, so another box touch cannot
     * replace mOpenLock under the form.
     */
    private boolean isCollectBegin;
    /**
     * Coordinates from the address picker; 0 until an address is chosen.
     */
    private double mReceiverLat;
    private double mReceiverLon;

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
            if (BluetoothDevice.ACTION_PAIRING_REQUEST.equals(action)) {
                // The broadcast is aborted here and the device is handed to the service; while the
                // service is not yet bound, the request is only aborted.
                abortBroadcast();
                if (mBleService != null) {
                    mBleService.handlePairingRequest((BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE));
                }
            } else if ("moon.com.qbox.bluetooth.connect".equals(action)) {
                // 1 is connected and 2 is reconnecting; 0, the default, and any other value show
                // not connected.
                int connection = intent.getIntExtra("connection", 0);
                // The cache records a connection only when connected with a known unlocker; the id
                // is 0 without one.
                CacheDataManager.getInstance().setConnectedDevice(connection == 1 && mBindLock != null, mBindLock == null ? 0 : mBindLock.id);
                if (connection == 1) {
                    mViewDelegate.changeToConnectStatus();
                } else if (connection == 2) {
                    mViewDelegate.changeToReconnectStatus();
                } else {
                    mViewDelegate.changeToNotConnectStatus();
                }
            } else if ("moon.com.qbox.bluetooth.monitor".equals(action) && !isCollectBegin) {
                // Monitor reports are acted on only until the form starts.
                checkLock(intent.getStringExtra("lock_id"), (MonitorState) intent.getSerializableExtra("monitor"));
            } else if ("moon.com.qbox.bluetooth.open".equals(action) && mOpenLock != null) {
                // Handled only once a box has passed checkLock; every result is reported, and only
                // OPEN_SUCCESS starts the form.
                OpenState state = (OpenState) intent.getSerializableExtra("open");
                openUpload(state);
                if (state == OpenState.OPEN_SUCCESS) {
                    beginCollect();
                } else {
                    ToastUtils.showCommonToastFromBottom(CollectExpressActivity.this, "开锁失败");
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBindLock = (BindLock) getIntent().getSerializableExtra("BindLock");
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Intent service = new Intent(this, BleService.class);
        if (mBindLock != null) {
            // The unlocker's mac, pin and id travel to the service as extras of the binding
            // intent.
            service.putExtra("mac", mBindLock.mac).putExtra("pin", mBindLock.pin).putExtra("device_id", mBindLock.id);
        }
        bindService(service, mConnection, BIND_AUTO_CREATE);
        // The page starts in the reconnecting state until the first connect broadcast.
        mViewDelegate.changeToReconnectStatus();
        mViewDelegate.setOnReconnectListener(new BleConnectView.OnReconnectListener() {
            @Override
            public void onReconnect(View view) {
                mViewDelegate.changeToReconnectStatus();
                mBleService.reconnect();
            }
        });
        mViewDelegate.setOnClickListener(this, R.id.collect_express_confirm_btn, R.id.btn_scan,
                R.id.collect_express_receiver_address_et);
        mViewDelegate.setNavigationBarRightIvClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Go.startActivity(CollectExpressActivity.this, new Intent(CollectExpressActivity.this, CollectRecordActivity.class));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing intent changes nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == ONE_CAPTURE_REQUEST && !TextUtils.isEmpty(data.getStringExtra("one_result"))) {
            mViewDelegate.setOneCaptureResult(data.getStringExtra("one_result"));
        } else if (requestCode == ADDRESS_REQUEST) {
            mViewDelegate.setReceiverAddress(data.getStringExtra("address"));
            // The address picker returns "lat" and "lon", each defaulting to 0 when absent.
            mReceiverLat = data.getDoubleExtra("lat", 0);
            mReceiverLon = data.getDoubleExtra("lon", 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_PAIRING_REQUEST);
        filter.addAction("moon.com.qbox.bluetooth.connect");
        filter.addAction("moon.com.qbox.bluetooth.monitor");
        filter.addAction("moon.com.qbox.bluetooth.open");
        // Registered in onResume and removed in onPause, so broadcasts sent while another screen,
        // such as the pay screen, covers this one are not seen here.
        registerReceiver(mBleReceiver, filter);
    }

    @Override
    protected void onPause() {
        unregisterReceiver(mBleReceiver);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        unbindService(mConnection);
        super.onDestroy();
    }

    private String deviceId() {
        // "" when no unlocker was passed, otherwise its numeric id as text.
        return mBindLock == null ? "" : String.valueOf(mBindLock.id);
    }

    /**
     * The box the unlocker touches: opened when it may be used, its pickup shown when it is used.
     */
    private void checkLock(String lockNo, final MonitorState state) {
        mModelDelegate.reqCollectOpenLock(this, lockNo, deviceId(), new OnResultListener<CollectOpenLock>() {
            @Override
            public void onResult(CollectOpenLock openLock) {
                // Three outcomes. A usable box is opened or reported. A used box with its order
                // opens the success page and finishes this one. Any other answer leaves the page
                // waiting for the next touch.
                if (openLock.canOpen) {
                    mOpenLock = openLock;
                    if (state == MonitorState.LOCK_OPENED) {
                        openUpload(OpenState.OPEN_SUCCESS);
                        beginCollect();
                    } else if (state == MonitorState.LOCK_UNOPENED) {
                        // The result comes back as the open broadcast, which reports it and starts
                        // the form on success.
                        mBleService.openLock();
                    } else {
                        // A broken lock is reported as LOCK_ABNORMAL and the form does not start.
                        openUpload(OpenState.LOCK_ABNORMAL);
                        ToastUtils.showCommonToastFromBottom(CollectExpressActivity.this, "盒子已经损坏,请联系客服人员");
                    }
                } else if (openLock.used && openLock.boxOrderVO != null) {
                    Intent intent = new Intent(CollectExpressActivity.this, CollectExpressSuccessActivity.class);
                    intent.putExtra("order_info", openLock.boxOrderVO);
                    intent.putExtra("BindLock", mBindLock);
                    Go.startActivityAndFinishSelf(CollectExpressActivity.this, intent);
                }
            }

            @Override
            public void onFailed(String message) {
                ToastUtils.showCommonToastFromBottom(CollectExpressActivity.this, message);
            }
        });
    }

    private void openUpload(OpenState state) {
        // The report's outcome is ignored on both paths, so a failed upload does not hold up the
        // pickup.
        mModelDelegate.openUpload(this, String.valueOf(mOpenLock.boxId), deviceId(), state, new OnResultListener<SuccessNoneBean>() {
            @Override
            public void onResult(SuccessNoneBean result) {
            }

            @Override
            public void onFailed(String message) {
            }
        });
    }

    private void beginCollect() {
        // Set before the form shows, so a monitor broadcast arriving from now on is ignored.
        isCollectBegin = true;
        mViewDelegate.changeCollectStatus();
        mViewDelegate.refreshView(mOpenLock);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_scan) {
            Intent intent = new Intent(getApplication(), CaptureActivity.class);
            intent.putExtra("DIMENSION", "ONE_DIMENSION");
            Go.startActivityForResult(this, intent, ONE_CAPTURE_REQUEST);
            return;
        }
        if (v.getId() == R.id.collect_express_receiver_address_et) {
            Go.startActivityForResult(this, CollectExpressAddressChoiceActivity.class, ADDRESS_REQUEST);
            return;
        }
        String sender = mViewDelegate.getSenderMobile();
        String receiver = mViewDelegate.getReceiverMobile();
        // Both numbers must pass RegExUtils.isMobileNumber; the first failing field gets focus.
        if (sender == null || !RegExUtils.isMobileNumber(sender)) {
            ToastUtils.showCommonToastFromBottom(this, "请输入正确的寄件人手机号");
            mViewDelegate.requestFocusSender();
            return;
        }
        if (receiver == null || !RegExUtils.isMobileNumber(receiver)) {
            ToastUtils.showCommonToastFromBottom(this, "请输入正确的收件人手机号");
            mViewDelegate.requestFocusReceiver();
            return;
        }
        // The customer pays the box fee (and the express fee, when checked); otherwise the courier
        // pays the box with box coins.
        boolean customerPays = mViewDelegate.isOwmOrCollectionChecked();
        // Without customer payment no box price is sent, so the minimum check below is skipped.
        BigDecimal boxPrice = customerPays ? mViewDelegate.getBoxPrice() : null;
        BigDecimal minimum = mOpenLock.product == null ? null : mOpenLock.product.price;
        // The typed fee may not be below the product price, e.g. a product price of 5 and a fee of
        // 3 show "盒子使用费不能低于5元"; an equal fee passes.
        if (boxPrice != null && minimum != null && boxPrice.compareTo(minimum) < 0) {
            ToastUtils.showCommonToastFromBottom(this, "盒子使用费不能低于" + minimum + "元");
            return;
        }
        // The express fee is sent only when the customer pays and the express option is checked;
        // otherwise it is null.
        BigDecimal expressCost = customerPays && mViewDelegate.isChecked() ? mViewDelegate.getExpressPrice() : null;
        Intent intent = new Intent(this, CollectExpressNeedToPayActivity.class);
        // Product name, receiver address and coordinates travel in the request; the product and
        // unlocker go as separate extras for the pay screen.
        intent.putExtra("collect_pay_request", new CollectPayRequest(sender, receiver, mViewDelegate.getExpressNo(),
                boxPrice, expressCost, mOpenLock.boxId, mOpenLock.product == null ? null : mOpenLock.product.name,
                mViewDelegate.getReceiverAddress(), mReceiverLat, mReceiverLon));
        intent.putExtra("product", mOpenLock.product);
        intent.putExtra("BindLock", mBindLock);
        // Started without finishing, so this page stays below the pay screens.
        Go.startActivity(this, intent);
    }
}
