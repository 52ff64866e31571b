/*
 * Tests the settings screen as account 1. One test seeds Glide's photo cache with a 2048-byte
 * file, checks that the cache row shows it, clears it by tapping, and then taps each other row and
 * checks the screen it starts. The other test runs the version check twice, before and after the
 * backend's update record offers a newer version.
 */
package com.weldatra.green.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.bumptech.glide.Glide;
import com.weldatra.basics.utils.SpUtils;
import com.weldatra.green.R;
import com.weldatra.green.app.product.CheckProductStateActivity;
import com.weldatra.green.app.settings.SettingsActivity;
import com.weldatra.green.app.settings.device.BindDeviceListActivity;
import com.weldatra.green.app.settings.protocol.ProtocolActivity;
import com.weldatra.green.app.web.WebActivity;
import com.weldatra.green.utils.Constant;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

/** The settings' rows: image cache, box state, unlockers, protocols, feedback and version (10001003), about. */
public class SettingsTest extends CoreTest {

    @Test
    public void clearsTheCacheAndOpensEachRow() throws Exception {
        signedIn(1);
        Glide.tearDown(); // Glide is one for the JVM: let it start again on this test's files
        // 2048 bytes divided by 1024 is 2, which the row shows as "2.00KB".
        try (FileOutputStream cached = new FileOutputStream(new File(Glide.getPhotoCacheDir(app()), "picture"))) {
            cached.write(new byte[2048]);
        }
        SettingsActivity settings = open(SettingsActivity.class);
        assertTrue(texts(settings.findViewById(R.id.gliv_clear_cache)).contains("2.00KB"));
        tap(settings, R.id.gliv_clear_cache);
        // The row shows the new size only once clearing has finished, so the test waits for it.
        waitFor(() -> texts(settings.findViewById(R.id.gliv_clear_cache)).contains("0.00KB"));

        tap(settings, R.id.gliv_box_state);
        next(settings, CheckProductStateActivity.class);
        tap(settings, R.id.settings_device_tv);
        next(settings, BindDeviceListActivity.class);
        tap(settings, R.id.settings_protocol_tv);
        next(settings, ProtocolActivity.class);
        tap(settings, R.id.settings_about_tv);
        assertEquals(Constant.URL_ABOUT, next(settings, WebActivity.class).getStringExtra("webUrl"));
        tap(settings, R.id.settings_feedback_tv);
        Intent feedback = next(settings, WebActivity.class);
        // The feedback URL carries the stored session token as its token query parameter.
        assertEquals("http://app.example/static/feedback.html?token=" + SpUtils.getString(app(), "sp_token"), feedback.getStringExtra("webUrl"));
    }

    @Test
    public void checksTheVersionAndIgnoresANewOne() {
        signedIn(1);
        SettingsActivity settings = open(SettingsActivity.class);
        tap(settings, R.id.settings_version_tv);
        toast("没有发现新版本");
        // Raising the update record's versionCode to 3 makes the same tap that reported no new
        // version now show the update dialog.
        backend.state().object("update").addProperty("versionCode", 3);
        tap(settings, R.id.settings_version_tv);
        android.view.View dialog = dialog(settings, "PlainTextDialog");
        assertTrue(texts(dialog).contains("发现新版本"));
        dialog.findViewById(R.id.tv_negative).performClick();
        // The negative button stores the offered version number under sp_ignore_version.
        assertEquals(3, SpUtils.getInt(app(), "sp_ignore_version"));
    }
}
