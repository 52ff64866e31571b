package com.weldatra.green.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.weldatra.green.AppTest;
import com.weldatra.green.R;
import com.weldatra.green.app.guide.certification.CertificationScanActivity;
import com.weldatra.green.entity.AccountInfo;
import com.weldatra.green.utils.CacheDataManager;
import com.weldatra.mvp.presenter.CaptureActivityPresenterDelegate;
import com.weldatra.mvp.zxing.CameraManager;
import com.weldatra.server.AccountArea;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

/** The core's screens: the device located at the seed's station, every permission the start asks granted. */
public abstract class CoreTest extends AppTest {

    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    @Before
    public void located() {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.9);
        here.setLongitude(116.4);
        here.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    static JsonObject account(int id) {
        return backend.state().find("accounts", "id", id);
    }

    /** Logs account id in and caches it, as the login and the main screen leave them. */
    static void signedIn(int id) {
        loginAs(id);
        CacheDataManager.getInstance().setAccountInfo(new Gson().fromJson(AccountArea.view(backend.state(), account(id)), AccountInfo.class));
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        OPENED.add(controller);
        return controller.get();
    }

    /** Ends the screens the test opened, as leaving them would (they stop listening to the app's events). */
    @After
    public void closeScreens() {
        for (ActivityController<?> screen : OPENED) {
            try {
                screen.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // a screen that finished on its own
            }
        }
        OPENED.clear();
    }

    protected static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(app(), screen));
    }

    /** The screen this one starts next, as the app starts it. */
    static Intent next(Activity from, Class<?> screen) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Opens the screen this one starts next, with the intent it was started with. */
    static <T extends Activity> T go(Activity from, Class<T> screen) {
        return open(screen, next(from, screen));
    }

    /** Gives the screen that asked for a result what the picker it opened finished with. */
    static void result(Activity screen, Intent request, Activity picker) {
        shadowOf(screen).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Row i of a list as it is bound for display (an XRecyclerView's rows follow its refresh header). */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView list, int i) {
        RecyclerView.Adapter adapter = list.getAdapter();
        int position = list instanceof XRecyclerView ? i + 1 : i;
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** A photo (PNG) of a card whose text is printed on it as a QR code, as the backend's OCR reads it. */
    static File photo(String text) {
        try {
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240,
                    Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
            BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 240; x++) {
                for (int y = 0; y < 240; y++) {
                    image.setRGB(x, y, code.get(x, y) ? 0 : 0xffffff);
                }
            }
            File file = File.createTempFile("photo", ".png", app().getCacheDir());
            ImageIO.write(image, "png", file);
            return file;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The scanner a screen opened for a result: its camera shows a card with this text printed as
     * a QR code, the scan button takes the picture; then the scanner's result goes back.
     */
    static void scan(Activity screen, Intent request, String text) throws Exception {
        CertificationScanActivity scanner = open(CertificationScanActivity.class, request);
        scanner.surfaceCreated(((SurfaceView) scanner.findViewById(R.id.id_card_scan_preview)).getHolder());
        Field manager = CaptureActivityPresenterDelegate.class.getDeclaredField("cameraManager");
        Field opened = CameraManager.class.getDeclaredField("camera");
        manager.setAccessible(true);
        opened.setAccessible(true);
        Camera camera = (Camera) opened.get(manager.get(scanner));
        Camera.Size size = camera.getParameters().getPreviewSize();
        int side = Math.min(size.width, size.height);
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(nv21, (byte) 128);
        for (int i = 0; i < size.width * size.height; i++) {
            int x = i % size.width;
            int y = i / size.width;
            nv21[i] = (byte) (x < side && y < side && code.get(x, y) ? 0 : 255);
        }
        tap(scanner, R.id.abtn_scan);
        shadowOf(camera).invokePreviewCallback(nv21);
        waitFor(scanner::isFinishing);
        result(screen, request, scanner);
    }

    /** Taps the link in a text (its clickable span). */
    static void clickLink(TextView text) {
        android.text.Spanned spanned = (android.text.Spanned) text.getText();
        spanned.getSpans(0, spanned.length(), android.text.style.ClickableSpan.class)[0].onClick(text);
    }

    /** All the texts a view shows, one a line. */
    static String texts(View view) {
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0) {
            all.append(((TextView) view).getText()).append('\n');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }


    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    protected static void toast(String text) {
        waitFor(() -> ShadowToast.showedToast(text));
    }
}
