/*
 * Tests the screens around a box booking: its result screen with the hotline and price rows,
 * cancelling from the result popup or from the reason list, and the booking records. Each test
 * first creates a booking in a given state with appointment() from the MyBoxTest base, then opens
 * a screen and drives its popups and dialogs. Results are checked through started intents and
 * through the booking object returned by appointment(), whose fields change after the backend
 * handles a request.
 */
package com.weldatra.green.mybox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.weldatra.green.R;
import com.weldatra.green.app.mybox.appointment.CancelAppointmentSuccessActivity;
import com.weldatra.green.app.mybox.appointment.CancelSubscribeActivity;
import com.weldatra.green.app.mybox.appointment.MakeBoxAppointmentSuccessActivity;
import com.weldatra.green.app.mybox.record.AppointmentRecordActivity;
import com.weldatra.green.entity.SubscribeNetStation;

import org.junit.Test;

/** A booking's result, its hotline, cancelling it, and the records. */
public class AppointmentTest extends MyBoxTest {

    /** The booking (10007005) with its station, boxes and state; the hotline dials. */
    @Test
    public void resultShowsBookingAndDialsHotline() {
        // A booking waiting to be sent shows its waiting state on the result screen.
        appointment("WAIT_SEND");
        MakeBoxAppointmentSuccessActivity screen = result();
        assertEquals("联系电话    13800000009", text(screen, R.id.make_box_appointment_success_phone_tv));
        assertEquals("待取盒", text(screen, R.id.activity_make_box_appointment_state_tv));
        screen.findViewById(R.id.make_box_appointment_success_more_fl).performClick();
        popup(R.id.popupwindow_box_more_contact_tv);
        // The contact item opens an alert dialog found by class name. Confirming it starts a dial
        // intent, not a direct call, to the hotline number.
        dialog(screen, "com.weldatra.green.dialog.MoonBoxAlertLevelDialog").findViewById(R.id.tv_alert_ok).performClick();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:4000000000"), dial.getData());
    }

    /** A product's price and its amount keep their fractions (2.55 a box, three boxes 7.65). */
    @Test
    public void resultKeepsPriceFractions() {
        // The booking's first item is edited before the screen opens, so the backend serves three
        // boxes at 2.55 each.
        JsonObject item = appointment("WAIT_SEND").getAsJsonArray("items").get(0).getAsJsonObject();
        item.addProperty("num", 3);
        item.getAsJsonObject("product").addProperty("price", 2.55);
        android.view.View row = row(result().findViewById(R.id.make_appointment_appointment_success_rv), 0);
        assertEquals("2.55", text(row, R.id.tv_price));
        // 3 × 2.55 must show as 7.65, so the amount has to keep its fractions through computing
        // and formatting.
        assertEquals("7.65", text(row, R.id.item_product_amount_tv));
    }

    /** The popup's cancel, the reasons (10007007), the cancel (10007006), the confirmation. */
    @Test
    public void resultCancelsWithReasonAndConfirms() {
        JsonObject order = appointment("WAIT_SEND");
        MakeBoxAppointmentSuccessActivity screen = result();
        screen.findViewById(R.id.make_box_appointment_success_more_fl).performClick();
        popup(R.id.popupwindow_box_more_cancel_tv);
        // Confirming the reason dialog sends the cancel. The reason stored below is the one the
        // dialog had selected.
        dialog(screen, "com.weldatra.green.dialog.ListChoseDialog").findViewById(R.id.dialog_list_chose_positive_btn).performClick();
        Intent confirmation = next(screen, CancelAppointmentSuccessActivity.class);
        assertEquals("CANCELED", order.get("state").getAsString());
        assertEquals("不需要了", order.get("reason").getAsString());
        // The confirmation intent carries the booking as a serialized station object holding order
        // number N1.
        assertEquals("N1", ((SubscribeNetStation) confirmation.getSerializableExtra("subscribe_netstation")).getOrderNo());
        CancelAppointmentSuccessActivity done = open(CancelAppointmentSuccessActivity.class, confirmation);
        assertTrue(text(done, R.id.cancel_appointment_success_order_tv).contains("N1"));
        done.findViewById(R.id.cancel_appointment_success_see_btn).performClick();
        // The see button closes the confirmation screen.
        assertTrue(done.isFinishing());
    }

    /** The reason list; "other" takes the typed text. */
    @Test
    public void reasonListCancelsWithTypedReason() {
        JsonObject order = appointment("WAIT_SEND");
        CancelSubscribeActivity screen = open(CancelSubscribeActivity.class, new Intent(app(), CancelSubscribeActivity.class));
        // Three reasons load, and the last one, at row 2, is the free-text option whose typed text
        // is stored after its label.
        waitFor(() -> count(screen) == 3);
        row(screen.findViewById(R.id.xrecyclerview), 2).performClick();
        ((EditText) screen.findViewById(R.id.cancel_subscribe_et_other)).setText("换了网点");
        screen.findViewById(R.id.cancel_subscribe_btn_confirm_refund).performClick();
        next(screen, CancelAppointmentSuccessActivity.class);
        assertEquals("其他原因:换了网点", order.get("reason").getAsString());
        // Cancelling also clears the account's makeAppointment flag.
        assertFalse(account(1).get("makeAppointment").getAsBoolean());
    }

    /** The records (10007009); a booking waiting for its boxes opens its result. */
    @Test
    public void recordsListBookingsAndOpenResult() {
        appointment("WAIT_SEND");
        AppointmentRecordActivity screen = open(AppointmentRecordActivity.class, new Intent(app(), AppointmentRecordActivity.class));
        waitFor(() -> count(screen) == 1);
        android.view.View row = row(screen.findViewById(R.id.xrecyclerview), 0);
        assertEquals("订单号：N1", text(row, R.id.item_appointment_record_order_id_tv));
        assertEquals("待发货", text(row, R.id.item_appointment_record_state_tv));
        row.findViewById(R.id.item_appointment_record_more_tv).performClick();
        // The result screen opened from the records must be started with goMain false. Reading
        // with a default of true makes a missing extra fail the check.
        assertFalse(next(screen, MakeBoxAppointmentSuccessActivity.class).getBooleanExtra("goMain", true));
    }
}
