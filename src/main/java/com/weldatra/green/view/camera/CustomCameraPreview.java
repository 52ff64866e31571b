package com.weldatra.green.view.camera;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Back-camera preview on a SurfaceView. The camera is opened when the surface appears (or on the
 * first focus or capture, whichever is first) and released when the surface goes away.
 */
public class CustomCameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private static final String TAG = "CustomCameraPreview";

    private Camera camera;
    private boolean surfaceReady;

    public CustomCameraPreview(Context context) {
        this(context, null);
    }

    public CustomCameraPreview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCameraPreview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getHolder().addCallback(this);
    }

    /**
     * Opens the camera and starts the preview if that has not happened yet; returns null when no
     * camera can be opened.
     */
    private Camera openCamera() {
        if (camera != null) {
            return camera;
        }
        try {
            camera = Camera.open();
            if (camera == null) {
                return null;
            }
            if (surfaceReady) {
                camera.setPreviewDisplay(getHolder());
            }
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "open camera failed", e);
            releaseCamera();
        }
        return camera;
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Auto-focuses once; does nothing without a camera.
     */
    public void focus() {
        Camera c = openCamera();
        if (c != null) {
            try {
                c.autoFocus(null);
            } catch (RuntimeException e) {
                Log.e(TAG, "focus failed", e);
            }
        }
    }

    /**
     * Captures a JPEG, delivered to the callback together with the camera.
     */
    public void takePicture(Camera.PictureCallback callback) {
        Camera c = openCamera();
        if (c != null) {
            c.takePicture(null, null, callback);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        releaseCamera();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        releaseCamera();
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        releaseCamera();
    }
}
