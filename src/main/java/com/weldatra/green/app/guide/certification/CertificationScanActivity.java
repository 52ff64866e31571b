/*
 * Runs a camera screen that photographs an ID card or a bank card, sends the picture to a
 * recognition service and passes the parsed result on. The launching intent's "type" extra picks
 * the mode, and the "isEVPI" extra picks where an ID result goes. Both are read once in onCreate
 * and then steer the title, the permission text and which request is sent. Pressing the scan
 * button asks cameraManager for a preview frame, and dealDecode, an override of the capture base
 * class, receives a file path. That file is Base64-encoded and passed to the model. A success
 * finishes the screen with a result or opens the EVPI display screen, while a failure shows a
 * toast and keeps the camera open.
 */
package com.weldatra.green.app.guide.certification;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.view.SurfaceView;
import android.view.View;

import com.weldatra.basics.utils.Go;
import com.weldatra.green.R;
import com.weldatra.green.dialog.MoonBoxAlertDialog;
import com.weldatra.green.entity.OCRResult;
import com.weldatra.green.entity.RecognizeBankCard;
import com.weldatra.green.utils.FileUtils;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.ToastUtils;
import com.weldatra.mvp.presenter.CaptureActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

@MVPRouter(viewDelegate = CertificationScanView.class, modelDelegate = CertificationScanModel.class)
public class CertificationScanActivity
        extends CaptureActivityPresenterDelegate<CertificationScanModel, CertificationScanView> implements View.OnClickListener {

    /**
     * Intent extra key for the mode; a missing extra falls back to TYPE_CERTIFICATION.
     */
    public static final String TYPE = "type";
    public static final int TYPE_CERTIFICATION = 0;
    /**
     * Any other mode value still gets the bank-card title and permission text, but dealDecode then
     * sends nothing.
     */
    public static final int TYPE_RECOGNIZE_BANK_CARD = 1;


    /**
     * Built on first need and reused, so repeated calls to handPermission reuse one dialog.
     */
    private MoonBoxAlertDialog mDialog;
    private int mType;
    /**
     * Set in onCreate from getBooleanExtra with a false default, so it holds a value before any
     * scan result can arrive and be unboxed in upLoadOCR.
     */
    private Boolean mIsEVPI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mType = getIntent().getIntExtra(TYPE, TYPE_CERTIFICATION);
        // The mode must be read first because initNavigator picks the title and the overlay hint
        // from it.
        mViewDelegate.initNavigator(mType);
        mViewDelegate.setOnClickListener(this,R.id.abtn_scan);
        mIsEVPI = getIntent().getBooleanExtra("isEVPI",false);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Done on every resume rather than once in onCreate, so the overlay always gets the
        // cameraManager the base class holds at that moment.
        mViewDelegate.mScanView.setCameraManager(cameraManager);
    }

    @Override
    public SurfaceView getSurfaceView() {
        // The preview comes from the delegate's bound SurfaceView, so the layout must contain
        // id_card_scan_preview.
        return mViewDelegate.mPreview;
    }
    @Override
    public boolean displaySelfFrameworkBugMessageAndExit() {
        // Returns false instead of exiting; the screen stays open until the user cancels (which
        // finishes it) or goes to settings.
        handPermission();
        return false;
    }

    @Override
    protected boolean isScanId() {
        return true;
    }



    private void handPermission() {
        String tips;
        // The message text is captured when the dialog is first built; this is enough because
        // mType never changes after onCreate.
        if (mType == TYPE_CERTIFICATION) {
            tips = "云朵快箱实名认证需要开启照相机权限才能使用";
        } else {
            tips = "云朵快箱银行卡识别需要开启照相机权限才能使用";
        }
        if (mDialog == null) {
            mDialog = new MoonBoxAlertDialog.Builder()
                    .setTitle("设置权限")
                    .setMessage(tips)
                    .setNegativeButton("取  消", new MoonBoxAlertDialog.ButtonClickListener() {
                        @Override
                        public void onClick(DialogFragment fragment, View dialog) {
                            // Cancelling closes the scan screen, because it cannot work without
                            // the camera.
                            CertificationScanActivity.this.finish();
                        }
                    })
                    .setPositiveButton("设  置", new MoonBoxAlertDialog.ButtonClickListener() {
                        @Override
                        public void onClick(DialogFragment fragment, View dialog) {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // A "package" URI with this app's package name makes the settings
                            // action open this app's own details page.
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Go.startActivity(CertificationScanActivity.this,intent);
                        }
                    })
                    .build();
        }
        // Keeps a second call from showing the same fragment again while it is already on screen.
        if (!mDialog.isShowing()) {
            mDialog.show(getSupportFragmentManager(), MoonBoxAlertDialog.class.getSimpleName());
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.abtn_scan:
                // When cameraManager is null the press does nothing.
                if (cameraManager != null) {
                    playBeepNoSoundAndVibrate();
                    // Each press asks for one preview frame, delivered to the decode handler.
                    cameraManager.requestPreviewFrame(handler.getDecodeHander(), 1008);
                }
                break;
        }
    }

    @Override
    public void dealDecode(String path, Bitmap bitmap, float scaleFactor) {
        // The picture itself goes to the recognition service (Base64, as CertificationEVPIActivity
        // sends it): the service can't read a path on this device.
        if (mType == TYPE_CERTIFICATION) {
            upLoadOCR(FileUtils.fileToBase64String(path));
        } else if (mType == TYPE_RECOGNIZE_BANK_CARD) {
            // If mType matches neither mode, no request is sent and the frame is dropped.
            recognizeBankCard(FileUtils.fileToBase64String(path));
        }
    }

    /**
     * The url parameter actually carries Base64 image data; on success the card is returned under
     * "RecognizeBankCard" with RESULT_OK.
     */
    private void recognizeBankCard(String url){
        mModelDelegate.reqRecognizeBankCard(this, url, new OnResultListener<RecognizeBankCard>() {
            @Override
            public void onResult(RecognizeBankCard recognizeBankCard) {
                Intent intent = new Intent();
                intent.putExtra("RecognizeBankCard",recognizeBankCard);
                // setResult must come before finish so the caller receives the card.
                setResult(RESULT_OK,intent);
                finish();
            }

            @Override
            public void onFailed(String failMsg) {
                // On failure the screen stays open, so the user can press scan again.
                ToastUtils.showCommonToastFromBottom(CertificationScanActivity.this,failMsg);
            }
        });
    }

    private void upLoadOCR(String url) {

        mModelDelegate.reqOCR(this, url, new OnResultListener<OCRResult>() {
            @Override
            public void onResult(OCRResult ocrResult) {
                // In EVPI mode the result goes forward to CertificationEVPIShowActivity, and
                // setResult is never called here, so the caller gets the default RESULT_CANCELED.
                if (mIsEVPI) {
                    Intent intent = new Intent(CertificationScanActivity.this, CertificationEVPIShowActivity.class);
                    intent.putExtra("OCRResult",ocrResult);
                    Go.startActivity(CertificationScanActivity.this, intent);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("OCRResult", ocrResult);
                    setResult(RESULT_OK, intent);
                }
                // Runs in both branches, so a successful recognition always closes the scan
                // screen.
                finish();
            }

            @Override
            public void onFailed(String failMsg) {
                ToastUtils.showCommonToastFromBottom(CertificationScanActivity.this,failMsg);
            }
        });
    }

}
