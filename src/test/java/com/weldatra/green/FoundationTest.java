/*
 * Checks the layers under the app's screens, one behaviour per test. It covers the manifest's
 * application class and launcher, the presenter delegate that builds a model and view, and the
 * location-permission check in front of device adding. It also covers the phone and ID-card rules,
 * the mobile formats and the type-keyed event bus. Activities are built with Robolectric from the
 * app() context, so each test starts its own screens.
 */
package com.weldatra.green;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.weldatra.basics.utils.RegExUtils;
import com.weldatra.green.app.MoonBoxApplication;
import com.weldatra.green.app.settings.about.AboutActivity;
import com.weldatra.green.app.settings.about.AboutModel;
import com.weldatra.green.app.settings.about.AboutView;
import com.weldatra.green.app.settings.device.DeviceAddActivity;
import com.weldatra.green.utils.FormatUtils;
import com.weldatra.green.utils.RxBus;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/** The layers every screen stands on: manifest, MVP presenter, permission aspect and the shared rules. */
public class FoundationTest extends AppTest {

    @Test
    public void manifestGivesApplicationAndLauncher() {
        assertTrue(app() instanceof MoonBoxApplication);
        // getLaunchIntentForPackage resolves the activity the manifest marks as MAIN/LAUNCHER; a
        // null here means no such entry, so it is checked before its component is read.
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertNotNull(launch);
        assertEquals("com.weldatra.green.app.launcher.LauncherActivity", launch.getComponent().getClassName());
    }

    @Test
    public void presenterMakesRoutedModelAndViewAndBindsLayout() throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // getDeclaredField sees only fields declared on ActivityPresenterDelegate itself, which
        // AboutActivity must extend for field.get(about) to work; renaming either field throws
        // NoSuchFieldException instead of failing an assertion.
        java.lang.reflect.Field model = ActivityPresenterDelegate.class.getDeclaredField("mModelDelegate");
        java.lang.reflect.Field view = ActivityPresenterDelegate.class.getDeclaredField("mViewDelegate");
        model.setAccessible(true);
        view.setAccessible(true);
        assertTrue(model.get(about) instanceof AboutModel);
        assertTrue(view.get(about) instanceof AboutView);
        assertEquals("V1.0.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
    }

    private ActivityController<DeviceAddActivity> deviceAdd() {
        Intent intent = new Intent(app(), DeviceAddActivity.class).putExtra("DeviceList", new ArrayList<>());
        return Robolectric.buildActivity(DeviceAddActivity.class, intent);
    }

    @Test
    public void permissionAspectProceedsWhenGranted() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        DeviceAddActivity activity = deviceAdd().setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // With the permission granted the guarded step runs, and its visible effect is a started
        // intent asking for Bluetooth to be enabled.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, next.getAction());
    }

    @Test
    public void permissionAspectRefusesWithItsMessage() {
        shadowOf(app()).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        DeviceAddActivity activity = deviceAdd().setup().get();
        // When denied, the screen first requests the permission; that request's code and names are
        // passed back below, so the activity handles the same request it made.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, request.requestedPermissions[0]);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(app().getString(R.string.feiyan_100057), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // Drains every activity the screen started, so an enable-Bluetooth request anywhere in the
        // queue fails the test, not just the first one.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertFalse(BluetoothAdapter.ACTION_REQUEST_ENABLE.equals(i.getAction()));
        }
    }

    @Test
    public void mobileAndIdCardRules() {
        // Worked cases: 11 digits starting 13 pass, starting 12 fail, 10 digits fail; an ID card
        // passes as 18 characters ending in X or as 15 digits, and fails as 16 digits or with Y as
        // the 18th character.
        assertTrue(RegExUtils.isMobileNumber("13800000001"));
        assertFalse(RegExUtils.isMobileNumber("12800000001"));
        assertFalse(RegExUtils.isMobileNumber("1380000000"));
        assertTrue(RegExUtils.isIdentityCardNo("11010519491231002X"));
        assertTrue(RegExUtils.isIdentityCardNo("110105491231002"));
        assertFalse(RegExUtils.isIdentityCardNo("1101051949123100"));
        assertFalse(RegExUtils.isIdentityCardNo("11010519491231002Y"));
    }

    @Test
    public void mobileFormats() {
        // The private format keeps the first three and last four of 11 digits and masks the four
        // between; a 10-digit number is grouped 3-3-4 with hyphens.
        assertEquals("138****0001", FormatUtils.formatPrivateMobileNo("13800000001"));
        assertEquals("400-000-0000", FormatUtils.formatMobileNumber("4000000000"));
    }

    @Test
    public void rxBusDeliversByTypeUntilUnsubscribed() {
        final List<String> got = new ArrayList<>();
        Subscription s = RxBus.getInstance().toObservable(String.class).subscribe(new Action1<String>() {
            @Override
            public void call(String event) {
                got.add(event);
            }
        });
        RxBus.getInstance().addSubscription(this, s);
        // The Integer shows that toObservable(String.class) filters by type; "refresh" arrives,
        // and "late" comes after unSubscribe(this) dropped the subscription filed under this test,
        // so exactly one event is kept.
        RxBus.getInstance().post(1);
        RxBus.getInstance().post("refresh");
        RxBus.getInstance().unSubscribe(this);
        RxBus.getInstance().post("late");
        assertEquals(1, got.size());
        assertEquals("refresh", got.get(0));
    }
}
