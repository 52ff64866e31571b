/*
 * Returns a code to the activity that started this one, taken either from a camera scan or from
 * text typed by hand. The ZXing view reports to this activity through the delegate set in
 * onCreate. A successful scan or a non-empty typed entry both end in returnResult, which finishes
 * with RESULT_OK. The camera runs only between onStart and onStop, and the view's resources are
 * released in onDestroy.
 */
package com.weldatra.green.app.scanqr;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.weldatra.green.R;
import com.weldatra.green.utils.ToastUtils;

public class ScanQrActivity extends AppCompatActivity implements QRCodeView.Delegate {
    private ZXingView scanView;
    private EditText returnNumEdit;
    private Button confirmButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);

        scanView = ((ZXingView) findViewById(R.id.zxingview));
        scanView.setDelegate(this);

        returnNumEdit = ((EditText) findViewById(R.id.et_return_num));
        confirmButton = ((Button) findViewById(R.id.btn_confirm));
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String result = returnNumEdit.getText().toString();
                // Empty input only shows a toast and keeps the activity open; the text is not
                // trimmed, so input made only of spaces is returned as is.
                if (TextUtils.isEmpty(result)) {
                    ToastUtils.showCommonToastFromBottom(ScanQrActivity.this, "请先输入条形码");
                } else {
                    returnResult(result);
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Starting the camera here and stopping it in onStop means it is held only while the
        // screen is visible, and it restarts each time the screen returns.
        scanView.startCamera();
        scanView.showScanRect();
        scanView.startSpot();
    }

    @Override
    protected void onStop() {
        scanView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        scanView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // The flashlight is only ever turned on here; nothing in this class turns it off when the
        // scene becomes bright again.
        if (isDark) {
            scanView.openFlashlight();
        }
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        returnResult(result);
    }

    /**
     * Scan and manual entry share this exit, so the starting activity always gets the text under
     * the "one_result" extra, whichever way it was entered.
     */
    private void returnResult(String result) {
        Intent intent = new Intent();
        intent.putExtra("one_result", result);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // The activity stays open after a camera error, so a code can still be typed in.
        Toast.makeText(this, "打开相机出错", Toast.LENGTH_LONG).show();
    }

}
