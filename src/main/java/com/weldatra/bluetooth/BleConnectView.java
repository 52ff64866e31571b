/*
 * Vertical, centred panel with a status line and a reconnect button below it. setConnectState
 * picks the status text and shows the button only for NOT_CONNECT. A click goes to whichever
 * listener is registered at that moment.
 */
package com.weldatra.bluetooth;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows the state of the link to the unlocker: connected, connecting, or not connected with a
 * "重新连接" button that calls the {@link OnReconnectListener}. It starts as connecting, since a
 * screen shows it while the service connects.
 */
public class BleConnectView extends LinearLayout {

    public interface OnReconnectListener {
        void onReconnect(View view);
    }

    private final TextView mStatusTv;
    private final TextView mReconnectTv;
    private OnReconnectListener mOnReconnectListener;

    public BleConnectView(Context context) {
        this(context, null);
    }

    public BleConnectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BleConnectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = dp(16);
        setPadding(padding, padding, padding, padding);

        mStatusTv = new TextView(context);
        mStatusTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mStatusTv.setTextColor(Color.DKGRAY);
        mStatusTv.setGravity(Gravity.CENTER);
        addView(mStatusTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mReconnectTv = new TextView(context);
        mReconnectTv.setText("重新连接");
        mReconnectTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mReconnectTv.setTextColor(Color.WHITE);
        mReconnectTv.setBackgroundColor(Color.rgb(0x3C, 0xB0, 0x4A));
        mReconnectTv.setPadding(dp(24), dp(8), dp(24), dp(8));
        // The field is read at click time, so a listener set after construction still gets clicks,
        // and a click with no listener does nothing.
        mReconnectTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnReconnectListener != null) {
                    mOnReconnectListener.onReconnect(v);
                }
            }
        });
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = dp(16);
        addView(mReconnectTv, params);

        // Runs the default branch below, since RECONNECT has no case of its own.
        setConnectState(ConnectState.RECONNECT);
    }

    public void setConnectState(ConnectState state) {
        // Switching on a null enum throws NullPointerException, so state must not be null.
        switch (state) {
            case CONNECT:
                mStatusTv.setText("开锁器已连接，请将开锁器放到盒子的锁上");
                mReconnectTv.setVisibility(GONE);
                break;
            case NOT_CONNECT:
                mStatusTv.setText("开锁器未连接，请打开开锁器和手机蓝牙");
                mReconnectTv.setVisibility(VISIBLE);
                break;
            // Covers RECONNECT and any constant added later, which shows the connecting text.
            default:
                mStatusTv.setText("开锁器连接中...");
                mReconnectTv.setVisibility(GONE);
                break;
        }
    }

    public void setOnReconnectListener(OnReconnectListener listener) {
        mOnReconnectListener = listener;
    }

    private int dp(int value) {
        // Converts dp to pixels and truncates, e.g. dp(16) at density 1.5 gives 24.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
