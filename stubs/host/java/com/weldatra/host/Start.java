/*
 * The host's part only, not the app's: starts the app as a person would on a phone, here under
 * Robolectric. It starts the backend replacement on a free port and points the app at it, grants
 * the permissions the start asks for, gives the device a location, launches the manifest's
 * launcher and follows the screens the app opens (the countdown page is left to run out; on the
 * login screen it asks for a code for the seed's first account and types the code the backend's
 * SMS gateway logged), printing each screen it reaches: its activity and the texts on it. It stops
 * at the main screen, stops the backend and exits 0 (1 if the start did not get there).
 *
 *   mvn -q -B test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=com.weldatra.host.Start
 */
package com.weldatra.host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.weldatra.green.R;
import com.weldatra.green.app.login.LoginActivity;
import com.weldatra.green.app.main.MainActivity;
import com.weldatra.http.HttpInitializer;
import com.weldatra.server.MockBackend;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.time.Duration;

public class Start {

    public static void main(String[] args) throws Exception {
        // Robolectric's settings as the build's tests have them: the Android jar from the class path.
        URL android = Start.class.getClassLoader().getResource("android/app/Activity.class");
        String jar = android.getPath().substring("file:".length(), android.getPath().indexOf("!/"));
        System.setProperty("robolectric.offline", "true");
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.setProperty("robolectric.dependency.dir", new File(jar).getParent());
        Result result = new JUnitCore().run(Walk.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("start failed: " + failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The walk, run in Robolectric's sandbox, on a screen high enough to lay out all of main's grid. */
    @RunWith(RobolectricTestRunner.class)
    @Config(qualifiers = "h640dp")
    public static class Walk {

        private MockBackend backend;

        @Test
        public void start() throws Exception {
            backend = new MockBackend();
            System.setProperty("green.server", "http://127.0.0.1:" + backend.start(0));
            System.out.println("== backend replacement on " + System.getProperty("green.server"));
            try {
                walk();
            } finally {
                backend.stop();
            }
        }

        private void walk() {
            Application app = RuntimeEnvironment.getApplication();
            HttpInitializer.init(app, false);
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
                    Manifest.permission.CALL_PHONE);
            Location here = new Location(LocationManager.GPS_PROVIDER);
            here.setLatitude(39.9);
            here.setLongitude(116.4);
            here.setTime(System.currentTimeMillis());
            LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
            shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
            shadowOf(location).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity screen = open(launch);
            JsonObject account = backend.state().rows("accounts").get(0);
            while (!(screen instanceof MainActivity)) {
                if (screen instanceof LoginActivity) {
                    String mobile = account.get("mobile").getAsString();
                    ((TextView) screen.findViewById(R.id.et_login_mobile)).setText(mobile);
                    screen.findViewById(R.id.btn_verification).performClick();
                    String sent = screen.getString(R.string.verify_code_send_success);
                    waitFor(() -> sent.equals(ShadowToast.getTextOfLatestToast()));
                    ((TextView) screen.findViewById(R.id.et_login_verification_code)).setText(backend.state().lastSmsCode(mobile));
                    screen.findViewById(R.id.btn_login).performClick();
                }
                screen = open(next(screen));
            }
            String name = account.get("name").getAsString();
            Activity main = screen;
            waitFor(() -> texts(main.getWindow().getDecorView()).contains(name));
            print(main);
        }

        /** The screen the given one starts next, waiting while it counts down or asks the backend. */
        private static Intent next(Activity screen) {
            print(screen);
            for (int i = 0; i < 200 && shadowOf(screen).peekNextStartedActivity() == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                sleep();
            }
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null) {
                throw new AssertionError("the start stopped at " + screen.getClass().getName());
            }
            return next;
        }

        @SuppressWarnings("unchecked")
        private static Activity open(Intent intent) {
            try {
                Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                return Robolectric.buildActivity(screen, intent).setup().get();
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }

        private static void print(Activity screen) {
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("== " + screen.getClass().getName());
            System.out.print(texts(screen.getWindow().getDecorView()));
        }

        private static String texts(View view) {
            StringBuilder all = new StringBuilder();
            if (view.getVisibility() != View.VISIBLE) {
                return "";
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                all.append("   ").append(((TextView) view).getText()).append('\n');
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
            return all.toString();
        }

        private static void waitFor(java.util.function.BooleanSupplier condition) {
            for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                sleep();
            }
        }

        private static void sleep() {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
