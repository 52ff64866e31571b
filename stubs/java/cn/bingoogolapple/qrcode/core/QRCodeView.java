/*
 * Stand-in for BGAQRCode-Android's QRCodeView (cn.bingoogolapple.qrcode.core), which no registry
 * serves: the members the app calls. It shows the back camera's preview, draws the scan box, and
 * while spotting takes one preview frame at a time (NV21, whose first width*height bytes are the
 * grey image), lets the subclass decode it on a background thread and hands a result to the
 * delegate on the main thread; without one it takes the next frame.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;

public abstract class QRCodeView extends RelativeLayout implements Camera.PreviewCallback {
    private static final String TAG = "QRCodeView";
    /** A frame whose mean grey level is below this counts as dark. */
    private static final int DARK_LEVEL = 60;

    private final SurfaceView mPreview;
    private final View mScanBox;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    protected Camera mCamera;
    protected Delegate mDelegate;
    private boolean mSpotting;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPreview = new SurfaceView(context);
        addView(mPreview, new LayoutParams(-1, -1));
        mScanBox = new View(context);
        GradientDrawable box = new GradientDrawable();
        box.setStroke((int) (2 * getResources().getDisplayMetrics().density), 0xFF33CC66);
        mScanBox.setBackground(box);
        int side = (int) (220 * getResources().getDisplayMetrics().density);
        LayoutParams lp = new LayoutParams(side, side);
        lp.addRule(CENTER_IN_PARENT);
        mScanBox.setVisibility(GONE);
        addView(mScanBox, lp);
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void startCamera() {
        if (mCamera != null) {
            return;
        }
        try {
            mCamera = Camera.open();
            if (mCamera == null) {
                throw new RuntimeException("no camera");
            }
            // No display orientation or preview size is set here, so the camera's defaults apply,
            // while the library's camera setup turns the preview to match the screen and picks a
            // preview size.
            mCamera.setPreviewDisplay(mPreview.getHolder());
            mCamera.startPreview();
        } catch (Exception e) {
            Log.e(TAG, "open camera failed", e);
            releaseCamera();
            if (mDelegate != null) {
                mDelegate.onScanQRCodeOpenCameraError();
            }
        }
    }

    public void stopCamera() {
        mSpotting = false;
        releaseCamera();
    }

    private void releaseCamera() {
        if (mCamera != null) {
            mCamera.setOneShotPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    public void showScanRect() {
        // Only a fixed 220 dp square with a 2 dp green outline is shown here, while the library's
        // scan box also draws corner marks and a moving scan line.
        mScanBox.setVisibility(VISIBLE);
    }

    public void startSpot() {
        mSpotting = true;
        startCamera();
        if (mCamera != null) {
            mCamera.setOneShotPreviewCallback(this);
        }
    }

    public void openFlashlight() {
        if (mCamera != null) {
            try {
                Camera.Parameters parameters = mCamera.getParameters();
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                mCamera.setParameters(parameters);
            } catch (RuntimeException e) {
                Log.e(TAG, "no flashlight", e);
            }
        }
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        if (!mSpotting || mCamera == null || data == null) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        final int width = size.width;
        final int height = size.height;
        if (mDelegate != null) {
            mDelegate.onCameraAmbientBrightnessChanged(meanGrey(data, width * height) < DARK_LEVEL);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String result = processData(data, width, height);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!mSpotting || mCamera == null) {
                            return;
                        }
                        if (result != null && result.length() > 0) {
                            mSpotting = false;
                            if (mDelegate != null) {
                                mDelegate.onScanQRCodeSuccess(result);
                            }
                        } else {
                            mCamera.setOneShotPreviewCallback(QRCodeView.this);
                        }
                    }
                });
            }
        }, "qrcode").start();
    }

    private static int meanGrey(byte[] data, int pixels) {
        int n = Math.min(pixels, data.length);
        if (n <= 0) {
            return 0;
        }
        long sum = 0;
        int step = Math.max(1, n / 1000);
        int count = 0;
        for (int i = 0; i < n; i += step) {
            sum += data[i] & 0xFF;
            count++;
        }
        return (int) (sum / count);
    }

    /**
     * Decodes one frame (NV21, width x height); null when it holds no code.
     */
    protected abstract String processData(byte[] data, int width, int height);
}
