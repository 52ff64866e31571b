/*
 * Drives the in-app web screen and three screens that open it, each built with Robolectric's
 * setup() and checked by clicking views and reading the next intent it starts. Views are found by
 * id or, through the recursive find helper, by their visible text. assertOpensWeb checks that the
 * started activity is WebActivity and compares its webUrl and webTitle extras. Back is simulated
 * with a full key press.
 */
package com.weldatra.green.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v7.widget.GridLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.weldatra.green.AppTest;
import com.weldatra.green.R;
import com.weldatra.green.app.advertisement.AdvertisementActivity;
import com.weldatra.green.app.guide.player.GuidePlayerActivity;
import com.weldatra.green.app.guide.player.view.BoxVideo;
import com.weldatra.green.app.settings.protocol.ProtocolActivity;
import com.weldatra.green.app.web.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The in-app web page and the screens that lead to it: protocols and FAQ, the advertisement; the guide video. */
public class WebPagesTest extends AppTest {

    /** The first view under root of this type, or with this text. */
    private static <V extends View> V find(View root, Class<V> type, String text) {
        // A non-null text only works when type is TextView or a subclass, because the match casts
        // the view to TextView.
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return type.cast(root);
        }
        // The search runs depth first in child order, so the earliest matching descendant wins;
        // with no match at any depth the result is null.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V v = find(((ViewGroup) root).getChildAt(i), type, text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    private static void assertOpensWeb(Activity from, String url, String title) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each call checks
        // the following start; if nothing was started the getComponent call fails with a
        // NullPointerException.
        Intent web = shadowOf(from).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(url, web.getStringExtra("webUrl"));
        assertEquals(title, web.getStringExtra("webTitle"));
    }

    /**
     * Both down and up are sent because Activity handles the back key when it is released, after a
     * tracked down event.
     */
    private static void pressBack(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void webPageShowsUrlTitleDetailLinkAndGoesBackThroughHistory() {
        Intent intent = new Intent(app(), WebActivity.class)
                .putExtra("webUrl", "http://app.example/static/guide/collect.html").putExtra("webTitle", "寄件指引")
                .putExtra("webUrl_detail", "http://app.example/static/rule.html").putExtra("webTitle_detail", "规则");
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        View bar = activity.findViewById(R.id.navigationbar);
        assertNotNull(find(bar, TextView.class, "寄件指引"));
        WebView page = find(activity.findViewById(R.id.web_container), WebView.class, null);
        assertEquals("http://app.example/static/guide/collect.html", shadowOf(page).getLastLoadedUrl());

        find(bar, TextView.class, "规则").performClick();
        assertOpensWeb(activity, "http://app.example/static/rule.html", "规则");

        // Two history entries let the page go back, so the first back press should call goBack
        // once and keep the activity open; the second back press should finish it.
        shadowOf(page).pushEntryToHistory("http://app.example/static/guide/collect.html");
        shadowOf(page).pushEntryToHistory("http://app.example/static/guide/step2.html");
        pressBack(activity);
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        pressBack(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void protocolsAndQuestionsOpenTheirPages() {
        final ProtocolActivity activity = Robolectric.buildActivity(ProtocolActivity.class,
                new Intent(app(), ProtocolActivity.class)).setup().get();
        final GridLayout grid = activity.findViewById(R.id.gl_protocol);
        // The grid is filled after setup, so the test waits for its two entries before clicking
        // the first one.
        waitFor(() -> grid.getChildCount() == 2);
        assertNotNull(find(grid, TextView.class, "隐私策略"));
        grid.getChildAt(0).performClick();
        assertOpensWeb(activity, "http://app.example/static/license/user.html", "用户协议");

        RecyclerView list = activity.findViewById(R.id.xrecyclerview);
        View question = find(list, TextView.class, "如何开箱？");
        // Climbs from the matched text to the row that is a direct child of the list, so the click
        // lands on the whole list item.
        while (question.getParent() != list) {
            question = (View) question.getParent();
        }
        question.performClick();
        assertOpensWeb(activity, "http://app.example/static/faq/2.html", "如何开箱？");
    }

    @Test
    public void advertisementCountsDownAndOpensTheAdvertisedPage() {
        AdvertisementActivity activity = Robolectric.buildActivity(AdvertisementActivity.class,
                new Intent(app(), AdvertisementActivity.class)).setup().get();
        // Read straight after setup, before the looper runs, so the countdown still shows its
        // first value.
        assertEquals("跳过 4", ((TextView) activity.findViewById(R.id.tv_ad_countDown)).getText().toString());
        activity.findViewById(R.id.iv_ad_image).performClick();
        // The advertisement passes no webTitle extra, so the title is null, and opening the page
        // also finishes the advertisement screen.
        assertOpensWeb(activity, "https://www.sina.com", null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void guideVideoShowsItsTitleAndTurnsToLandscapeAndBack() {
        GuidePlayerActivity activity = Robolectric.buildActivity(GuidePlayerActivity.class,
                new Intent(app(), GuidePlayerActivity.class)).setup().get();
        BoxVideo player = activity.findViewById(R.id.bv_player);
        assertNotNull(find(player, TextView.class, "规则介绍"));
        player.getFullscreenButton().performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        // In fullscreen, back only returns to portrait and keeps the screen open; the player's own
        // back button is what finishes it.
        activity.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertFalse(activity.isFinishing());
        player.getBackButton().performClick();
        assertTrue(activity.isFinishing());
    }
}
