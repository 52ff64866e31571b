/*
 * Checks two navigation paths. The guidelines screen, opened the way the main screen opens it,
 * starts the web page for the delivery rules and then the rule video player. The intro pager,
 * moved to its last page, shows a button that leads to login. Targets are found with the shared
 * next and go helpers, which assert the class of each screen started.
 */
package com.weldatra.green.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.weldatra.green.R;
import com.weldatra.green.app.guide.NewGuidelinesActivity;
import com.weldatra.green.app.guide.player.GuidePlayerActivity;
import com.weldatra.green.app.splash.SplashActivity;
import com.weldatra.green.app.login.LoginActivity;
import com.weldatra.green.app.web.WebActivity;

import org.junit.Test;

/** The guidelines (10000006) with the rule video; the three-page intro. */
public class GuideTest extends CoreTest {

    @Test
    public void guidelinesOpenTheGuidesAndTheRuleVideo() {
        signedIn(1);
        // Opened with both flags set, as from the main screen for a certified account.
        NewGuidelinesActivity guide = open(NewGuidelinesActivity.class, new Intent(app(), NewGuidelinesActivity.class)
                .putExtra("main_jump_to_guidelines", true).putExtra("has_certification", true));
        // The card gets its click listener only after the screen has loaded, so tapping earlier
        // would do nothing.
        waitFor(() -> guide.findViewById(R.id.cv_delivery_guidance).hasOnClickListeners());
        tap(guide, R.id.cv_delivery_guidance);
        // The page URL and title travel as extras, so the test checks the intent instead of
        // opening the web screen.
        Intent web = next(guide, WebActivity.class);
        assertEquals("http://app.example/static/guide/receive.html", web.getStringExtra("webUrl"));
        assertEquals("收货规则", web.getStringExtra("webTitle_detail"));
        tap(guide, R.id.cv_rule_introduction);
        // The player must still be open once set up.
        assertFalse(go(guide, GuidePlayerActivity.class).isFinishing());
    }

    @Test
    public void introPagesEndAtLogin() {
        // The url extra is given as the intro screen is started with one.
        SplashActivity intro = open(SplashActivity.class, new Intent(app(), SplashActivity.class).putExtra("url", "u"));
        ((android.support.v4.view.ViewPager) intro.findViewById(R.id.splash_vp_container)).setCurrentItem(2);
        // Page index 2 is the third and last page; its button can appear only after the page has
        // been laid out.
        waitFor(() -> intro.findViewById(R.id.splash_btn_go) != null);
        tap(intro, R.id.splash_btn_go);
        next(intro, LoginActivity.class);
    }
}
