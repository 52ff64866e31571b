package com.weldatra.green.ble;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.weldatra.device.QhiotUnlocker;
import com.weldatra.green.AppTest;
import com.weldatra.green.entity.AccountInfo;
import com.weldatra.green.entity.BindLock;
import com.weldatra.green.entity.CollectOrderInfo;
import com.weldatra.green.utils.CacheDataManager;
import com.weldatra.server.AccountArea;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.Callable;

/**
 * Account 1 logged in, the phone's Bluetooth on and its bound unlocker QHIOT-0001 (lock 1 of the
 * seed) switched on; put it on a box lock with unlocker.touchLock.
 */
public abstract class UnlockerTest extends AppTest {

    protected QhiotUnlocker unlocker;

    @Before
    public void unlockerOn() {
        loginAs(1);
        // the account as the main screen caches it after login
        CacheDataManager.getInstance().setAccountInfo(new Gson().fromJson(
                AccountArea.view(backend.state(), backend.state().find("accounts", "id", 1)), AccountInfo.class));
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        unlocker = new QhiotUnlocker(app(), "QHIOT-0001", "00:11:22:33:44:01", "1234", 80);
        unlocker.switchOn();
    }

    @After
    public void unlockerOff() {
        unlocker.switchOff();
    }

    /** The phone was paired with the unlocker before: the service links to it without pairing. */
    protected void pairedBefore() {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:01");
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(device));
    }

    /** Whether the app has sent a broadcast with this action. */
    protected static boolean sent(String action) {
        for (Intent intent : shadowOf(app()).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                return true;
            }
        }
        return false;
    }

    /** A pickup into box 1 (lock L0000001) by account 1, paid, as the pickup job leaves it. */
    protected static JsonObject paidPickup() {
        return pickup(1, "PAID");
    }

    /** A pickup of account 1 into this box (box n has lock L000000n), in this state, 1 box coin. */
    protected static JsonObject pickup(int boxId, String state) {
        JsonObject order = new JsonObject();
        order.addProperty("boxId", boxId);
        order.addProperty("accountId", 1);
        order.addProperty("orderNo", "C" + boxId);
        order.addProperty("state", state);
        order.addProperty("boxFee", 5);
        order.addProperty("deliveryFee", 0);
        order.addProperty("packageTime", System.currentTimeMillis());
        order.addProperty("senderMobile", "13900000001");
        order.addProperty("receiverMobile", "13900000002");
        order.addProperty("coins", 1);
        JsonObject row = backend.state().add("collects", order);
        row.addProperty("orderId", row.get("id").getAsInt());
        return row;
    }

    protected static CollectOrderInfo orderInfo(JsonObject order) {
        return new Gson().fromJson(order, CollectOrderInfo.class);
    }

    /** The unlocker as BleListActivity returns it. */
    protected static BindLock bindLock() {
        BindLock lock = new BindLock();
        lock.id = 1;
        lock.mac = "00:11:22:33:44:01";
        lock.name = "QHIOT-0001";
        lock.pin = "1234";
        return lock;
    }

    protected static Intent withLock(Class<?> screen) {
        return new Intent(app(), screen).putExtra("BindLock", bindLock());
    }

    /**
     * Runs the main looper, its clock going on 100 ms a turn so that the unlocker's and the
     * service's timers fire, until the condition holds.
     */
    protected static void waitForDevice(Callable<Boolean> condition) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.call();
        });
    }

    /** The first row of a list, laid out, that holds a view with this id. */
    protected static View row(RecyclerView list, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(id) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    protected static void clickInLatestDialog(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
    }
}
