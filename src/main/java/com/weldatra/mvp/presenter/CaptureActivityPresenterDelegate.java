package com.weldatra.mvp.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.mvp.view.ViewDelegate;
import com.weldatra.mvp.zxing.CameraManager;
import com.weldatra.mvp.zxing.CaptureHandler;

import java.io.IOException;

/**
 * A presenter whose page shows the camera preview on getSurfaceView(): the camera runs while the
 * page is resumed, and the frames the page asks for come back in dealDecode.
 */
public abstract class CaptureActivityPresenterDelegate<M extends IModelDelegate, V extends ViewDelegate>
        extends ActivityPresenterDelegate<M, V> implements SurfaceHolder.Callback {

    protected CameraManager cameraManager;
    protected CaptureHandler handler;
    private boolean hasSurface;

    public abstract SurfaceView getSurfaceView();

    public abstract void dealDecode(String path, Bitmap bitmap, float scaleFactor);

    /** Whether the page takes a picture of a document (its path goes to dealDecode) or decodes a code. */
    protected boolean isScanId() {
        return false;
    }

    /** Called when the camera can't be opened; true lets the page close itself. */
    public boolean displaySelfFrameworkBugMessageAndExit() {
        finish();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        cameraManager = new CameraManager();
        handler = new CaptureHandler(this, isScanId());
        SurfaceHolder holder = getSurfaceView().getHolder();
        if (hasSurface) {
            initCamera(holder);
        } else {
            holder.addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        handler.removeCallbacksAndMessages(null);
        cameraManager.closeDriver();
        if (!hasSurface) {
            getSurfaceView().getHolder().removeCallback(this);
        }
        super.onPause();
    }

    private void initCamera(SurfaceHolder holder) {
        try {
            cameraManager.openDriver(holder);
        } catch (IOException | RuntimeException e) {
            displaySelfFrameworkBugMessageAndExit();
        }
    }

    protected void playBeepNoSoundAndVibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(200L);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }
}
