package com.weldatra.green.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.weldatra.green.R;
import com.weldatra.green.app.collect.CollectExpressActivity;
import com.weldatra.green.app.collect.CollectExpressNeedToPayActivity;
import com.weldatra.green.app.collect.CollectExpressSuccessActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J8: a parcel picked up into a box opened by the unlocker, the courier paying with box coins. */
public class CollectExpressTest extends UnlockerTest {

    @Test
    public void pickupIntoABoxPaidWithBoxCoins() {
        unlocker.touchLock("L0000001", "UNOPENED");
        CollectExpressActivity collect = Robolectric.buildActivity(CollectExpressActivity.class,
                withLock(CollectExpressActivity.class)).setup().get();
        waitForDevice(() -> "OPENED".equals(unlocker.getLockState()) && backend.state().rows("boxOpens").size() == 1);
        assertEquals("月光保盒（小）", ((android.widget.TextView) collect.findViewById(R.id.tv_name)).getText().toString());
        ((EditText) collect.findViewById(R.id.et_sender_mobile)).setText("13900000001");
        ((EditText) collect.findViewById(R.id.et_receiver_mobile)).setText("13900000002");
        collect.findViewById(R.id.collect_express_confirm_btn).performClick();

        Intent next = shadowOf(collect).getNextStartedActivity();
        CollectExpressNeedToPayActivity pay = Robolectric.buildActivity(CollectExpressNeedToPayActivity.class, next).setup().get();
        pay.findViewById(R.id.collect_express_need_to_pay_pay_btn).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list_chose_rv) != null);
        row((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list_chose_rv), R.id.item_pay_type_name_tv).performClick();
        waitFor(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(CollectExpressSuccessActivity.class.getName(),
                shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        assertTrue(collect.isFinishing());
        JsonObject order = backend.state().rows("collects").get(0);
        assertEquals("PAID", order.get("state").getAsString());
        assertEquals("13900000002", order.get("receiverMobile").getAsString());
        assertEquals(4, backend.state().find("accounts", "id", 1).get("collectTimes").getAsInt());
    }
}
