/*
 * Stand-in for the phone's back camera (android.hardware.Camera), the device the scan and photo
 * screens use. Not a rebuild of the camera: it plays the device through Robolectric's camera
 * shadow. It looks at a scene, a grey picture (lookAt), for instance a printed code; while the
 * app previews, frame() hands it one preview frame of that scene (NV21, the preview size set to
 * the scene's), once for a one-shot callback as a real camera does; takePicture gives the app the
 * scene as a JPEG. Use it with @Config(shadows = PhoneCamera.class).
 */
package com.weldatra.device;

import android.graphics.Bitmap;
import android.hardware.Camera;

import com.google.zxing.common.BitMatrix;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

@Implements(Camera.class)
public class PhoneCamera extends ShadowCamera {

    private static byte[] sScene;
    private static int sWidth;
    private static int sHeight;
    private static PhoneCamera sOpen;

    @RealObject
    private Camera mReal;
    private Camera.PreviewCallback mCallback;
    private boolean mOneShot;

    /** Points the camera at a grey picture, one byte a pixel, row by row. */
    public static void lookAt(byte[] grey, int width, int height) {
        sScene = grey;
        sWidth = width;
        sHeight = height;
    }

    /** Points the camera at a printed code: black modules on white paper with a white margin. */
    public static void lookAt(BitMatrix code) {
        int margin = 20;
        int w = code.getWidth() + 2 * margin;
        int h = code.getHeight() + 2 * margin;
        byte[] grey = new byte[w * h];
        Arrays.fill(grey, (byte) 0xF0);
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) {
                    grey[(y + margin) * w + x + margin] = 0x10;
                }
            }
        }
        lookAt(grey, w, h);
    }

    /**
     * Gives the waiting preview callback one frame of the scene; false when the camera is closed,
     * not previewing, sees nothing, or nobody waits for a frame.
     */
    public static boolean frame() {
        PhoneCamera camera = sOpen;
        if (camera == null || !camera.isPreviewing() || sScene == null || camera.mCallback == null) {
            return false;
        }
        Camera.PreviewCallback callback = camera.mCallback;
        if (camera.mOneShot) {
            camera.mCallback = null;
        }
        camera.getParameters().setPreviewSize(sWidth, sHeight);
        byte[] nv21 = new byte[sWidth * sHeight * 3 / 2];
        System.arraycopy(sScene, 0, nv21, 0, sWidth * sHeight);
        Arrays.fill(nv21, sWidth * sHeight, nv21.length, (byte) 128);
        callback.onPreviewFrame(nv21, camera.mReal);
        return true;
    }

    @Implementation
    protected static Camera open() {
        return open(0);
    }

    @Implementation
    protected static Camera open(int cameraId) {
        Camera camera = ShadowCamera.open(cameraId);
        sOpen = (PhoneCamera) Shadow.extract(camera);
        return camera;
    }

    @Override
    @Implementation
    protected void release() {
        super.release();
        if (sOpen == this) {
            sOpen = null;
        }
    }

    @Override
    @Implementation
    protected void setPreviewCallback(Camera.PreviewCallback callback) {
        mCallback = callback;
        mOneShot = false;
    }

    @Override
    @Implementation
    protected void setOneShotPreviewCallback(Camera.PreviewCallback callback) {
        mCallback = callback;
        mOneShot = true;
    }

    /** Shutter, then the JPEG of the scene (an empty picture when it sees nothing). */
    @Override
    @Implementation
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        if (shutter != null) {
            shutter.onShutter();
        }
        if (raw != null) {
            raw.onPictureTaken(null, mReal);
        }
        if (jpeg != null) {
            jpeg.onPictureTaken(sScene == null ? new byte[0] : jpegOfScene(), mReal);
        }
    }

    private static byte[] jpegOfScene() {
        int[] pixels = new int[sWidth * sHeight];
        for (int i = 0; i < pixels.length; i++) {
            int g = sScene[i] & 0xFF;
            pixels[i] = 0xFF000000 | g << 16 | g << 8 | g;
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, sWidth, sHeight, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    @Resetter
    public static void reset() {
        sScene = null;
        sOpen = null;
    }
}
