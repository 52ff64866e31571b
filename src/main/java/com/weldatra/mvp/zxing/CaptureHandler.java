package com.weldatra.mvp.zxing;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.weldatra.mvp.presenter.CaptureActivityPresenterDelegate;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes the preview frames a capture screen asks for: a document page gets each frame saved as a
 * JPEG picture, by its path; other pages get the code read from the frame.
 */
public class CaptureHandler extends Handler {

    private final CaptureActivityPresenterDelegate<?, ?> activity;
    private final boolean scanId;

    public CaptureHandler(CaptureActivityPresenterDelegate<?, ?> activity, boolean scanId) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.scanId = scanId;
    }

    public Handler getDecodeHander() {
        return this;
    }

    @Override
    public void handleMessage(Message msg) {
        int width = msg.arg1;
        int height = msg.arg2;
        if (!scanId) {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource((byte[]) msg.obj, width, height, 0, 0, width, height, false);
            try {
                Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
                activity.dealDecode(result.getText(), null, 1f);
            } catch (NotFoundException e) {
                // nothing readable in this frame
            }
            return;
        }
        // The picture in grey: the frame's luminance (its first width x height NV21 bytes).
        byte[] frame = (byte[]) msg.obj;
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = 0xff000000 | (frame[i] & 0xff) * 0x010101;
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        File file = new File(activity.getCacheDir(), "scan_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return;
        }
        activity.dealDecode(file.getAbsolutePath(), bitmap, 1f);
    }
}
