/*
 * Shows a collected order after pickup and lets the user open the parcel lock over Bluetooth or
 * cancel the pickup. onCreate reads the order and lock from intent extras, binds BleService,
 * builds the broadcast filter and prepares the cancel dialog. BluetoothReceiver is registered only
 * between onResume and onPause. It updates connectState and mMonitorState, and reopenLock branches
 * on those fields to connect, open or report the lock. A confirmed cancellation goes to the server
 * through the model, then posts a refresh event and opens the cancel-success screen with the same
 * extras.
 */
package com.weldatra.green.app.collect;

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
import android.os.IBinder;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.LinearLayout;

import com.weldatra.basics.utils.Go;
import com.weldatra.bluetooth.BleService;
import com.weldatra.bluetooth.MonitorState;
import com.weldatra.bluetooth.OpenState;
import com.weldatra.green.R;
import com.weldatra.green.app.collect.adapter.CancelCollectAdapter;
import com.weldatra.green.app.popup.CustomPopupWindow;
import com.weldatra.green.dialog.ListChoseDialog;
import com.weldatra.green.entity.BindLock;
import com.weldatra.green.entity.CancelCollect;
import com.weldatra.green.entity.CollectOrderInfo;
import com.weldatra.green.entity.RxBusEntity.NeedToRefresh;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RxBus;
import com.weldatra.green.utils.ToastUtils;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * 揽件成功页
 */
@MVPRouter(modelDelegate = CollectExpressSuccessModel.class, viewDelegate = CollectExpressSuccessView.class)
public class CollectExpressSuccessActivity extends ActivityPresenterDelegate<CollectExpressSuccessModel, CollectExpressSuccessView>
        implements View.OnClickListener, CustomPopupWindow.OnChildViewListener {

    /**
     * Read from the "order_info" extra. When it is null the view is never filled and cancelCollect
     * sends nothing.
     */
    private CollectOrderInfo orderInfo;
    /**
     * Read from the "BindLock" extra. openUpload returns early while it is null, so no open result
     * reaches the server.
     */
    private BindLock mBindLock;
    private CustomPopupWindow mPopupWindow;//更多按钮弹出的pop
    //连接状态:0开启蓝牙,1重新开锁,2正在重连
    private int connectState = 1;
    //服务
    private BleService mBleService;
    /**
     * Kept only to start the bind. unbindService in onDestroy uses mConnection, not this intent.
     */
    private Intent mBleIntent;
    //广播接收者
    private BluetoothReceiver bluetoothReceiver;
    //蓝牙广播过滤器
    private IntentFilter filterBle;
    /**
     * Null when the device has no Bluetooth. reopenLock checks for that before any connect
     * attempt.
     */
    private BluetoothAdapter blueAdapter;
    /**
     * Request code matched in onActivityResult, so a connect starts once the user has enabled
     * Bluetooth.
     */
    public static final int BLUETOOTH = 1000;

    /*弹窗*/
    private ListChoseDialog mAlertDialog;
    /**
     * Order matters: adapter positions index this list, so getCheckedPosition picks the reason
     * text sent to the server.
     */
    private List<CancelCollect> mCancelCollects;
    private CancelCollectAdapter mCancelCollectAdapter;

    /*当前是否暂停了*/
    private boolean isPause;
    //当前锁状态
    private MonitorState mMonitorState = MonitorState.LOCK_UNOPENED;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both extras are cast directly, so the caller must put these exact keys with these types.
        orderInfo = (CollectOrderInfo) getIntent().getSerializableExtra("order_info");
        mBindLock = (BindLock) getIntent().getSerializableExtra("BindLock");
        if (orderInfo != null) {
            mViewDelegate.refreshView(orderInfo);
        }

        //设置OnClick事件
        mViewDelegate.setOnClickListener(this, R.id.collect_express_success_more_fl);

        /*初始化蓝牙*/
        //1. 注册广播接收器接收蓝牙状态的改变
        filterBle = new IntentFilter();
        // The filter is built once here and used in onResume, so broadcasts sent while the screen
        // is paused are not received.
        filterBle.addAction(BluetoothDevice.ACTION_FOUND);//搜索发现设备
        filterBle.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);//状态改变
        filterBle.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);//请求配对
        filterBle.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);//状态改变

        /*自定义的广播，各种蓝牙状态*/
        filterBle.addAction("moon.com.qbox.bluetooth.connect");
        filterBle.addAction("moon.com.qbox.bluetooth.init");
        filterBle.addAction("moon.com.qbox.bluetooth.monitor");
        filterBle.addAction("moon.com.qbox.bluetooth.open");

        // onReceive compares actions with the same custom literals added above, so any changed
        // action string must be changed in both places.
        bluetoothReceiver = new BluetoothReceiver();

        /* 开启蓝牙服务 */
        mBleIntent = new Intent(this, BleService.class);
        // Binding is asynchronous: mBleService stays null until onServiceConnected runs.
        bindService(mBleIntent, mConnection, BIND_AUTO_CREATE);

        /*初始化蓝牙适配器*/
        blueAdapter = BluetoothAdapter.getDefaultAdapter();

        initDialog();
    }

    /**
     * Builds the reason list, its adapter and the dialog once; the popup's cancel button only
     * shows the prebuilt dialog.
     */
    private void initDialog() {
        mCancelCollects = new ArrayList<>();

        mCancelCollects.add(new CancelCollect("不想寄了", true));
        mCancelCollects.add(new CancelCollect("选择其他寄件方式", false));
        mCancelCollects.add(new CancelCollect("其他原因", false));

        mCancelCollectAdapter = new CancelCollectAdapter();
        mCancelCollectAdapter.setCollects(mCancelCollects);
        mCancelCollectAdapter.setOnItemClickListener(new CancelCollectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, View view) {
                // Records the tapped row; cancelCollect later reads it back through
                // getCheckedPosition.
                mCancelCollectAdapter.selectPosition(pos);
            }
        });

        mAlertDialog = new ListChoseDialog.ListChoseDialogBuilder<>()
                .setTitle("取消揽件")
                .setAdapter(mCancelCollectAdapter)
                .setPositiveButton("确认取消", new ListChoseDialog.ListChoseClickListener() {
                    @Override
                    public void onClick(DialogFragment dialogFragment, View view) {
                        // Confirming the dialog is the only path that sends a cancel request.
                        cancelCollect();
                    }
                }).build();
    }

    /*取消揽件,成功后跳转到取消成功页*/
    private void cancelCollect() {
        // Without an order there are no ids to send, so confirming does nothing.
        if (orderInfo == null) {
            return;
        }
        // Ids are turned into strings because the model's parameter map holds only strings. The
        // reason is the text of the row checked when confirm is pressed.
        mModelDelegate.reqCancelCollect(this, String.valueOf(orderInfo.boxId), String.valueOf(orderInfo.orderId)
                ,mCancelCollects.get(mCancelCollectAdapter.getCheckedPosition()).getContent(),new OnResultListener<SuccessNoneBean>() {

                    @Override
                    public void onResult(SuccessNoneBean response) {
                        // The reason is stored on the order so the next screen receives it inside
                        // the "order_info" extra.
                        orderInfo.setReason(mCancelCollects.get(mCancelCollectAdapter.getCheckedPosition()).getContent());
                        //发个刷新的广播
                        RxBus.getInstance().post(new NeedToRefresh());
                        //跳转到取消成功页面
                        Intent intent = new Intent(CollectExpressSuccessActivity.this, CollectExpressCancelSuccesActivity.class);
                        intent.putExtra("order_info",orderInfo);
                        intent.putExtra("BindLock", mBindLock);
                        Go.startActivityAndFinishSelf(CollectExpressSuccessActivity.this, intent);
                    }

                    @Override
                    public void onFailed(String mess) {
                        // On failure the server message is shown and the user stays here, free to
                        // try again.
                        ToastUtils.showCommonToastFromBottom(CollectExpressSuccessActivity.this, mess);
                    }
                });
    }

    //接口需要上传开锁结果
    private void openUpload(OpenState state) {
        // Uploads go only when a lock is bound; the box id comes from the order and the device id
        // from the lock.
        if (mBindLock == null) {
            return;
        }
        // Neither callback changes state or UI, so an upload result never affects this screen.
        mModelDelegate.openUpload(this,String.valueOf( orderInfo.boxId),String.valueOf( mBindLock.id), state, new OnResultListener<SuccessNoneBean>() {
            @Override
            public void onResult(SuccessNoneBean response) {
            }

            @Override
            public void onFailed(String mess) {
            }
        });
    }

    /*重新或第一次 开锁*/
    private void reopenLock() {
        // connectState 0 leads to a Bluetooth connect and 1 to a lock action. Any other value,
        // such as 2 while reconnecting, does nothing. Example: a "connection" broadcast of 2 sets
        // connectState to 2, so tapping reopen is ignored until a broadcast of 0 or 1 arrives.
        switch (connectState) {
            case 0:
                if (blueAdapter == null) {
                    ToastUtils.showCommonToastFromBottom(CollectExpressSuccessActivity.this, "手机不支持蓝牙,无法连接开锁器");
                } else if (!blueAdapter.isEnabled()) {
                    // The system asks the user to turn Bluetooth on; the answer comes back through
                    // onActivityResult with code BLUETOOTH.
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableBtIntent, BLUETOOTH);
                } else {
                    mBleService.connect();
                    mViewDelegate.changeToConnectStatus("开锁器连接中...");
                }
                break;
            case 1:
                // An already open lock is reported as OPEN_SUCCESS again; the toast is skipped
                // while paused.
                if (mMonitorState == MonitorState.LOCK_OPENED) {
                    //告诉接口 已经开锁了
                    openUpload(OpenState.OPEN_SUCCESS);
                    if (!isPause) {
                        ToastUtils.showCommonToastFromBottom(CollectExpressSuccessActivity.this, "锁已开,无需开锁");
                    }
                } else if (mMonitorState == MonitorState.LOCK_UNOPENED){
                    // The outcome of openLock arrives later as an "open" broadcast, which the
                    // receiver forwards to openUpload.
                    mBleService.openLock();
                } else {
                    // Any monitor state other than opened or unopened is reported as
                    // LOCK_ABNORMAL.
                    openUpload(OpenState.LOCK_ABNORMAL);
                    if (!isPause) {
                        ToastUtils.showCommonToastFromBottom(CollectExpressSuccessActivity.this, "锁已坏，请换一个！");
                    }
                }
                break;
        }
    }

    /*更多按钮弹出的popwindow,设置里面按钮的点击*/
    @Override
    public void getChildView(View view, int layoutResId) {
        // Popup callback: each button dismisses the popup before acting, so the popup is never
        // left behind the dialog or the enable request.
        view.findViewById(R.id.popupwindow_collect_more_reopen_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                reopenLock();
            }
        });
        view.findViewById(R.id.popupwindow_collect_more_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                mAlertDialog.show(getSupportFragmentManager(), "mAlertDialog");
            }
        });
    }

    /**
     * Empty body: the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
        // 禁用返回键
    }

    @Override
    public void onClick(View v) {
        // Only the "more" view is registered with this listener in onCreate.
        switch (v.getId()) {
            case R.id.collect_express_success_more_fl:
                showDownPop(v);
                break;
        }
    }

    /*
    * pop向下弹起的
    * */
    public void showDownPop(View anchor) {
        // The popup is built once and reused, and a second tap while it is visible is ignored. Its
        // buttons are wired through getChildView.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            return;
        }
        if (mPopupWindow == null) {
            mPopupWindow = new CustomPopupWindow.Builder(this)
                    .setContentView(R.layout.popupwindow_collect_more)
                    .setSize(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    .setAnimationStyle(R.style.AnimDown)
                    .setChildListener(this)
                    .setOutsideTouchable(true)
                    .build();
        }

        mPopupWindow.showAsDropDown(anchor);
    }

    //注册蓝牙服务
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast holds only for BleService's local binder, so the service must run in this
            // process.
            BleService.LocalBinder binder = (BleService.LocalBinder) service;
            mBleService = binder.getService();
        }

        // mBleService keeps its last value after a disconnect.
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    //广播接收蓝牙状态改变
    class BluetoothReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // abortBroadcast stops lower-priority receivers of the ordered pairing broadcast
            // before BleService confirms. Any exception is printed and swallowed.
            if (BluetoothDevice.ACTION_PAIRING_REQUEST.equals(action)) { // 请求配对
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

                //确认配对
                try {
                    abortBroadcast();
                    mBleService.confirmPairing(device);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("moon.com.qbox.bluetooth.connect".equals(action)) {/*自定义广播，开锁器连接变化*/
                // A missing extra defaults to 0 and is treated as disconnected. Example:
                // connection=1 shows "重新开锁", and the next reopen tap takes the lock-state branch.
                connectState = intent.getIntExtra("connection", 0);
                switch (connectState) {
                    case 1:
                        mViewDelegate.changeToConnectStatus("重新开锁");
                        break;
                    case 2:
                        mViewDelegate.changeToConnectStatus("开锁器重新连接中...");
                        break;
                    case 0:
                        if (!isPause) {
                            ToastUtils.showCommonToastFromBottom(CollectExpressSuccessActivity.this, "请检查是否开启开锁器或开启蓝牙");
                        }
                        mViewDelegate.changeToConnectStatus("重新连接");
                        break;
                }
            } else if ("moon.com.qbox.bluetooth.init".equals(action)) {
                intent.getIntExtra("init", 0);

            } else if ("moon.com.qbox.bluetooth.monitor".equals(action)) {
                intent.getStringExtra("lock_id");
                // The "monitor" extra must be a MonitorState; reopenLock's lock branch reads this
                // field.
                mMonitorState = (MonitorState) intent.getSerializableExtra("monitor");
            } else if ("moon.com.qbox.bluetooth.open".equals(action)) {
                // Every open result from the service is reported to the server.
                OpenState openState = (OpenState) intent.getSerializableExtra("open");

                openUpload(openState);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isPause gates toasts, so a backgrounded screen shows none.
        isPause = false;
        // Registration must pair with onPause, because unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        registerReceiver(bluetoothReceiver, filterBle);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
        unregisterReceiver(bluetoothReceiver);
    }

    @Override
    protected void onDestroy() {
        if (mConnection != null) {
            // Releases the binding made in onCreate before the activity is torn down.
            unbindService(mConnection);
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an accepted enable request starts the connect; a refusal leaves the state
        // unchanged.
        if (requestCode == BLUETOOTH && resultCode == Activity.RESULT_OK) {
            mBleService.connect();
            mViewDelegate.changeToConnectStatus("开锁器连接中...");
        }
    }
}
