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

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** J10: a parcel taken out of its box by the unlocker and handed over with the receiver's code. */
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
        waitForDevice(() -> "DELIVERED".equals(order.get("state").getAsString()));
        assertEquals("OPENED", unlocker.getLockState());
        assertEquals("DISPATCH", backend.state().rows("boxOpens").get(0).get("openType").getAsString());

        RecyclerView list = delivery.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        View row = row(list, R.id.item_delivering_tv_box_order);
        assertEquals("ID: C1", ((TextView) row.findViewById(R.id.item_delivering_tv_box_order)).getText().toString());
        assertEquals("已签收", ((TextView) row.findViewById(R.id.tv_package_status)).getText().toString());
        row.findViewById(R.id.item_delivering_iv_message).performClick();
        waitFor(() -> "短信已重新发送".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(backend.state().lastSmsCode("13900000002"), order.get("verifyCode").getAsString());
    }

    @Test
    public void successScreenCloses() {
        DeliveryExpressSuccessActivity success = Robolectric.buildActivity(DeliveryExpressSuccessActivity.class).setup().get();
        success.findViewById(R.id.delivery_express_success_btn).performClick();
        assertTrue(success.isFinishing());
    }
}
