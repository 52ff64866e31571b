/*
 * Drives the barcode scanner, the ID-photo camera and the crop screen under Robolectric, with
 * PhoneCamera as the camera shadow. Each test builds a screen and gives it input: a frame set with
 * PhoneCamera.lookAt, typed text, or a JPEG file in the cache directory. It then triggers the
 * screen's button and reads the result intent the screen leaves. The camera tests call lookAt
 * before the frame or the shutter tap, so the screen reads the image that test set.
 */
package com.weldatra.green.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.weldatra.device.PhoneCamera;
import com.weldatra.green.AppTest;
import com.weldatra.green.R;
import com.weldatra.green.app.camera.CameraActivity;
import com.weldatra.green.app.camera.ClipImageActivity;
import com.weldatra.green.app.scanqr.ScanQrActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The camera screens, with the phone's camera played by PhoneCamera. */
@Config(shadows = PhoneCamera.class)
public class CameraTest extends AppTest {

    /**
     * Builds the scanner through setup(), so it is created, started and resumed, and its views
     * exist before a test clicks or feeds frames.
     */
    private ScanQrActivity scan() {
        return Robolectric.buildActivity(ScanQrActivity.class, new Intent(app(), ScanQrActivity.class)).setup().get();
    }

    @Test
    public void scanReturnsTheBarcodeTheCameraSees() throws Exception {
        final ScanQrActivity activity = scan();
        // A 380×120 EAN-13 bar pattern. The 13th digit is the check digit: odd-place digits
        // 6+0+2+4+6+8=26, even-place 9+1+3+5+7+9=34×3=102, total 128, so the check digit is
        // 10−8=2.
        PhoneCamera.lookAt(new MultiFormatWriter().encode("6901234567892", BarcodeFormat.EAN_13, 380, 120));
        // The test goes on only if frame() reports true.
        assertTrue(PhoneCamera.frame());
        // Decoding ends asynchronously, so the test polls until the screen finishes instead of
        // reading the result at once.
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The decoded digits come back unchanged under the "one_result" extra.
        assertEquals("6901234567892", shadowOf(activity).getResultIntent().getStringExtra("one_result"));
    }

    @Test
    public void scanReturnsTheTypedCodeAndRefusesAnEmptyOne() {
        ScanQrActivity activity = scan();
        // Confirming with the field still empty must raise a toast and leave the screen open.
        activity.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请先输入条形码", ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.isFinishing());
        ((EditText) activity.findViewById(R.id.et_return_num)).setText("YT1234567890");
        activity.findViewById(R.id.btn_confirm).performClick();
        // A typed code goes back under the same extra a scanned one uses.
        assertEquals("YT1234567890", shadowOf(activity).getResultIntent().getStringExtra("one_result"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void idPhotoIsTakenAndItsPathReturned() {
        final CameraActivity activity = Robolectric.buildActivity(CameraActivity.class,
                new Intent(app(), CameraActivity.class)).setup().get();
        // 64×48 = 3072 bytes, one per pixel, all set to 200: a plain grey frame of those
        // dimensions.
        byte[] grey = new byte[64 * 48];
        java.util.Arrays.fill(grey, (byte) 200);
        PhoneCamera.lookAt(grey, 64, 48);
        activity.findViewById(R.id.activity_camera_take_iv).performClick();
        waitFor(activity::isFinishing);
        String path = shadowOf(activity).getResultIntent().getStringExtra("imagePath");
        // A non-empty file at the returned path shows the picture was written, not just named.
        assertTrue(new File(path).length() > 0);
    }

    @Test
    public void pictureIsCroppedToACacheFile() throws Exception {
        File picture = new File(app().getCacheDir(), "picked.jpg");
        FileOutputStream out = new FileOutputStream(picture);
        // A blank 400×300 bitmap saved as a JPEG at quality 90 gives the crop screen a real file
        // to decode.
        Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        Intent intent = new Intent(app(), ClipImageActivity.class).putExtra("type", 1).setData(Uri.fromFile(picture));
        ClipImageActivity activity = Robolectric.buildActivity(ClipImageActivity.class, intent).setup().get();
        // Runs the main looper's pending work so the picked image is loaded before the import tap.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.activity_clip_image_import_tv).performClick();
        Uri cropped = shadowOf(activity).getResultIntent().getData();
        // The cropped copy must be a new file in the app's cache directory whose name starts with
        // "cropped_".
        assertTrue(cropped.getPath().startsWith(app().getCacheDir().getPath() + "/cropped_"));
        assertTrue(new File(cropped.getPath()).length() > 0);
    }
}
