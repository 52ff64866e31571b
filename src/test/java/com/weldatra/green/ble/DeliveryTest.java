/*
 * Covers taking a paid pickup out of its box, either directly by the account or on behalf of a
 * child account. The last test checks that the success screen's button closes it. Both delivery
 * tests start from paidPickup() with the unlocker on box L0000001 and pick a branch on the option
 * screen. Each then waits for the order JsonObject, polled in place, to reach DELIVERED.
 */
package com.weldatra.green.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.weldatra.green.R;
import com.weldatra.green.app.delivery.DeliveryExpressActivity;
import com.weldatra.green.app.delivery.DeliveryExpressSuccessActivity;
import com.weldatra.green.app.delivery.DeliveryOptionActivity;
import com.weldatra.green.app.delivery.InsteadAccountListActivity;
import com.weldatra.green.app.delivery.InsteadDeliveryExpressActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** A parcel taken out of its box by the unlocker and handed over with the receiver's code. */
public class DeliveryTest extends UnlockerTest {

    @Test
    public void deliversTheParcelOutOfItsBox() {
        JsonObject order = paidPickup();
        unlocker.touchLock("L0000001", "UNOPENED");
        DeliveryOptionActivity option = Robolectric.buildActivity(DeliveryOptionActivity.class,
                withLock(DeliveryOptionActivity.class)).setup().get();
        option.findViewById(R.id.delivery_option_directly_ll).performClick();
        Intent next = shadowOf(option).getNextStartedActivity();
        DeliveryExpressActivity delivery = Robolectric.buildActivity(DeliveryExpressActivity.class, next).setup().get();
        // Opening and delivering need no further taps once the screen starts; the box opening is
        // logged with openType DISPATCH.
        waitForDevice(() -> "DELIVERED".equals(order.get("state").getAsString()));
        assertEquals("OPENED", unlocker.getLockState());
        assertEquals("DISPATCH", backend.state().rows("boxOpens").get(0).get("openType").getAsString());

        RecyclerView list = delivery.findViewById(R.id.recycler_view);
        // Two items are listed; row() finds the one holding the order number.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        View row = row(list, R.id.item_delivering_tv_box_order);
        assertEquals("ID: C1", ((TextView) row.findViewById(R.id.item_delivering_tv_box_order)).getText().toString());
        assertEquals("已签收", ((TextView) row.findViewById(R.id.tv_package_status)).getText().toString());
        // After the resend, the order's verifyCode must match the last SMS code the backend
        // recorded for the receiver's 13900000002.
        row.findViewById(R.id.item_delivering_iv_message).performClick();
        waitFor(() -> "短信已重新发送".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(backend.state().lastSmsCode("13900000002"), order.get("verifyCode").getAsString());
    }

    @Test
    public void deliversForAChildAccount() {
        JsonObject order = paidPickup();
        unlocker.touchLock("L0000001", "UNOPENED");
        DeliveryOptionActivity option = Robolectric.buildActivity(DeliveryOptionActivity.class,
                withLock(DeliveryOptionActivity.class)).setup().get();
        option.findViewById(R.id.delivery_option_instead_ll).performClick();
        InsteadAccountListActivity children = Robolectric.buildActivity(InsteadAccountListActivity.class,
                shadowOf(option).getNextStartedActivity()).setup().get();
        RecyclerView list = children.findViewById(R.id.xrecyclerview);
        waitFor(() -> row(list, R.id.item_instead_account_list_collects_number_tv) != null);
        View child = row(list, R.id.item_instead_account_list_collects_number_tv);
        // The child row's count reads "3/5" before anything is delivered.
        assertEquals("3/5", ((TextView) child.findViewById(R.id.item_instead_account_list_collects_number_tv)).getText().toString());
        child.performClick();

        // Only setup() is needed: the delivery starts by itself, and the test then watches the
        // order, not the screen.
        Robolectric.buildActivity(InsteadDeliveryExpressActivity.class, shadowOf(children).getNextStartedActivity()).setup();
        waitForDevice(() -> "DELIVERED".equals(order.get("state").getAsString()));
        assertEquals(1, order.get("childId").getAsInt());
        JsonObject account = backend.state().find("childAccounts", "id", 1);
        // After the delivery the order carries childId 1, and the child account reads
        // todayDeliverNum 3 and waitDeliverNum 2.
        assertEquals(3, account.get("todayDeliverNum").getAsInt());
        assertEquals(2, account.get("waitDeliverNum").getAsInt());
    }

    @Test
    public void successScreenCloses() {
        // Built with no intent extras, the screen still closes from its button.
        DeliveryExpressSuccessActivity success = Robolectric.buildActivity(DeliveryExpressSuccessActivity.class).setup().get();
        success.findViewById(R.id.delivery_express_success_btn).performClick();
        assertTrue(success.isFinishing());
    }
}
