/*
 * Stand-in for the QHIOT Bluetooth unlocker (开锁器), the hand-held device the courier puts on a
 * box lock; the app's com.weldatra.bluetooth.BleService talks to it. Not a rebuild of the device:
 * it plays the device and its radio through Robolectric's Bluetooth shadows. Switched on, it is
 * found by discovery under its name and MAC, pairs when the PIN it is given is set on it, and
 * answers the service's line protocol over the shadow RFCOMM socket:
 *   HELLO -> HELLO <battery %>;  LOCK? -> LOCK <lockNo> OPENED|UNOPENED|BROKEN, or LOCK NONE;
 *   OPEN <lockNo> -> OPENED <lockNo> or FAILED <lockNo> (a broken lock; no answer for another lock).
 * Put on a lock (touchLock) it reports that lock by itself.
 * The phone's Bluetooth must be on (ShadowBluetoothAdapter.setEnabled(true)). Several may be in
 * range: each is found, and one of them reports the scan's start and finish. Robolectric keeps one
 * RFCOMM socket for all devices, so one unlocker at a time links. It runs on the main looper.
 */
package com.weldatra.device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PipedOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class QhiotUnlocker {

    private static final UUID SERIAL_PORT = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final Charset CHARSET = Charset.forName("UTF-8");
    private static final long TICK = 100;
    private static final long DISCOVERY_TIME = 1200;
    private static final long PAIRING_TIME = 15000;
    /** Size of the shadow socket's pipe; a reply that does not fit is dropped. */
    private static final int PIPE_SIZE = 1024;

    private final Context mContext;
    private final String mName;
    private final String mPin;
    private final int mPower;
    private final BluetoothAdapter mAdapter;
    private final BluetoothDevice mDevice;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<String> mWaiting = new ArrayList<>();
    /** The unlocker that reports the phone's current discovery, as the phone would, once. */
    private static QhiotUnlocker sAnnouncer;

    private boolean mOn;
    private boolean mInDiscovery;
    private long mDiscoveryStart;

    private BluetoothSocket mSocket;
    private Link mLink;
    private boolean mLinked;
    private boolean mPairing;
    private long mPairingStart;
    private byte[] mPinBefore;

    private String mLockNo;
    private String mLockState;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            tick();
        }
    };

    /**
     * @param context the application
     * @param name    its Bluetooth name, QHIOT...
     * @param mac     its address, upper case
     * @param pin     the PIN it pairs with
     * @param power   its battery level in %
     */
    public QhiotUnlocker(Context context, String name, String mac, String pin, int power) {
        mContext = context;
        mName = name;
        mPin = pin;
        mPower = power;
        mAdapter = BluetoothAdapter.getDefaultAdapter();
        mDevice = mAdapter.getRemoteDevice(mac);
        ShadowBluetoothDevice device = Shadow.extract(mDevice);
        device.setName(name);
        device.setType(BluetoothDevice.DEVICE_TYPE_CLASSIC);
    }

    /**
     * Puts it in range: from now on discovery finds it and a link to it reaches it.
     */
    public void switchOn() {
        if (mOn) {
            return;
        }
        mOn = true;
        arm();
        mHandler.post(mTick);
    }

    public void switchOff() {
        mOn = false;
        mInDiscovery = false;
        mHandler.removeCallbacks(mTick);
        drop();
    }

    /**
     * Puts it on the box lock lockNo in the given state (OPENED, UNOPENED or BROKEN); null takes it
     * off. A connected phone is told.
     */
    public void touchLock(String lockNo, String state) {
        mLockNo = lockNo;
        mLockState = state;
        if (lockNo != null) {
            send("LOCK " + lockNo + " " + state);
        }
    }

    /**
     * The state of the lock it touches: OPENED once it has opened it.
     */
    public String getLockState() {
        return mLockState;
    }

    private void tick() {
        if (!mOn) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        boolean discovering = mAdapter.isDiscovering();
        if (discovering && !mInDiscovery) {
            mInDiscovery = true;
            mDiscoveryStart = now;
            if (sAnnouncer == null || !sAnnouncer.mInDiscovery) {
                sAnnouncer = this;
                mContext.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_STARTED));
            }
            mContext.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND)
                    .putExtra(BluetoothDevice.EXTRA_DEVICE, mDevice)
                    .putExtra(BluetoothDevice.EXTRA_NAME, mName));
        } else if (mInDiscovery && (!discovering || now - mDiscoveryStart >= DISCOVERY_TIME)) {
            mInDiscovery = false;
            if (discovering) {
                mAdapter.cancelDiscovery();
            }
            if (sAnnouncer == this) {
                sAnnouncer = null;
                mContext.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
            }
        }

        checkLink();
        if (mLinked && !mSocket.isConnected()) {
            // the phone closed the socket without closing its output first
            arm();
        } else if (mPairing) {
            byte[] pin = shadowDevice().getPin();
            if (pin != mPinBefore && pin != null) {
                if (Arrays.equals(pin, mPin.getBytes(CHARSET))) {
                    bonded();
                } else {
                    refusePairing();
                }
            } else if (now - mPairingStart >= PAIRING_TIME) {
                refusePairing();
            }
        }
        mHandler.postDelayed(mTick, TICK);
    }

    /**
     * Gets the socket the phone's next link will use ready, with an output that reaches this device.
     */
    private void arm() {
        ShadowBluetoothDevice.reset();
        mLinked = false;
        mPairing = false;
        mWaiting.clear();
        try {
            mSocket = mDevice.createRfcommSocketToServiceRecord(SERIAL_PORT);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        mLink = new Link();
        ShadowBluetoothSocket socket = Shadow.extract(mSocket);
        socket.setOutputStream(mLink);
    }

    /**
     * Ends the link from this side; the phone sees its socket closed.
     */
    private void drop() {
        if (mSocket == null) {
            return;
        }
        BluetoothSocket socket = mSocket;
        mSocket = null;
        mLink = null;
        mLinked = false;
        mPairing = false;
        try {
            socket.close();
        } catch (IOException e) {
            // closed already
        }
        if (mOn) {
            arm();
        }
    }

    /**
     * A link that comes up to a phone it is not bonded with starts pairing, as the stack would.
     */
    private void checkLink() {
        if (mLinked || mSocket == null || !mSocket.isConnected()) {
            return;
        }
        mLinked = true;
        if (mDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
            return;
        }
        mPairing = true;
        mPairingStart = SystemClock.uptimeMillis();
        mPinBefore = shadowDevice().getPin();
        setBondState(BluetoothDevice.BOND_BONDING, BluetoothDevice.BOND_NONE);
        // Android sends this one ordered. Robolectric gives an ordered broadcast its result when it
        // is sent, and a plain broadcast to the same receiver delivered in between takes it, which
        // fails the delivery; so it goes out plain (abortBroadcast still works on it there).
        mContext.sendBroadcast(new Intent(BluetoothDevice.ACTION_PAIRING_REQUEST)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, mDevice)
                .putExtra(BluetoothDevice.EXTRA_PAIRING_VARIANT, BluetoothDevice.PAIRING_VARIANT_PIN));
    }

    private void bonded() {
        mPairing = false;
        setBondState(BluetoothDevice.BOND_BONDED, BluetoothDevice.BOND_BONDING);
        ShadowBluetoothAdapter adapter = Shadow.extract(mAdapter);
        Set<BluetoothDevice> bonded = new HashSet<>(mAdapter.getBondedDevices());
        bonded.add(mDevice);
        adapter.setBondedDevices(bonded);
        List<String> waiting = new ArrayList<>(mWaiting);
        mWaiting.clear();
        for (String line : waiting) {
            answer(line);
        }
    }

    private void refusePairing() {
        setBondState(BluetoothDevice.BOND_NONE, BluetoothDevice.BOND_BONDING);
        drop();
    }

    private void setBondState(int state, int previous) {
        shadowDevice().setBondState(state);
        mContext.sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, mDevice)
                .putExtra(BluetoothDevice.EXTRA_BOND_STATE, state)
                .putExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, previous));
    }

    private ShadowBluetoothDevice shadowDevice() {
        return Shadow.extract(mDevice);
    }

    private void onLine(String line) {
        if (mPairing) {
            mWaiting.add(line);
        } else {
            answer(line);
        }
    }

    private void answer(String line) {
        if ("HELLO".equals(line)) {
            send("HELLO " + mPower);
        } else if ("LOCK?".equals(line)) {
            send(mLockNo == null ? "LOCK NONE" : "LOCK " + mLockNo + " " + mLockState);
        } else if (line.startsWith("OPEN ")) {
            String lockNo = line.substring(5).trim();
            if (!lockNo.equals(mLockNo)) {
                return;
            }
            if ("BROKEN".equals(mLockState)) {
                send("FAILED " + lockNo);
            } else {
                mLockState = "OPENED";
                send("OPENED " + lockNo);
            }
        } else {
            send("ERROR");
        }
    }

    /**
     * Writes a line to the phone, while the link is up and paired.
     */
    private void send(String line) {
        if (!mLinked || mPairing || !mSocket.isConnected()) {
            return;
        }
        byte[] bytes = (line + "\n").getBytes(CHARSET);
        try {
            if (mSocket.getInputStream().available() + bytes.length > PIPE_SIZE) {
                return;
            }
            OutputStream feeder = ((ShadowBluetoothSocket) Shadow.extract(mSocket)).getInputStreamFeeder();
            feeder.write(bytes);
            feeder.flush();
        } catch (IOException e) {
            drop();
        }
    }

    /**
     * What the phone writes to the socket reaches this device line by line.
     */
    private class Link extends PipedOutputStream {
        private final StringBuilder mLine = new StringBuilder();

        @Override
        public void write(int b) throws IOException {
            if (this != mLink) {
                throw new IOException("link closed");
            }
            checkLink();
            if (b == '\n') {
                String line = mLine.toString().trim();
                mLine.setLength(0);
                if (line.length() > 0) {
                    onLine(line);
                }
            } else {
                mLine.append((char) b);
            }
        }

        @Override
        public void write(byte[] b, int off, int len) throws IOException {
            for (int i = off; i < off + len; i++) {
                write(b[i] & 0xff);
            }
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
            // the phone ends the link
            if (this == mLink && mOn) {
                if (mPairing) {
                    setBondState(BluetoothDevice.BOND_NONE, BluetoothDevice.BOND_BONDING);
                }
                arm();
            }
        }
    }
}
