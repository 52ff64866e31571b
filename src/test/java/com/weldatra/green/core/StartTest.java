/*
 * Tests the start path that begins with the app's launch intent. launch asks the package manager
 * for that intent and opens LauncherActivity with it. update writes the backend's update record
 * before launch, so the launcher's check sees the new values. Tests leave sp_splash unset to see
 * the countdown page or set it to skip the page, and call loginAs to store a token so the start
 * goes to the main screen.
 */
package com.weldatra.green.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.weldatra.basics.utils.SpUtils;
import com.weldatra.green.R;
import com.weldatra.green.app.launcher.LauncherActivity;
import com.weldatra.green.app.login.LoginActivity;
import com.weldatra.green.app.main.MainActivity;
import com.weldatra.green.app.splash.SplashTimeTaskActivity;
import com.weldatra.green.utils.UpdateManager;

import org.junit.Test;

/** The start, from the manifest's launcher: permissions, location, the update check (10001003), routing. */
public class StartTest extends CoreTest {

    static LauncherActivity launch() {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return open(LauncherActivity.class, launch);
    }

    /**
     * Writes the three fields the launcher's check reads: the version number, whether the update
     * is forced, and whether the server is under maintenance.
     */
    private void update(int versionCode, boolean force, boolean maintaining) {
        backend.state().object("update").addProperty("versionCode", versionCode);
        backend.state().object("update").addProperty("force", force);
        backend.state().object("update").addProperty("maintaining", maintaining);
    }

    /** First start: the location is stored, the countdown page leads to login with the licence link. */
    @Test
    public void firstStartShowsCountdownThenLogin() {
        // With sp_splash unset, the launcher goes to the countdown page.
        SplashTimeTaskActivity countdown = go(launch(), SplashTimeTaskActivity.class);
        assertEquals("39.9", SpUtils.getString(app(), "sp_lat"));
        tap(countdown, R.id.splash_time_task_skip_btn);
        Intent login = next(countdown, LoginActivity.class);
        assertEquals("http://app.example/static/license/user.html", login.getStringExtra("url"));
        // Skipping the countdown marks it as seen, so later starts go straight on.
        assertTrue(SpUtils.getBoolean(app(), "sp_splash"));
    }

    @Test
    public void noTokenGoesToLoginAndTokenToMain() {
        SpUtils.putBoolean(app(), "sp_splash", true);
        // The same launch goes to login while no token is stored, and to the main screen once
        // loginAs has stored one.
        next(launch(), LoginActivity.class);
        loginAs(1);
        next(launch(), MainActivity.class);
    }

    @Test
    public void maintenanceBlocksTheStart() {
        update(1, false, true);
        LauncherActivity launcher = launch();
        View dialog = dialog(launcher, "PlainTextDialog");
        assertTrue(texts(dialog).contains("系统维护中，请稍后再试"));
        dialog.findViewById(R.id.tv_positive).performClick();
        assertTrue(launcher.isFinishing());
        // The maintenance dialog's positive button only finishes the launcher and starts no other
        // screen.
        assertEquals(null, shadowOf(launcher).getNextStartedActivity());
    }

    /** A forced update downloads the new apk with the progress shown, opens the installer and ends the start. */
    @Test
    public void forcedUpdateDownloadsAndEndsTheStart() {
        update(2, true, false);
        LauncherActivity launcher = launch();
        waitFor(launcher::isFinishing);
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.ll_progress).getVisibility());
        // The progress row stays visible and shows 100% once the download is done, after the
        // launcher has finished.
        assertEquals("检查更新中 100%", text(launcher, R.id.tv_update));
        Intent installer = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("content", installer.getData().getScheme());
        // The apk is passed as a content URI with read permission granted, so the installer app is
        // allowed to open it.
        assertTrue((installer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void optionalUpdateIsRememberedAndTheStartGoesOn() throws Exception {
        update(2, false, false);
        SpUtils.putBoolean(app(), "sp_splash", true);
        next(launch(), LoginActivity.class);
        // The manager's private update field is read by reflection to check that the optional
        // update was kept while the start went on to login.
        java.lang.reflect.Field remembered = UpdateManager.class.getDeclaredField("update");
        remembered.setAccessible(true);
        assertEquals(2, ((com.weldatra.green.entity.Update) remembered.get(UpdateManager.getInstance())).versionCode);
    }

    @Test
    public void refusedPermissionOffersTheSettings() {
        shadowOf(app()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LauncherActivity launcher = launch();
        // The permission callback is called directly with a denied result (-1 is
        // PackageManager.PERMISSION_DENIED) rather than waiting for a system prompt to answer.
        launcher.onRequestPermissionsResult(1000, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{-1});
        dialog(launcher, "PMoonBoxAlertDialog").findViewById(R.id.abtn_ok).performClick();
        // The alert's OK opens the system page showing this app's details.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(launcher).getNextStartedActivity().getAction());
    }
}
