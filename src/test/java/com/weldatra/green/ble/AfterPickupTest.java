/*
 * Follows a paid pickup after its success screen. The unlocker is touched to the order's box. The
 * screen's more menu reopens the box, and the backend logs the opening. The same menu then cancels
 * the order, and the cancel-success screen shows the reason. The order JsonObject from
 * paidPickup() is polled in place, so it has to be the row the backend updates.
 */
package com.weldatra.green.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.weldatra.green.R;
import com.weldatra.green.app.collect.CollectExpressCancelSuccesActivity;
import com.weldatra.green.app.collect.CollectExpressSuccessActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** After the pickup the box is opened again, then the pickup is cancelled with a reason. */
public class AfterPickupTest extends UnlockerTest {

    @Test
    public void reopensTheBoxThenCancelsThePickup() {
        pairedBefore();
        JsonObject order = paidPickup();
        unlocker.touchLock("L0000001", "UNOPENED");
        Intent intent = withLock(CollectExpressSuccessActivity.class).putExtra("order_info", orderInfo(order));
        CollectExpressSuccessActivity success = Robolectric.buildActivity(CollectExpressSuccessActivity.class, intent).setup().get();
        assertEquals("C1", ((TextView) success.findViewById(R.id.tv_collect_express_success_order)).getText().toString());
        assertTrue(success.findViewById(R.id.tv_collect_express_success_sender).isShown());
        assertFalse(success.findViewById(R.id.collect_express_success_address_tv).isShown());
        // The reopen step runs only after the screen has sent the monitor action to the unlocker.
        waitForDevice(() -> sent("moon.com.qbox.bluetooth.monitor"));

        more(success).findViewById(R.id.popupwindow_collect_more_reopen_tv).performClick();
        waitForDevice(() -> backend.state().rows("boxOpens").size() == 1);
        assertEquals("OPENED", unlocker.getLockState());
        assertEquals("OPEN_SUCCESS", backend.state().rows("boxOpens").get(0).get("state").getAsString());

        more(success).findViewById(R.id.popupwindow_collect_more_cancel_tv).performClick();
        // No reason row is clicked, so the reason saved with the cancel is the one the dialog
        // offers as it opens.
        clickInLatestDialog(R.id.dialog_list_chose_positive_btn);
        waitFor(() -> "CANCELED".equals(order.get("state").getAsString()));
        assertEquals("不想寄了", order.get("reason").getAsString());
        // The success screen must finish first, so the cancel-success intent is already queued
        // when it is read.
        waitFor(() -> success.isFinishing());
        Intent next = shadowOf(success).getNextStartedActivity();
        assertEquals(CollectExpressCancelSuccesActivity.class.getName(), next.getComponent().getClassName());
        CollectExpressCancelSuccesActivity cancelled = Robolectric.buildActivity(CollectExpressCancelSuccesActivity.class, next).setup().get();
        assertEquals("不想寄了", ((TextView) cancelled.findViewById(R.id.collect_express_success_reason_tv)).getText().toString());
        assertTrue(cancelled.findViewById(R.id.tv_collect_express_success_receiver).isShown());
        assertFalse(cancelled.findViewById(R.id.collect_express_success_address_tv).isShown());
    }

    /**
     * Opens the more popup afresh and returns its content view; each menu choice calls this again
     * so the click lands on the popup just shown.
     */
    private static View more(CollectExpressSuccessActivity success) {
        success.findViewById(R.id.collect_express_success_more_fl).performClick();
        return shadowOf(app()).getLatestPopupWindow().getContentView();
    }
}
