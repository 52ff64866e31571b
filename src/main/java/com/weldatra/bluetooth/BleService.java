package com.weldatra.bluetooth;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import com.weldatra.basics.utils.SpUtils;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.UUID;

/**
 * Bound service that connects to the QHIOT Bluetooth unlocker (开锁器) over an RFCOMM serial link
 * and tells the screens what happens by broadcasts:
 * <ul>
 * <li>{@code moon.com.qbox.bluetooth.connect}: int "connection", 0 not connected, 1 connected,
 * 2 reconnecting;</li>
 * <li>{@code moon.com.qbox.bluetooth.init}: int "init" 1 once the unlocker has answered;</li>
 * <li>{@code moon.com.qbox.bluetooth.monitor}: String "lock_id" and {@link MonitorState} "monitor",
 * the box lock the unlocker touches;</li>
 * <li>{@code moon.com.qbox.bluetooth.open}: {@link OpenState} "open", the result of {@link #openLock()}.</li>
 * </ul>
 * The unlocker is the one in the bind intent (String extras "mac", "pin", int "device_id"), else the
 * one used last, else the first bonded or discovered device named QHIOT... . A device that is not
 * bonded is paired when the link opens: the screen passes the pairing request on and the service
 * answers it with the PIN.
 * <p>
 * The unlocker speaks in text lines ending with '\n':
 * <pre>
 * HELLO          -&gt; HELLO &lt;battery %&gt;
 * LOCK?          -&gt; LOCK &lt;lockNo&gt; OPENED|UNOPENED|BROKEN, or LOCK NONE
 * OPEN &lt;lockNo&gt;  -&gt; OPENED &lt;lockNo&gt; or FAILED &lt;lockNo&gt;
 * </pre>
 * and sends a LOCK line by itself when it is put on a lock. Its lines are short, so the service
 * reads them on the main thread by polling; only the blocking connect runs on a thread of its own.
 */
public class BleService extends Service {

    private static final String TAG = "BleService";
    private static final String NAME_PREFIX = "QHIOT";
    private static final UUID SERIAL_PORT = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final Charset CHARSET = Charset.forName("UTF-8");

    private static final String ACTION_CONNECT = "moon.com.qbox.bluetooth.connect";
    private static final String ACTION_INIT = "moon.com.qbox.bluetooth.init";
    private static final String ACTION_MONITOR = "moon.com.qbox.bluetooth.monitor";
    private static final String ACTION_OPEN = "moon.com.qbox.bluetooth.open";

    private static final String PREFS = "qbox_bluetooth";

    private static final long POLL_INTERVAL = 100;
    private static final long SEARCH_TIMEOUT = 15000;
    private static final long HELLO_TIMEOUT = 20000;
    private static final long OPEN_TIMEOUT = 5000;

    private static final int IDLE = 0;
    private static final int SEARCHING = 1;
    private static final int LINKING = 2;
    private static final int GREETING = 3;
    private static final int CONNECTED = 4;

    public class LocalBinder extends Binder {
        public BleService getService() {
            return BleService.this;
        }
    }

    private final IBinder mBinder = new LocalBinder();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final StringBuilder mReceived = new StringBuilder();

    private BluetoothAdapter mAdapter;
    private String mMac;
    private String mPin;
    private Integer mDeviceId;

    private int mState = IDLE;
    /** Counts links, so the result of an abandoned connect attempt is dropped. */
    private int mLinkCount;
    private boolean mRetried;
    private BluetoothSocket mSocket;
    private InputStream mIn;
    private OutputStream mOut;
    private String mLockNo;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (mState == SEARCHING && isUnlocker(device)) {
                    mHandler.removeCallbacks(mSearchTimeout);
                    link(device);
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                if (mState == SEARCHING) {
                    BleLog.log(TAG, "no unlocker found");
                    fail();
                }
            } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
                if (state != BluetoothAdapter.STATE_ON && mState != IDLE) {
                    fail();
                }
            }
        }
    };

    private final Runnable mConnectTask = new Runnable() {
        @Override
        public void run() {
            connect();
        }
    };

    private final Runnable mSearchTimeout = new Runnable() {
        @Override
        public void run() {
            fail();
        }
    };

    private final Runnable mHelloTimeout = new Runnable() {
        @Override
        public void run() {
            BleLog.log(TAG, "the unlocker does not answer");
            fail();
        }
    };

    private final Runnable mOpenTimeout = new Runnable() {
        @Override
        public void run() {
            sendOpen(OpenState.LOCK_UNRESPONSIVE);
        }
    };

    private final Runnable mPoll = new Runnable() {
        @Override
        public void run() {
            poll();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        mAdapter = BluetoothAdapter.getDefaultAdapter();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(mReceiver, filter);
    }

    @Override
    public IBinder onBind(Intent intent) {
        String mac = intent.getStringExtra("mac");
        SharedPreferences prefs = getSharedPreferences(PREFS, MODE_PRIVATE);
        if (!TextUtils.isEmpty(mac)) {
            mMac = mac.toUpperCase();
            mPin = intent.getStringExtra("pin");
            mDeviceId = intent.hasExtra("device_id") ? intent.getIntExtra("device_id", 0) : null;
        } else if (prefs.contains("mac")) {
            mMac = prefs.getString("mac", null);
            mPin = prefs.getString("pin", null);
            mDeviceId = prefs.contains("device_id") ? prefs.getInt("device_id", 0) : null;
        }
        // Posted, so the binding screen has registered its receiver when the first news comes.
        mHandler.post(mConnectTask);
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        closeLink();
        mState = IDLE;
        return false;
    }

    @Override
    public void onDestroy() {
        mHandler.removeCallbacks(mConnectTask);
        closeLink();
        mState = IDLE;
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    /**
     * The server id of the unlocker in use, or null when the service does not know it. (Not named
     * getDeviceId, which Context has since API 34.)
     */
    public Integer getUnlockerId() {
        return mDeviceId;
    }

    /**
     * Connects to the unlocker. When it is connected already, the state and the lock are reported
     * again.
     */
    public void connect() {
        mHandler.removeCallbacks(mConnectTask);
        if (mState == CONNECTED) {
            sendConnection(1);
            write("LOCK?");
            return;
        }
        if (mState != IDLE) {
            return;
        }
        if (mAdapter == null || !mAdapter.isEnabled()) {
            sendConnection(0);
            return;
        }
        BluetoothDevice bonded = findBondedUnlocker();
        if (bonded != null) {
            link(bonded);
            return;
        }
        mState = SEARCHING;
        if (!mAdapter.isDiscovering() && !mAdapter.startDiscovery()) {
            fail();
            return;
        }
        mHandler.postDelayed(mSearchTimeout, SEARCH_TIMEOUT);
    }

    /**
     * Drops the link, if any, and connects again.
     */
    public void reconnect() {
        closeLink();
        mState = IDLE;
        sendConnection(2);
        connect();
    }

    /**
     * Asks the unlocker to open the lock it touches; the answer comes as
     * {@code moon.com.qbox.bluetooth.open}.
     */
    public void openLock() {
        if (mState != CONNECTED) {
            sendConnection(0);
            return;
        }
        if (mLockNo == null) {
            sendOpen(OpenState.LOCK_UNRESPONSIVE);
            return;
        }
        mHandler.removeCallbacks(mOpenTimeout);
        mHandler.postDelayed(mOpenTimeout, OPEN_TIMEOUT);
        write("OPEN " + mLockNo);
    }

    /**
     * Answers the unlocker's pairing request with its PIN. Requests of other devices, or without a
     * known PIN, are left to the system.
     */
    public void handlePairingRequest(BluetoothDevice device) {
        if (device == null || TextUtils.isEmpty(mPin) || !isUnlocker(device)) {
            return;
        }
        BleLog.log(TAG, "pairing with " + device.getAddress());
        device.setPin(mPin.getBytes(CHARSET));
    }

    public void pairDevice(BluetoothDevice device) {
        handlePairingRequest(device);
    }

    public void confirmPairing(BluetoothDevice device) {
        handlePairingRequest(device);
    }

    private boolean isUnlocker(BluetoothDevice device) {
        if (device == null) {
            return false;
        }
        if (mMac != null) {
            return mMac.equalsIgnoreCase(device.getAddress());
        }
        String name = device.getName();
        return name != null && name.startsWith(NAME_PREFIX);
    }

    private BluetoothDevice findBondedUnlocker() {
        if (mMac != null && BluetoothAdapter.checkBluetoothAddress(mMac)) {
            BluetoothDevice device = mAdapter.getRemoteDevice(mMac);
            return device.getBondState() == BluetoothDevice.BOND_BONDED ? device : null;
        }
        if (mAdapter.getBondedDevices() != null) {
            for (BluetoothDevice device : mAdapter.getBondedDevices()) {
                if (isUnlocker(device)) {
                    return device;
                }
            }
        }
        return null;
    }

    /**
     * Opens the serial link on a thread of its own, since connecting blocks.
     */
    private void link(final BluetoothDevice device) {
        mState = LINKING;
        if (mAdapter.isDiscovering()) {
            mAdapter.cancelDiscovery();
        }
        final int linkCount = ++mLinkCount;
        BleLog.log(TAG, "linking to " + device.getAddress());
        new Thread("ble-connect") {
            @Override
            public void run() {
                BluetoothSocket socket = null;
                try {
                    socket = device.createRfcommSocketToServiceRecord(SERIAL_PORT);
                    socket.connect();
                } catch (IOException e) {
                    BleLog.log(TAG, "link failed: " + e.getMessage());
                    closeQuietly(socket);
                    socket = null;
                }
                final BluetoothSocket linked = socket;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onLinked(linkCount, device, linked);
                    }
                });
            }
        }.start();
    }

    private void onLinked(int linkCount, BluetoothDevice device, BluetoothSocket socket) {
        if (linkCount != mLinkCount || mState != LINKING) {
            closeQuietly(socket);
            return;
        }
        if (socket == null) {
            fail();
            return;
        }
        try {
            mIn = socket.getInputStream();
            mOut = socket.getOutputStream();
        } catch (IOException e) {
            closeQuietly(socket);
            fail();
            return;
        }
        mSocket = socket;
        mMac = device.getAddress();
        mState = GREETING;
        mHandler.postDelayed(mHelloTimeout, HELLO_TIMEOUT);
        mHandler.postDelayed(mPoll, POLL_INTERVAL);
        write("HELLO");
    }

    private void poll() {
        BluetoothSocket socket = mSocket;
        if (socket == null) {
            return;
        }
        String received;
        try {
            if (!socket.isConnected()) {
                throw new IOException("link closed");
            }
            int count = mIn.available();
            if (count <= 0) {
                mHandler.postDelayed(mPoll, POLL_INTERVAL);
                return;
            }
            byte[] bytes = new byte[count];
            int read = mIn.read(bytes);
            if (read < 0) {
                throw new IOException("end of stream");
            }
            received = new String(bytes, 0, read, CHARSET);
        } catch (IOException e) {
            onLinkLost();
            return;
        }
        mReceived.append(received);
        int end;
        while (mSocket == socket && (end = mReceived.indexOf("\n")) >= 0) {
            String line = mReceived.substring(0, end).trim();
            mReceived.delete(0, end + 1);
            if (line.length() > 0) {
                onLine(line);
            }
        }
        if (mSocket == socket) {
            mHandler.postDelayed(mPoll, POLL_INTERVAL);
        }
    }

    private void onLine(String line) {
        BleLog.log(TAG, "<- " + line);
        String[] parts = line.split("\\s+");
        String command = parts[0];
        if ("HELLO".equals(command)) {
            if (mState != GREETING) {
                return;
            }
            mHandler.removeCallbacks(mHelloTimeout);
            mState = CONNECTED;
            mRetried = false;
            if (parts.length > 1) {
                try {
                    SpUtils.putInt(this, "power", Integer.parseInt(parts[1]));
                } catch (NumberFormatException e) {
                    BleLog.log(TAG, "bad battery level " + parts[1]);
                }
            }
            remember();
            sendConnection(1);
            sendBroadcast(new Intent(ACTION_INIT).putExtra("init", 1));
            write("LOCK?");
        } else if ("LOCK".equals(command) && parts.length > 1) {
            if ("NONE".equals(parts[1])) {
                mLockNo = null;
                return;
            }
            mLockNo = parts[1];
            String state = parts.length > 2 ? parts[2] : "";
            MonitorState monitor = "OPENED".equals(state) ? MonitorState.LOCK_OPENED
                    : "UNOPENED".equals(state) ? MonitorState.LOCK_UNOPENED : MonitorState.LOCK_ABNORMAL;
            sendBroadcast(new Intent(ACTION_MONITOR).putExtra("lock_id", mLockNo).putExtra("monitor", monitor));
        } else if ("OPENED".equals(command)) {
            mHandler.removeCallbacks(mOpenTimeout);
            sendOpen(OpenState.OPEN_SUCCESS);
        } else if ("FAILED".equals(command)) {
            mHandler.removeCallbacks(mOpenTimeout);
            sendOpen(OpenState.OPEN_FAIL);
        }
    }

    private void write(String command) {
        if (mOut == null) {
            return;
        }
        BleLog.log(TAG, "-> " + command);
        try {
            mOut.write((command + "\n").getBytes(CHARSET));
            mOut.flush();
        } catch (IOException e) {
            onLinkLost();
        }
    }

    /**
     * A link that was up is tried once more; one that never came up counts as failed.
     */
    private void onLinkLost() {
        boolean wasConnected = mState == CONNECTED;
        closeLink();
        mState = IDLE;
        if (wasConnected && !mRetried) {
            mRetried = true;
            sendConnection(2);
            connect();
        } else {
            sendConnection(0);
        }
    }

    private void fail() {
        closeLink();
        mState = IDLE;
        sendConnection(0);
    }

    /**
     * Ends the link and whatever is pending. The output is closed first, which tells the unlocker
     * the link ends.
     */
    private void closeLink() {
        mHandler.removeCallbacks(mSearchTimeout);
        mHandler.removeCallbacks(mHelloTimeout);
        mHandler.removeCallbacks(mOpenTimeout);
        mHandler.removeCallbacks(mPoll);
        if (mState == SEARCHING && mAdapter != null && mAdapter.isDiscovering()) {
            mAdapter.cancelDiscovery();
        }
        mLinkCount++;
        closeQuietly(mOut);
        closeQuietly(mIn);
        closeQuietly(mSocket);
        mOut = null;
        mIn = null;
        mSocket = null;
        mReceived.setLength(0);
        mLockNo = null;
    }

    private void remember() {
        SharedPreferences.Editor editor = getSharedPreferences(PREFS, MODE_PRIVATE).edit()
                .putString("mac", mMac)
                .putString("pin", mPin);
        if (mDeviceId != null) {
            editor.putInt("device_id", mDeviceId);
        } else {
            editor.remove("device_id");
        }
        editor.apply();
    }

    private void sendConnection(int connection) {
        sendBroadcast(new Intent(ACTION_CONNECT).putExtra("connection", connection));
    }

    private void sendOpen(OpenState state) {
        sendBroadcast(new Intent(ACTION_OPEN).putExtra("open", state));
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            // nothing left to do with a link that is going away
        }
    }
}
