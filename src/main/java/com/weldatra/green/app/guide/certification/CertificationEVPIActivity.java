/*
 * Lets the user supply an ID-card image and sends it for OCR. The single button opens a
 * camera-or-album dialog behind a camera and storage permission check. The chosen image path
 * arrives in onActivityResult and is compressed with Luban into a temp folder. The compressed file
 * is turned into Base64 and sent through CertificationEVPIModel.reqOCR. On success the OCR result
 * is passed to CertificationEVPIShowActivity for review. mTempFilePath links the take-photo choice
 * to the later camera result.
 */
package com.weldatra.green.app.guide.certification;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;
import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import com.weldatra.aspect.permission.CheckPermission;
import com.weldatra.aspect.permission.CheckPermissionAop;
import com.weldatra.basics.utils.Go;
import com.weldatra.green.R;
import com.weldatra.green.app.camera.CameraActivity;
import com.weldatra.green.dialog.CameraSelectedDialog;
import com.weldatra.green.entity.OCRResult;
import com.weldatra.green.utils.CameraUtils;
import com.weldatra.green.utils.FileUtils;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.ToastUtils;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

import java.io.File;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Description : 寄件身份证验证
 *
 */

@MVPRouter(modelDelegate = CertificationEVPIModel.class, viewDelegate = CertificationEVPIView.class)
public class CertificationEVPIActivity extends ActivityPresenterDelegate<CertificationEVPIModel, CertificationEVPIView> implements View.OnClickListener {
    /**
     * 调用相机拍摄请求
     */
    public static final int REQUEST_CODE_CAMERA = 101;
    /**
     * 调用图片浏览器请求
     */
    public static final int REQUEST_CODE_PICTURES = 102;

    /**
     * Set when take-photo is chosen and read back when a REQUEST_CODE_CAMERA result arrives; until
     * the first choice it is null.
     */
    String mTempFilePath;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only this button is registered, so onClick does not check the view id.
        mViewDelegate.setOnClickListener(this, R.id.activity_certification_evpi_btn);
    }

    /**
     * The dialog is shown only through CheckPermissionAop, with both permissions listed; the
     * dialog code itself is in showCameraDialogBody.
     */
    @CheckPermission(finish = false, permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, message = 2131624153)
    private void showCameraDialog() {
        try {
            JoinPoint point = Factory.makeJP(showCameraDialogStaticPart, this, this);
            // Passes a closure holding this activity and the join point to the aspect, and wraps
            // any Throwable in a RuntimeException.
            CheckPermissionAop.aspectOf().checkPermission(new ShowCameraDialogClosure(new Object[]{this, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw new RuntimeException(throwable);
        }
    }

    /**
     * Static entry that forwards to showCameraDialogBody.
     */
    static final void showCameraDialog_aroundBody0(CertificationEVPIActivity target, JoinPoint point) {
        target.showCameraDialogBody();
    }

    private static final JoinPoint.StaticPart showCameraDialogStaticPart;

    static {
        // Join-point descriptor for showCameraDialog, built once per class load; its name strings
        // must match that method.
        Factory factory = new Factory("CertificationEVPIActivity.java", CertificationEVPIActivity.class);
        showCameraDialogStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "showCameraDialog",
                "com.weldatra.green.app.guide.certification.CertificationEVPIActivity", "", "", "", "void"), 0);
    }

    private void showCameraDialogBody() {
        new CameraSelectedDialog().setListener(new CameraSelectedDialog.OnCameraSelectedListener() {
            @Override
            public void onTakePhotosClick(CameraSelectedDialog dialog) {
                dialog.dismiss();
                // A new timestamped file is created before the camera screen starts, so each shot
                // gets its own path.
                mTempFilePath = getTempFilePath();
                FileUtils.createFile(new File(mTempFilePath));
                CameraActivity.start(CertificationEVPIActivity.this);
            }

            @Override
            public void onSelectFromAlbumsClick(CameraSelectedDialog dialog) {
                dialog.dismiss();
                // The album result returns under REQUEST_CODE_PICTURES.
                CameraUtils.openPictures(CertificationEVPIActivity.this, REQUEST_CODE_PICTURES);
            }
        }).show(getSupportFragmentManager(), CameraSelectedDialog.class.getSimpleName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored. Each known request code yields an image path,
        // and any other code returns before compression starts.
        if (resultCode == RESULT_OK) {
            String fileName = "";

            if (requestCode == REQUEST_CODE_CAMERA) {
                fileName = mTempFilePath;
            } else if (requestCode == REQUEST_CODE_PICTURES) {
                // CameraUtils turns the returned album data into a file path.
                fileName = CameraUtils.handleOpenPicturesResult(this, data);
            } else if (requestCode == 19) {
                // For request code 19 the path is taken from the "imagePath" extra.
                fileName = data.getStringExtra("imagePath");
            } else {
                return;
            }
            //图片压缩
            expressImage(fileName);
        }
    }

    @Override
    public void onClick(View view) {
        showCameraDialog();
    }

    /**
     * Luban skips compression for files under 100 KB and writes its output to getTempDir(). The
     * filter admits only paths that are non-empty and not GIF; the check lowercases first, so
     * "a.GIF" is rejected too.
     */
    private void expressImage(final String fileName) {
        Luban.with(this)
                .load(fileName)
                .ignoreBy(100)
                .setTargetDir(getTempDir())
                .filter(
                        new CompressionPredicate() {
                            @Override
                            public boolean apply(String path) {
                                return (!TextUtils.isEmpty(path)) && (!path.toLowerCase().endsWith(".gif"));
                            }
                        })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // The compressed file is read into a Base64 string, which becomes the
                        // upload body.
                        upLoadOCR(FileUtils.fileToBase64String(file.getPath()));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // If compression fails, nothing is uploaded and the user is asked to pick
                        // the image again.
                        ToastUtils.showCommonToastFromBottom(CertificationEVPIActivity.this, "图片压缩失败，请重选择");
                    }
                })
                .launch();
    }

    private String getTempDir() {
        // getTempDir and getTempFilePath build the same folder under external storage, so the two
        // must be kept in step.
        return Environment.getExternalStorageDirectory().getPath() + File.separator + "moonbox" + "/temp/";
    }

    /**
     * 获取临时图片文件路径
     */
    final String getTempFilePath() {
        // The file name is the current time in milliseconds; for example, 1500000000000 gives
        // ".../temp/1500000000000.png".
        return Environment.getExternalStorageDirectory().getPath() + File.separator + "moonbox" + "/temp/" + System.currentTimeMillis() + ".png";
    }


    @Override
    public boolean hasFinishAnimation() {
        return false;
    }

    private void upLoadOCR(String photo) {
        // The OCR result opens the review screen without finishing this one, so that screen's
        // "again" button returns here to take another image.
        mModelDelegate.reqOCR(this, photo, new OnResultListener<OCRResult>() {
            @Override
            public void onResult(OCRResult result) {
                onSuccess(result);
            }

            public void onSuccess(OCRResult ocrResult) {
                Intent intent = new Intent(CertificationEVPIActivity.this, CertificationEVPIShowActivity.class);
                intent.putExtra("OCRResult", ocrResult);
                Go.startActivity(CertificationEVPIActivity.this, intent);
            }

            @Override
            public void onFailed(String message) {
                ToastUtils.showCommonToastFromBottom(CertificationEVPIActivity.this, message);
            }
        });
    }
}
