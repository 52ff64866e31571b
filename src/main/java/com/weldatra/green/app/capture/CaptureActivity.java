/*
 * Runs a ZXing camera view next to a manual entry field. A scan and a confirmed typed code both go
 * through onScanQRCodeSuccess. That method finishes with RESULT_OK, or for an unrecognised QR code
 * toasts and starts decoding again. The mode is read once from the launching intent.
 */
package com.weldatra.green.app.capture;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.weldatra.green.R;
import com.weldatra.green.entity.QrScanTransferBox;
import com.weldatra.green.utils.ToastUtils;

/**
 * The camera scanner other screens open for result. With DIMENSION=ONE_DIMENSION a scanned (or
 * typed) barcode comes back as "one_result". Without it the screen reads a box-transfer QR code, a
 * link whose query carries sn, name, company, portraitIconUrl and maxBoxSize, and returns it as
 * "QrScanTransferBox".
 */
public class CaptureActivity extends AppCompatActivity implements QRCodeView.Delegate, View.OnClickListener {

    private ZXingView mZXingView;
    private EditText mEtCode;
    private boolean isOneDimension;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        // Any other DIMENSION value, or none, selects the QR-code mode.
        isOneDimension = "ONE_DIMENSION".equals(getIntent().getStringExtra("DIMENSION"));
        mZXingView = (ZXingView) findViewById(R.id.zxingview);
        mZXingView.setDelegate(this);
        mEtCode = (EditText) findViewById(R.id.et_capture_code);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The camera starts in onStart and stops in onStop, so it is held only while the screen is
        // visible; startSpot begins decoding frames.
        mZXingView.startCamera();
        mZXingView.showScanRect();
        mZXingView.startSpot();
    }

    @Override
    protected void onStop() {
        mZXingView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mZXingView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        String code = mEtCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showCommonToastFromBottom(this, "请输入编号");
        } else {
            // A typed code is treated exactly like a scanned one, including the QR-code checks.
            onScanQRCodeSuccess(code);
        }
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Intent intent = new Intent();
        // The raw text is returned in both modes, alongside the parsed box in QR-code mode.
        intent.putExtra("one_result", result);
        if (!isOneDimension) {
            Uri uri = Uri.parse(result);
            // A result without an sn query parameter is rejected; the screen stays open and
            // decoding restarts.
            if (!uri.isHierarchical() || TextUtils.isEmpty(uri.getQueryParameter("sn"))) {
                ToastUtils.showCommonToastFromBottom(this, "无法识别的二维码");
                mZXingView.startSpot();
                return;
            }
            QrScanTransferBox box = new QrScanTransferBox();
            box.sn = uri.getQueryParameter("sn");
            box.name = uri.getQueryParameter("name");
            box.company = uri.getQueryParameter("company");
            box.portraitIconUrl = uri.getQueryParameter("portraitIconUrl");
            String maxBoxSize = uri.getQueryParameter("maxBoxSize");
            // Only a digits-only value is parsed, e.g. "12" gives 12, while "-1", "12a" or a
            // missing value give 0.
            box.maxBoxSize = !TextUtils.isEmpty(maxBoxSize) && TextUtils.isDigitsOnly(maxBoxSize) ? Integer.parseInt(maxBoxSize) : 0;
            intent.putExtra("QrScanTransferBox", box);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // The flashlight is switched on in the dark; this callback never switches it off.
        if (isDark) {
            mZXingView.openFlashlight();
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // Only a toast is shown; the typed-entry field stays usable.
        ToastUtils.showCommonToastFromBottom(this, "打开相机出错，可手动输入");
    }
}
