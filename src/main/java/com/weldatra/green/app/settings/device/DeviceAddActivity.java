/*
 * Lists nearby Bluetooth devices whose names start with PREFIX and lets the user bind the unbound
 * ones to the server. onCreate reads the server's bound list. A location-permission check then
 * gates enabling Bluetooth and starting discovery. Each found device goes through addDevice into
 * either the bound rows (status 1) or the unbound candidates (status 3). When discovery finishes,
 * the candidate names are sent to the server, and only the names it returns are merged into the
 * rows. Tapping a status-3 row stops scanning and sends an add request. The row moves through
 * status 2 to 1 on success, or back to 3 on failure.
 */
package com.weldatra.green.app.settings.device;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.weldatra.aspect.permission.CheckPermission;
import com.weldatra.aspect.permission.CheckPermissionAop;
import com.weldatra.green.R;
import com.weldatra.green.entity.CanToBindDevice;
import com.weldatra.green.entity.Device;
import com.weldatra.green.utils.BleUtils;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.ToastUtils;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.mvp.rv.RVActivityPresenterDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：设备添加
 */
@MVPRouter(modelDelegate = DeviceAddModel.class, viewDelegate = DeviceAddView.class)
public class DeviceAddActivity extends RVActivityPresenterDelegate<DeviceAddModel, DeviceAddView, Device> {

    /**
     * addDevice drops any device whose Bluetooth name is empty or does not start with this exact
     * text.
     */
    public static final String PREFIX = "QHIOT";// 设备扫描的过滤前缀（设备开头）
    private Device device;
    /**
     * Entries here are unique by MAC, checked through containsDevice before each add.
     */
    private List<Device> mDeviceList = new ArrayList<>();// 是已绑定且已扫描到的设备
    /**
     * onActivityResult matches this code to start scanning, or to close the screen if Bluetooth
     * stays off.
     */
    private static final int REQUEST_ENABLE_BT = 111;

    /**
     * Built once in the static block and reused on every getLockList call to create the join point
     * handed to the permission aspect.
     */
    private static final JoinPoint.StaticPart getLockListStaticPart;

    static {
        Factory factory = new Factory("DeviceAddActivity.java", DeviceAddActivity.class);
        getLockListStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "getLockList",
                "com.weldatra.green.app.settings.device.DeviceAddActivity", "", "", "", "void"), 88);
    }
    /**
     * Comes from the previous screen as the "DeviceList" extra, and addDevice matches scan results
     * against it by MAC. A successful add appends to it, so a rescan then shows that device as
     * added.
     */
    private List<Device> mBindDeviceList;// 服务端设备列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is registered before any scan can start, so no ACTION_FOUND broadcast is
        // missed.
        registerScan();
        RV_ClosePullRefreshFunction();
        RV_CloseLoadingMoreFunction();
        // The loader must be registered before any show*Viewport call, because it creates the
        // empty and error viewports that those methods use.
        mViewDelegate.registerLoader();
        mBindDeviceList = (List<Device>) getIntent().getSerializableExtra("DeviceList");
        // Scan again clears both lists and reruns the permission-gated scan. The old rows stay
        // behind the loading viewport until the next discovery finishes.
        mViewDelegate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mViewDelegate != null) {
                    mViewDelegate.showLoadingViewport();
                }
                mDeviceList.clear();
                mScanDeviceList.clear();
                getLockList();
            }
        }, R.id.device_add_scan_again_tv);
        getLockList();
    }

    /**
     * Parameters for the permission aspect: coarse location, which Bluetooth discovery needs on
     * Android, the prompt message resource, and finish = true.
     */
    @CheckPermission(message = R.string.feiyan_100057, permissions = {"android.permission.ACCESS_COARSE_LOCATION"}, finish = true)
    private void getLockList() {
        try {
            JoinPoint point = Factory.makeJP(getLockListStaticPart, this, this);
            // openBleAndStartScan is not called directly. This instance and its join point are
            // wrapped in a closure and passed to CheckPermissionAop's around advice, which decides
            // whether the body in getLockList_aroundBody0 runs.
            CheckPermissionAop.aspectOf().checkPermission(new GetLockListAroundClosure(new Object[]{this, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the aspect is rethrown unchecked, so the method keeps a signature
            // that declares no exceptions.
            throw new RuntimeException(throwable);
        }
    }

    static final void getLockList_aroundBody0(DeviceAddActivity activity, JoinPoint point) {
        activity.openBleAndStartScan();
    }

    /**
     * There are three outcomes. Without BLE support, a non-cancelable dialog offers only exit.
     * With Bluetooth off, the user is asked to enable it and the flow continues in
     * onActivityResult. Otherwise scanning starts at once.
     */
    private void openBleAndStartScan() {
        if (!BleUtils.isSupportBle()) {
            new AlertDialog.Builder(this)
                    .setMessage("您的设备不支持蓝牙功能,无法搜索设备！")
                    .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).setCancelable(false).create().show();
        } else {
            // 是否打开蓝牙
            if (!BleUtils.isBleOpened()) {
                // 去打开
                BleUtils.openBle(this, REQUEST_ENABLE_BT);
            } else {
                // 开始扫描
                startScanLock();
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (mViewDelegate != null) {
            mViewDelegate.unRegisterLoader();
        }

        // Unregistering first stops broadcasts from the ending discovery from reaching addDevice.
        // stopScanLock also drops any pending retry, so the handler cannot restart scanning after
        // the screen is gone.
        unRegisterScan();

        stopScanLock();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 请求打开蓝牙
        if (requestCode == REQUEST_ENABLE_BT) {
            if (resultCode == Activity.RESULT_OK) {
                startScanLock();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onRecyclerViewItemClick(Device data, int index) {
        // Only status-3 rows ("点击添加") react. Rows that are added (1) or in progress (2) ignore
        // taps, so a device never gets a second concurrent add request.
        if (data.getAddStatus() == 3) {
            // Scanning is not restarted after the add, so finding more devices needs the
            // scan-again button.
            stopScanLock();
            data.setAddStatus(2);
            // data is the same object that mDeviceList holds, so redrawing shows its new status 2
            // as "添加中".
            RV_ClearAllDataAndAddDataList(mDeviceList);
            toAddDevice(data);
        }
    }

    @Override
    public void onRecyclerViewItemLongClick(Device data, int index) {

    }

    /**
     * Example: "QHIOT01" whose MAC is in mBindDeviceList gets status 1, takes the server's id and
     * name, and goes into mDeviceList. An unknown "QHIOT02" gets status 3 and goes into
     * mScanDeviceList. Both branches skip MACs that are already stored, since one device can be
     * reported repeatedly.
     */
    private void addDevice(BluetoothDevice data) {
        String deviceName = data.getName();
        String address = data.getAddress();
        //过滤指定前缀的设备
        if (!TextUtils.isEmpty(deviceName)) {
            if (deviceName.startsWith(PREFIX)) {
                device = new Device();
                device.setMac(address);
                device.setName(deviceName);
                if (judgeInBindDeviceList(device)) {     // 表示服务端已绑定
                    device.setAddStatus(1);
                    if (containsDevice(device)) {
                        return;
                    }
                    mDeviceList.add(device);
                } else {
                    device.setAddStatus(3);

                    if (containsScanDeviceList(device)) {
                        return;
                    }
                    mScanDeviceList.add(device);
                }
            }
        }
    }

    /**
     * 是否在绑定列表存在
     */
    private boolean judgeInBindDeviceList(Device data) {
        // Matches by MAC and stops at the first hit. As a side effect it copies the server's id
        // and name onto data, so a bound device is shown under its server name.
        boolean isContains = false;
        for (Device device : mBindDeviceList) {
            if (TextUtils.equals(device.getMac(), data.getMac())) {
                data.setId(device.getId());
                data.setName(device.getName());
                isContains = true;
                break;
            }
        }
        return isContains;
    }

    /**
     * Unbound candidates from the current scan. At discovery end their names go to the server, and
     * toRecombineData picks rows from this list.
     */
    private List<Device> mScanDeviceList = new ArrayList<>();// 已扫描到但未绑定的设备

    /**
     * 是否存在已经扫描到的列表
     */
    private boolean containsScanDeviceList(Device data) {
        boolean isContains = false;
        for (Device device : mScanDeviceList) {
            if (TextUtils.equals(device.getMac(), data.getMac())) {
                isContains = true;
                break;
            }
        }
        return isContains;
    }

    /**
     * 是否在显示列表存在
     */
    private boolean containsDevice(Device data) {
        boolean isContains = false;
        for (Device device : mDeviceList) {
            if (TextUtils.equals(device.getMac(), data.getMac())) {
                isContains = true;
                break;
            }
        }
        return isContains;
    }

    /**
     * 注册扫描监听器
     */
    private void registerScan() {
        // ACTION_FOUND feeds addDevice and ACTION_DISCOVERY_FINISHED triggers the server check.
        // The started action is handled as a no-op.
        IntentFilter intentFilter = new IntentFilter();//设置广播接受
        intentFilter.addAction(BluetoothDevice.ACTION_FOUND);// 用BroadcastReceiver来取得搜索结果
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        registerReceiver(mReceiver, intentFilter);
    }

    private void unRegisterScan() {
        unregisterReceiver(mReceiver);
    }

    public static final int CHECK_SCAN = 0;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            startScanLock();
        }
    };

    /**
     * If BleUtils.startScan() reports failure, a retry is scheduled 3 seconds later, and the
     * handler repeats this same check. Attempts therefore continue every 3 s until one succeeds or
     * stopScanLock runs.
     */
    private void startScanLock() {
        if (BleUtils.startScan()) {
        } else {
            sendCheckScan();
        }
    }

    private void stopScanLock() {
        BleUtils.stopScan();
        mHandler.removeMessages(CHECK_SCAN);
    }

    private void sendCheckScan() {
        // Removing any queued CHECK_SCAN first keeps at most one retry pending. The delay is 3 *
        // 1000 milliseconds.
        mHandler.removeMessages(CHECK_SCAN);
        mHandler.sendEmptyMessageDelayed(CHECK_SCAN, 3 * 1000);
    }

    /**
     * 创建一个Receiver来接收扫描到的信息
     */
    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals(action, BluetoothDevice.ACTION_FOUND)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (device != null) {
                    addDevice(device);
                }
            } else if (TextUtils.equals(action, BluetoothAdapter.ACTION_DISCOVERY_STARTED)) {

            } else if (TextUtils.equals(action, BluetoothAdapter.ACTION_DISCOVERY_FINISHED)) {
                // With no unbound candidates there is nothing to ask the server. The screen shows
                // either the empty viewport or the bound devices found.
                if (mScanDeviceList.size() == 0) {
                    if (mDeviceList.size() == 0) {// 未搜索到设备
                        if (mViewDelegate != null) {
                            mViewDelegate.showEmptyViewport();
                        }
                    } else {
                        RV_ClearAllDataAndAddDataList(mDeviceList);
                        if (mViewDelegate != null) {
                            mViewDelegate.showSuccessViewport();
                        }
                    }
                } else {
                    // Candidates are sent by name, not MAC, and toRecombineData matches the reply
                    // back by name.
                    List<String> devicesNumberList = new ArrayList<>();
                    for (Device device : mScanDeviceList) {
                        devicesNumberList.add(device.getName());
                    }
                    toJudgeDeviceCanToBind(devicesNumberList);
                }
            }
        }
    };

    /**
     * 判断设备能否被绑定
     */
    public void toJudgeDeviceCanToBind(List<String> devices) {
        mModelDelegate.reqJudgeDeviceCanToBind(this, devices, new OnResultListener<CanToBindDevice>() {
            @Override
            public void onResult(CanToBindDevice canToBindDevice) {
                onSuccess(canToBindDevice);
            }

            public void onSuccess(CanToBindDevice data) {
                List<String> devices = data.getDevices();
                // Every candidate whose name the server returned is added, and candidates it left
                // out are never shown. Example: candidates QHIOT02 and QHIOT03 with reply
                // ["QHIOT02"] add only QHIOT02, after the bound rows.
                if (devices != null && devices.size() > 0) {
                    List<Device> list = toRecombineData(devices);// 重新组合数据，将data获取到的设备集合，和已经扫描到的设备集合对比，取出扫描到的设备
                    for (Device d : list) {
                        if (!containsDevice(d)) {
                            mDeviceList.add(d);
                        }
                    }
                    RV_ClearAllDataAndAddDataList(mDeviceList);
                    if (mViewDelegate == null) return;
                    mViewDelegate.showSuccessViewport();
                } else {
                    if (mDeviceList.size() == 0) {// 未搜索到设备
                        if (mViewDelegate != null) {
                            mViewDelegate.showEmptyViewport();
                        }
                    } else {
                        RV_ClearAllDataAndAddDataList(mDeviceList);
                        if (mViewDelegate == null) return;
                        mViewDelegate.showSuccessViewport();
                    }
                }
            }

            @Override
            public void onFailed(String errorMessage) {
                // On failure a toast appears, and as with a reply that names no device, bound
                // devices or the empty view are shown.
                ToastUtils.showCommonToastFromBottom(DeviceAddActivity.this, errorMessage);
                onSuccess(new CanToBindDevice());
            }
        });
    }

    /**
     * 重新组合数据
     */
    private List<Device> toRecombineData(List<String> data) {
        // Result order follows the server's list. Each returned name takes every candidate with
        // that exact name, so two candidates that share a name but not a MAC are both added.
        List<Device> deviceList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            for (int j = 0; j < mScanDeviceList.size(); j++) {
                if (TextUtils.equals(data.get(i), mScanDeviceList.get(j).getName())) {
                    deviceList.add(mScanDeviceList.get(j));
                }
            }
        }
        return deviceList;
    }

    /**
     * The device name goes to the server as deviceNo. Both callbacks update this same object and
     * redraw, so its row leaves "添加中".
     */
    private void toAddDevice(final Device device) {
        mModelDelegate.reqAddDevice(this, device.getName(), new OnResultListener<String>() {
            @Override
            public void onResult(String s) {
                onSuccess(s);
            }

            public void onSuccess(String data) {
                device.setAddStatus(1);
                // Now a later rescan classifies this device as status 1 instead of offering it
                // again.
                mBindDeviceList.add(device);
                RV_ClearAllDataAndAddDataList(mDeviceList);
                ToastUtils.showCommonToastFromBottom(DeviceAddActivity.this, "添加设备成功");
            }

            @Override
            public void onFailed(String errorMessage) {
                // Status 3 makes the row tappable again, so the user can retry.
                device.setAddStatus(3);
                RV_ClearAllDataAndAddDataList(mDeviceList);
                ToastUtils.showCommonToastFromBottom(DeviceAddActivity.this, errorMessage);
            }
        });
    }

}
