/*
 * Lets the user pick a nearby lock device that is also in the account's bound-device list, then
 * returns it to the caller as the activity result. onCreate registers a discovery receiver, builds
 * the header and list, and asks the server for bound devices. When that reply arrives,
 * loadLockList checks Bluetooth and starts scanning. Each found device passes through addDevice,
 * which matches its MAC against mDevices and fills mCanLinkDevice, the list shown on screen.
 * Tapping a row asks for confirmation, and bindLock then finishes with a BindLock extra. A Handler
 * retries a failed scan start every three seconds.
 */
package com.weldatra.green.app.blelist;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.weldatra.aspect.Toasts;
import com.weldatra.aspect.permission.CheckPermission;
import com.weldatra.basics.proxy.ImageLoaderProxy;
import com.weldatra.basics.utils.DisplayUtils;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.adapter.DeviceListAdapter;
import com.weldatra.green.base.BaseActivity;
import com.weldatra.green.dialog.MoonBoxAlertLevelDialog;
import com.weldatra.green.entity.AccountInfo;
import com.weldatra.green.entity.BindLock;
import com.weldatra.green.entity.Device;
import com.weldatra.green.utils.BleUtils;
import com.weldatra.green.utils.CacheDataManager;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RequestWrapper;
import com.weldatra.green.utils.ToastUtils;
import com.weldatra.http.response.PagesBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class BleListActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener,DeviceListAdapter.OnEditClickListener{
    private NavigationBar mNavigationBar;
    CircleImageView mHeadCiv;
    TextView mMobileTv;
    private TextView mScanMenuItem;
    private ListView   mListView;
    private DeviceListAdapter mAdapter;
    /**
     * Handles three broadcasts. Found devices go to addDevice. The discovery start and finish
     * events keep isScanning current, and the rescan button reads that flag to refuse a second
     * scan.
     */
    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals(action, BluetoothDevice.ACTION_FOUND)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (device == null) {
                    return;
                }
              addDevice(device);
            } else if (TextUtils.equals(action, BluetoothAdapter.ACTION_DISCOVERY_STARTED)) {
                isScanning = true;
                Log.e("BleListActivity", "onReceive: ACTION_DISCOVERY_STARTED");
            } else if (TextUtils.equals(action, BluetoothAdapter.ACTION_DISCOVERY_FINISHED)) {
                isScanning = false;
                Log.e("BleListActivity", "onReceive: ACTION_DISCOVERY_FINISHED");
                // A finished discovery with no matched device switches to the error layout, where
                // the rescan button lives.
                if(mCanLinkDevice.size()==0){
                    changeToErrorPage("");
                }
            }
        }
    };
    /**
     * Keeps only devices whose name starts with PREFIX and whose MAC appears in mDevices. The
     * server's Device (cur) is added, not the scanned one, so id and pin come from the bound list.
     * For example, a found "QHIOT…" device whose MAC is bound and not yet listed is appended, the
     * adapter is refreshed and the list is shown. Null or empty names, unbound MACs and repeated
     * broadcasts for the same MAC are dropped.
     */
    private void addDevice( BluetoothDevice blDevice) {

        String name = blDevice.getName();
        String address = blDevice.getAddress();
        if (!TextUtils.isEmpty(name) && name.startsWith(PREFIX)) {
            device=new Device();
            device.setMac(address);
            device.setName(name);
            for (Device cur : mDevices) {
                if(device.getMac().equals(cur.getMac())){
                    if (!containsDevice(device)){
                        mCanLinkDevice.add(cur);
                        mAdapter.setDevices(mCanLinkDevice);
                        changeToSuccess();
                    }
                    break;
                }
            }

        }
    }

    private LinearLayout mErrorLl;
    private LinearLayout mRescanLl;
    public static final String PREFIX = "QHIOT";
    /**
     * Message code used only for the delayed scan-retry message on mHandler.
     */
    public static final int CHECK_SCAN = 0;
    private View mLayoutList;
    private View mLayoutPlaceHolder;
    private Device device;
    /**
     * Bound devices from the server. It stays empty until getDeviceList succeeds with non-null
     * items, and until then addDevice can match nothing.
     */
    private  List<Device> mDevices=new ArrayList<>();
    /**
     * Devices that are both bound and seen in this scan. It backs the adapter, and onItemClick
     * indexes it directly, so list positions must match this order.
     */
    private  List<Device> mCanLinkDevice=new ArrayList<>();
    private boolean isScanning = false;
    /**
     * Sends the bound-device query through RequestWrapper with a fixed request code and version.
     * The paged result or error message goes to the listener.
     */
    public void reqBindDeviceList(final AppCompatActivity context, OnResultListener<PagesBean<Device>> onResultListener) {
        RequestWrapper.reqServer(context, context, null, "10009101", "0.1", true, onResultListener);
    }
    private MoonBoxAlertLevelDialog mDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is registered here and unregistered in onDestroy, so each creation pairs
        // with one teardown.
        registerScan();
        setContentView(R.layout.activity_ble_list);
        mNavigationBar = (NavigationBar) findViewById(R.id.navigationbar);
        mMobileTv = (TextView) findViewById(R.id.ble_list_mobile_tv);
        mHeadCiv = (CircleImageView)findViewById(R.id.iv_main_head);
        AccountInfo info= CacheDataManager.getInstance().getAccountInfo();
        // Falls back to an empty mobile number and portrait URL when no account is cached.
        mMobileTv.setText( "账号："+(info == null ? "" : info.getMobile()));
        ImageLoaderProxy.loadHeaderImageFromUrl(this,info == null ? "" : info.getPortraitIconUrl(),mHeadCiv);
        mNavigationBar.titleText("扫描开锁器").titleTextColor(android.R.color.white).changeNavigationType(1);
        mScanMenuItem = new TextView(this);
        int padding5 = DisplayUtils.dp2px(this, 5);
        mScanMenuItem.setPadding(padding5, padding5, padding5, padding5);
        mScanMenuItem.setText("暂不连接");
        mScanMenuItem.setTextColor(Color.WHITE);
        mScanMenuItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mScanMenuItem.setGravity(Gravity.CENTER);
        mScanMenuItem.setOnClickListener(this);

        ViewCompat.setBackground(mScanMenuItem, ContextCompat.getDrawable(this, R.drawable.bg_menu_item));

        mNavigationBar.addItemInRight(mScanMenuItem);
        mLayoutList = findViewById(R.id.layout_list);
        mLayoutPlaceHolder = findViewById(R.id.layout_placeHolder);
        mListView = (ListView) findViewById(R.id.listView);
        mAdapter = new DeviceListAdapter(this);
        mAdapter.setOnEditClickListener(this);
        mListView.setAdapter(mAdapter);

        mListView.setOnItemClickListener(this);

        mErrorLl=(LinearLayout) findViewById(R.id.ble_errorView);
        mRescanLl=(LinearLayout)findViewById(R.id.ble_list_rescan_ll);
        mRescanLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isScanning){
                    Toasts.show(BleListActivity.this,"正在扫描请稍等");
                }else{
                    // The list is cleared so that containsDevice no longer blocks devices seen in
                    // the previous scan from being added again.
                    if(mCanLinkDevice!=null)
                    mCanLinkDevice.clear();
                    startScanLock();
                    changeToScanPage();
                    Toasts.show(BleListActivity.this,"开始重新扫描");
                }

            }
        });
        // All three layouts stay hidden until the server reply decides whether scanning starts.
        changeToNonePage();
        // Scanning starts only from the reply callback, so addDevice always has the bound list to
        // match against.
        getDeviceList();
    }
    private void getDeviceList(){
        reqBindDeviceList(this, new OnResultListener<PagesBean<Device>>() {
            @Override
            public void onResult(PagesBean<Device> result) {
                // Null items keep the previous list, yet scanning still starts. With the initial
                // empty list, nothing can be matched.
                if(result.items!=null){
                    mDevices=result.items;
                }
                loadLockList();

            }

            @Override
            public void onFailed(String msg) {
                // On failure only a toast is shown. No scan starts and the page stays blank.
                ToastUtils.showCommonToastFromBottom(BleListActivity.this,msg);
            }
        });
    }
    /**
     * The scanning placeholder is shown while waiting for discovery results.
     */
    private void changeToScanPage() {
        mErrorLl.setVisibility(View.GONE);
        mLayoutList.setVisibility(View.GONE);
        mLayoutPlaceHolder.setVisibility(View.VISIBLE);
    }

    private void changeToErrorPage(String msg) {
        mErrorLl.setVisibility(View.VISIBLE);
        mLayoutList.setVisibility(View.GONE);
        mLayoutPlaceHolder.setVisibility(View.GONE);
    }

    private void changeToSuccess() {

        mErrorLl.setVisibility(View.GONE);
        mLayoutList.setVisibility(View.VISIBLE);
        mLayoutPlaceHolder.setVisibility(View.GONE);
    }

    private void changeToNonePage() {

        mErrorLl.setVisibility(View.GONE);
        mLayoutList.setVisibility(View.GONE);
        mLayoutPlaceHolder.setVisibility(View.GONE);
    }

    //receiver 注册
    private void registerScan() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        registerReceiver(mReceiver, filter);
    }
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            startScanLock();//循环扫描
        }
    };

    //启动扫描
    private void startScanLock() {
        boolean b = BleUtils.startScan();
        // A failed start schedules another attempt, and each failed attempt schedules the next, so
        // retries continue every three seconds until a start succeeds or stopScanLock runs.
        if (!b) {
            sendCheckScan();
        }
    }

    //发送扫描查询
    private void sendCheckScan() {
        // Removing pending messages first keeps at most one retry queued.
        mHandler.removeMessages(CHECK_SCAN);
        mHandler.sendEmptyMessageDelayed(CHECK_SCAN, 3000);
    }
    //停止扫描
    private void stopScanLock() {
        BleUtils.stopScan();
        // Dropping the queued retry keeps the handler from restarting a scan after a stop.
        mHandler.removeMessages(CHECK_SCAN);
    }
    /**
     * Copies id, mac, name and pin into a BindLock under the "BindLock" extra. It returns
     * RESULT_OK and closes the activity.
     */
    private void bindLock(Device blDevice) {
        Intent intent = new Intent();
        BindLock info = new BindLock();
        info.id = blDevice.getId();
        info.mac = blDevice.getMac();
        info.name = blDevice.getName();
        info.pin = blDevice.getPin();
        intent.putExtra("BindLock", info);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private boolean containsDevice(Device newDevice) {
        for (Device device : mCanLinkDevice) {
            // Devices are compared by MAC only. TextUtils.equals treats two null MACs as equal.
            if (TextUtils.equals(device.getMac(), newDevice.getMac())) {
                return true;
            }
        }
        return false;
    }
    @Override
    protected void onDestroy() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        // The receiver is unregistered and any pending retry removed before the activity goes
        // away, so neither touches destroyed views.
        unRegisterScan();
        stopScanLock();
        super.onDestroy();
    }
    @Override
    public void onClick(View view) {
        // Only the "暂不连接" menu item uses this listener. It closes without calling setResult, so
        // the caller gets the default cancelled result.
        finish();
    }



    private void unRegisterScan() {
        unregisterReceiver(mReceiver);
    }
    @Override
    public void onEditClick(View view, int position) {

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The row position maps straight into mCanLinkDevice, the same list given to the adapter.
        showConnectDialog(mCanLinkDevice.get(i));
    }
    /**
     * The prompt shows the device name, plus the cached account name in parentheses when an
     * account exists. On confirm, the scan and its retries are stopped before the result is
     * returned.
     */
    private void showConnectDialog( final  Device device1) {
        String user = "";
        AccountInfo info=  CacheDataManager.getInstance().getAccountInfo();
        if (info != null) {
           user="(" + info.getName() + ")";
        }

        new MoonBoxAlertLevelDialog.MoonBoxAlertDialogBuilder()
                .setMessage("确认使用\n" + device1.getName() + user+"\n" + "的开锁器吗")
                .setTitle("提示").setNegativeButton("取消", null).setPositiveButton("确定", new MoonBoxAlertLevelDialog.AlertLevelDialogListener() {
            @Override
            public void onClick(DialogFragment dialog, View view) {
                 stopScanLock();
                bindLock(device1);
            }
        }).build().show(getSupportFragmentManager(), MoonBoxAlertLevelDialog.class.getName());

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 111 is the request code passed to BleUtils.openBle. If the user enables Bluetooth,
        // scanning starts. Any other answer closes the screen.
        if (requestCode == 111) {
            if (resultCode == Activity.RESULT_OK) {
                startScanLock();
            } else {
                finish();
            }
        }
    }
    @CheckPermission(permissions = Manifest.permission.ACCESS_COARSE_LOCATION, finish = true, message = R.string.tip_permission_accesscoarselocation)
    private void loadLockList() {
        // The placeholder is shown before the Bluetooth checks, so it stays visible behind the
        // unsupported dialog or while the enable request is pending.
        changeToScanPage();
        openBleAndStartScan();
    }
    private void openBleAndStartScan() {
        if (!BleUtils.isSupportBle()) {
            // On devices without Bluetooth support, a non-cancelable dialog appears. "确定" closes
            // the activity, while "取消" only dismisses the dialog.
            MoonBoxAlertLevelDialog dialog = new MoonBoxAlertLevelDialog.MoonBoxAlertDialogBuilder().setTitle("提醒").setMessage("您的设备不支持蓝牙功能,无法使用开锁器！").setPositiveButton("确定", new MoonBoxAlertLevelDialog.AlertLevelDialogListener() {
                @Override
                public void onClick(DialogFragment dialog, View view) {
                   finish();
                }
            }).setNegativeButton("取消",null).build();
            dialog.setCancelable(false);
            dialog.show(getSupportFragmentManager(), MoonBoxAlertLevelDialog.class.getName());
            return;
        }
        if (!BleUtils.isBleOpened()) {
            // Scanning resumes in onActivityResult once the user answers the enable request.
            BleUtils.openBle(this, 111);
            return;
        }
        startScanLock();//自动扫描
    }
}
