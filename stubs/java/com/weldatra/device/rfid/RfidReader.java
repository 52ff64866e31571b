/*
 * Stand-in for the RFID handheld's built-in UHF reader (the vendor's reader service), which no
 * registry serves. A plain device stand-in, not a rebuild: the tags "in range" are set by whoever
 * plays the surroundings (tests, the start runner) with setTagsInRange; while an inventory runs,
 * each tag in range is reported once to the listener, on the main looper, as the reader would
 * report a tag it hears.
 */
package com.weldatra.device.rfid;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class RfidReader {

    public interface TagListener {
        void onTagRead(String epc);
    }

    private static final RfidReader INSTANCE = new RfidReader();

    private final Set<String> mInRange = new LinkedHashSet<>();
    private final Set<String> mReported = new LinkedHashSet<>();
    private TagListener mListener;

    public static RfidReader getInstance() {
        return INSTANCE;
    }

    /** The surroundings: the tags the antenna can hear from now on (replaces the last set). */
    public synchronized void setTagsInRange(String... epcs) {
        mInRange.clear();
        mInRange.addAll(Arrays.asList(epcs));
        report();
    }

    /** Starts an inventory; every tag in range is reported once until stopInventory. */
    public synchronized void startInventory(TagListener listener) {
        mListener = listener;
        mReported.clear();
        report();
    }

    public synchronized void stopInventory() {
        mListener = null;
    }

    public synchronized boolean isReading() {
        return mListener != null;
    }

    private void report() {
        if (mListener == null) {
            return;
        }
        final TagListener listener = mListener;
        final List<String> heard = new ArrayList<>();
        for (String epc : mInRange) {
            if (mReported.add(epc)) {
                heard.add(epc);
            }
        }
        Handler main = new Handler(Looper.getMainLooper());
        for (final String epc : heard) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (mListener == listener) {
                        listener.onTagRead(epc);
                    }
                }
            });
        }
    }
}
