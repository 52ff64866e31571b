/*
 * Tests the message centre list and the push receiver that feeds it. The list opens with an empty
 * param, pages by scrolling to its end and refreshes on a pull-down drag. Rows are read from the
 * RecyclerView's laid-out children. Tapping a row marks its message read in the backend or starts
 * the web screen. The push tests send the receiver's broadcasts directly, then check the refresh
 * event posted on RxBus, the notifications posted and the screen their intents start. addMessage
 * writes messages into the backend state before the screen loads them.
 */
package com.weldatra.green.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.weldatra.green.AppTest;
import com.weldatra.green.R;
import com.weldatra.green.app.message.MessageActivity;
import com.weldatra.green.app.web.WebActivity;
import com.weldatra.green.entity.RxBusEntity.NeedToRefreshMessage;
import com.weldatra.green.utils.RxBus;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** The message centre (10001009 / 10001010) and the JPush receiver that leads to it. */
public class MessageTest extends AppTest {

    /**
     * Returns only once the first load shows either message rows or the empty view, so callers
     * never read the list mid-load.
     */
    private MessageActivity open() {
        Intent intent = new Intent(app(), MessageActivity.class).putExtra("param", "");
        final MessageActivity activity = Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
        waitFor(() -> !rows(activity).isEmpty() || activity.findViewById(R.id.tv_viewport_empty) != null);
        return activity;
    }

    private static RecyclerView list(MessageActivity activity) {
        return activity.findViewById(R.id.xrecyclerview);
    }

    /** The message rows on screen, top down. */
    private static List<View> rows(MessageActivity activity) {
        List<View> rows = new ArrayList<>();
        RecyclerView rv = list(activity);
        // Only laid-out children are visited, so rows scrolled off screen are missing from the
        // result. Children without a title view, such as a header or footer, are skipped.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (rv.getChildAt(i).findViewById(R.id.adapter_item_message_new_title_tv) != null) {
                rows.add(rv.getChildAt(i));
            }
        }
        return rows;
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.adapter_item_message_new_title_tv)).getText().toString();
    }

    /**
     * Each added message belongs to account 1, is unread and has no action, and its title doubles
     * as its summary. insertTime decides its place in the newest-first list.
     */
    private static void addMessage(String title, long time) {
        JsonObject m = new JsonObject();
        m.addProperty("accountId", 1);
        m.addProperty("title", title);
        m.addProperty("summary", title);
        m.addProperty("insertTime", time);
        m.addProperty("state", "UNREAD");
        m.addProperty("action", "NONE");
        backend.state().add("messages", m);
    }

    @Test
    public void listsPageByPage() {
        loginAs(1);
        // Fourteen added messages plus the fixture ones exceed the first page, so a further page
        // must load before the oldest message can be reached.
        for (int i = 1; i <= 14; i++) {
            addMessage("通知" + i, 1710000000000L + i);
        }
        final MessageActivity activity = open();
        // The list is newest first, so the largest insertTime is at the top.
        assertEquals("通知14", title(rows(activity).get(0)));
        final RecyclerView rv = list(activity);
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // After scrolling to the end, the idle scroll state is delivered by hand; the test relies
        // on it to make the list ask for its next page.
        rv.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        // The item count passing 17 shows that the next page was appended.
        waitFor(() -> rv.getAdapter().getItemCount() > 17);
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // Once scrolled to the new end, the last row is the oldest fixture message, which shows
        // every page has been loaded.
        assertEquals("欢迎使用", title(rows(activity).get(rows(activity).size() - 1)));

        // A message added after loading can only appear once the list refreshes.
        addMessage("最新通知", 1720000000000L);
        rv.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // A drag from y 100 to y 700 at the top pulls the refresh header out, and the refresh must
        // bring the newest message to the top.
        drag(rv, 100, 700);
        waitFor(() -> "最新通知".equals(title(rows(activity).get(0))));
    }

    /** A finger pulling the list down from y0 to y1. */
    private static void drag(View view, float y0, float y1) {
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 50, y0, 0));
        // The four moves step evenly: from 100 to 700 they land at 250, 400, 550 and 700, 10 ms
        // apart, and the finger lifts at 50 ms.
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10 * i, android.view.MotionEvent.ACTION_MOVE, 50, y0 + (y1 - y0) * i / 4, 0));
        }
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 50, y1, 0));
    }

    @Test
    public void tapReadsAnUnreadMessageAndOpensALink() {
        loginAs(1);
        final MessageActivity activity = open();
        // Row 1 is an unread fixture message whose content stays hidden until it is opened.
        View unread = rows(activity).get(1);
        assertEquals("收件提醒", title(unread));
        assertFalse(unread.findViewById(R.id.adapter_item_message_new_content_tv).isShown());
        unread.performClick();
        // After the tap, the unread marker turns invisible and the content area shows. The backend
        // must also hold the message as READ.
        waitFor(() -> rows(activity).get(1).findViewById(R.id.adapter_item_message_new_has_new_iv).getVisibility() == View.INVISIBLE
                && rows(activity).get(1).findViewById(R.id.adapter_item_message_new_content_ell).getVisibility() == View.VISIBLE);
        assertEquals("READ", backend.state().find("messages", "id", 2).get("state").getAsString());

        // Row 0 carries a link, so tapping it starts the web screen with the link's URL and title
        // as extras.
        rows(activity).get(0).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://app.example/static/license/user.html", web.getStringExtra("webUrl"));
        assertEquals("服务协议更新", web.getStringExtra("webTitle"));
    }

    @Test
    public void showsTheEmptyStateWithoutMessages() {
        // Message 4 is moved to account 1, so account 2 has none left and its centre shows the
        // empty text.
        backend.state().find("messages", "id", 4).addProperty("accountId", 1);
        loginAs(2);
        MessageActivity activity = open();
        assertEquals("还未收到消息", ((TextView) activity.findViewById(R.id.tv_viewport_empty)).getText().toString());
    }

    @Test
    public void pushedMessageRefreshesAndNotifiesAndItsNotificationOpensTheCentre() {
        final List<Object> events = new ArrayList<>();
        // The subscription is keyed by this test object, so it can be removed as soon as the
        // broadcast has been handled.
        RxBus.getInstance().addSubscription(this, RxBus.getInstance().toObservable(NeedToRefreshMessage.class)
                .subscribe(events::add));
        app().sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED")
                .putExtra("cn.jpush.android.MESSAGE", "您有一个包裹已送达"));
        // Idling the main looper delivers the broadcast to the receiver and runs anything it
        // posts.
        shadowOf(Looper.getMainLooper()).idle();
        RxBus.getInstance().unSubscribe(this);
        // One pushed message must post exactly one refresh event.
        assertEquals(1, events.size());
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("您有一个包裹已送达", shadowOf(n).getContentText().toString());
        // The notification's pending intent holds the intent that would open the message centre.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MessageActivity.class.getName(), tap.getComponent().getClassName());

        // Opening a notification carries its JSON extra, and that extra's param value must reach
        // the started message centre.
        app().sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", "{\"param\":\"42\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app()).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(MessageActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("42", opened.getStringExtra("param"));
    }

    @Test
    public void twoPushedMessagesKeepTwoNotificationsEachOpeningItsOwn() {
        // Two different messages must leave two notifications. Each notification's intent carries
        // its own text as param, so neither notification replaced the other.
        for (String message : new String[]{"第一条", "第二条"}) {
            app().sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").putExtra("cn.jpush.android.MESSAGE", message));
        }
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> shown = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(2, shown.size());
        for (Notification n : shown) {
            assertEquals(shadowOf(n).getContentText().toString(), shadowOf(n.contentIntent).getSavedIntent().getStringExtra("param"));
        }
    }
}
