/*
 * Drives the pickup screens end to end against the inherited unlocker and backend. The first test
 * covers the box being opened, the cost switches, payment through the pay-type dialog and the
 * saved PAID order. The second adds a scanned waybill and a receiver address picked from geocoder
 * results. Child screens are built from the intents their parent started, and result() hands their
 * results back.
 */
package com.weldatra.green.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.weldatra.green.R;
import com.weldatra.green.app.capture.CaptureActivity;
import com.weldatra.green.app.collect.CollectExpressActivity;
import com.weldatra.green.app.collect.CollectExpressAddressChoiceActivity;
import com.weldatra.green.app.collect.CollectExpressNeedToPayActivity;
import com.weldatra.green.app.collect.CollectExpressSuccessActivity;
import com.weldatra.green.app.record.collect.CollectRecordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** A parcel picked up into a box opened by the unlocker. */
public class CollectExpressTest extends UnlockerTest {

    @Test
    public void pickupIntoABoxPaidWithBoxCoins() {
        CollectExpressActivity collect = Robolectric.buildActivity(CollectExpressActivity.class,
                withLock(CollectExpressActivity.class)).setup().get();
        // The screen first sends the connect action; the sender fields and confirm button stay
        // hidden until a box is opened.
        waitForDevice(() -> sent("moon.com.qbox.bluetooth.connect"));
        assertFalse(collect.findViewById(R.id.et_sender_mobile).isShown());
        assertFalse(collect.findViewById(R.id.collect_express_confirm_btn).isShown());
        unlocker.touchLock("L0000001", "UNOPENED");
        // Touching an unopened lock makes the screen open it and log exactly one box opening; only
        // then does the form appear.
        waitForDevice(() -> "OPENED".equals(unlocker.getLockState()) && backend.state().rows("boxOpens").size() == 1);
        assertTrue(collect.findViewById(R.id.et_sender_mobile).isShown());
        assertEquals("月光保盒（小）", ((android.widget.TextView) collect.findViewById(R.id.tv_name)).getText().toString());
        // the express cost shows only while the customer pays and its box is ticked
        collect.findViewById(R.id.express_collect_cb_own_expense_or_collection_rl).performClick();
        // With the own-expense row toggled but the cost box unticked, the cost field stays hidden;
        // the two later clicks put both switches back, so the order goes out with its starting
        // choices.
        assertFalse(collect.findViewById(R.id.express_collect_et_express_cost).isShown());
        collect.findViewById(R.id.express_collect_cb_express_cost).performClick();
        assertTrue(collect.findViewById(R.id.express_collect_et_express_cost).isShown());
        collect.findViewById(R.id.express_collect_cb_express_cost).performClick();
        collect.findViewById(R.id.express_collect_cb_own_expense_or_collection_rl).performClick();
        ((EditText) collect.findViewById(R.id.et_sender_mobile)).setText("13900000001");
        ((EditText) collect.findViewById(R.id.et_receiver_mobile)).setText("13900000002");
        collect.findViewById(R.id.collect_express_confirm_btn).performClick();

        Intent next = shadowOf(collect).getNextStartedActivity();
        // The payment screen is built from the intent the form started, so it gets the extras the
        // form put in.
        CollectExpressNeedToPayActivity pay = Robolectric.buildActivity(CollectExpressNeedToPayActivity.class, next).setup().get();
        pay.findViewById(R.id.collect_express_need_to_pay_pay_btn).performClick();
        // The pay-type dialog is not there right after the click, hence the wait for its list
        // before a row is clicked.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list_chose_rv) != null);
        row((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list_chose_rv), R.id.item_pay_type_name_tv).performClick();
        waitFor(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(CollectExpressSuccessActivity.class.getName(),
                shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        // Paying also finishes the form screen; the saved order is PAID with the receiver mobile
        // typed above, and the account's collectTimes reads 4 afterwards.
        assertTrue(collect.isFinishing());
        JsonObject order = backend.state().rows("collects").get(0);
        assertEquals("PAID", order.get("state").getAsString());
        assertEquals("13900000002", order.get("receiverMobile").getAsString());
        assertEquals(4, backend.state().find("accounts", "id", 1).get("collectTimes").getAsInt());
    }

    /** Test code only: a geocoder that knows three places on each searched street. */
    @Implements(Geocoder.class)
    public static class Street {
        /**
         * Geocoder.isPresent() is static, so it is shadowed too; answering true lets code that
         * checks it go on to search.
         */
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        /**
         * Returns min(3, max) places per name. For "示例路" the first has feature "示例路1号", line
         * "示例市示例路1号" and latitude 30.2 + 1/100.0 = 30.21, then 30.22 and 30.23; the double
         * division keeps the offsets from rounding to zero.
         */
        @Implementation
        protected List<Address> getFromLocationName(String name, int max) {
            List<Address> places = new ArrayList<>();
            for (int i = 1; i <= Math.min(3, max); i++) {
                Address place = new Address(Locale.CHINA);
                place.setFeatureName(name + i + "号");
                place.setAddressLine(0, "示例市" + name + i + "号");
                place.setLatitude(30.2 + i / 100.0);
                place.setLongitude(120.1);
                places.add(place);
            }
            return places;
        }
    }

    @Test
    @Config(shadows = Street.class)
    public void scannedWaybillAndPickedAddressGoWithTheOrder() {
        // The box is already open before the screen starts, so the form appears without an open
        // step.
        unlocker.touchLock("L0000001", "OPENED");
        CollectExpressActivity collect = Robolectric.buildActivity(CollectExpressActivity.class,
                withLock(CollectExpressActivity.class)).setup().get();
        waitForDevice(() -> collect.findViewById(R.id.et_sender_mobile).isShown());
        rightIcon(collect.findViewById(R.id.navigationbar)).performClick();
        assertEquals(CollectRecordActivity.class.getName(), shadowOf(collect).getNextStartedActivity().getComponent().getClassName());
        collect.findViewById(R.id.btn_scan).performClick();
        Intent scan = shadowOf(collect).getNextStartedActivity();
        CaptureActivity capture = open(CaptureActivity.class, scan);
        ((EditText) capture.findViewById(R.id.et_capture_code)).setText("YT1234567890");
        capture.findViewById(R.id.btn_confirm).performClick();
        // Hands the capture screen's result back, so the typed waybill number lands in the order
        // field.
        result(collect, scan, capture);
        assertEquals("YT1234567890", text(collect, R.id.collect_express_et_order));

        collect.findViewById(R.id.collect_express_receiver_address_et).performClick();
        Intent asked = shadowOf(collect).getNextStartedActivity();
        CollectExpressAddressChoiceActivity picker = open(CollectExpressAddressChoiceActivity.class, asked);
        EditText search = picker.findViewById(R.id.activity_collect_express_address_search_et);
        search.setText("示例路");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView places = picker.findViewById(R.id.activity_collect_express_address_poi_search_rv);
        waitFor(() -> places.getAdapter().getItemCount() == 3);
        // The confirm button stays disabled until a place row is picked.
        assertFalse(picker.findViewById(R.id.activity_collect_express_address_confirm_btn).isEnabled());
        // With three results, the address asserted below shows the picked row was the first,
        // 示例路1号.
        row(places, R.id.adapter_item_poi_search_title_tv).performClick();
        picker.findViewById(R.id.activity_collect_express_address_confirm_btn).performClick();
        result(collect, asked, picker);
        assertEquals("示例市示例路1号", text(collect, R.id.collect_express_receiver_address_et));

        ((EditText) collect.findViewById(R.id.et_sender_mobile)).setText("13900000001");
        ((EditText) collect.findViewById(R.id.et_receiver_mobile)).setText("13900000002");
        collect.findViewById(R.id.collect_express_confirm_btn).performClick();
        CollectExpressNeedToPayActivity pay = open(CollectExpressNeedToPayActivity.class, shadowOf(collect).getNextStartedActivity());
        pay.findViewById(R.id.collect_express_need_to_pay_pay_btn).performClick();
        // The pay tap alone creates the order row, so the test waits for that row rather than a
        // payment result.
        waitFor(() -> backend.state().rows("collects").size() == 1);
        JsonObject order = backend.state().rows("collects").get(0);
        assertEquals("示例市示例路1号", order.get("receiverPlace").getAsString());
        assertEquals("YT1234567890", order.get("deliveryNo").getAsString());
    }

    /** The bar's right-hand icon: the last image in it. */
    private static View rightIcon(View view) {
        View found = view instanceof ImageView ? view : null;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View icon = rightIcon(((ViewGroup) view).getChildAt(i));
            found = icon != null ? icon : found;
        }
        return found;
    }

    private static void result(Activity to, Intent asked, Activity from) {
        // The child must have finished; its result code and intent are then given to the parent
        // with the intent that started it, which Robolectric matches to the request code used by
        // startActivityForResult.
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(asked, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }
}
