/*
 * Drives the booking screens the way a user would: open an activity, wait for text from the
 * backend, tap, then check the next started intent with next() and the rows the backend holds.
 * Every test starts from MyBoxTest's loggedIn state: account 1, a stored location, cached account
 * info and PaidShadows.paid false. The booking tests build the cart's intent with booking(...) or
 * bookingIntent(...), which take product rows 1..n with the given counts and skip zero counts. The
 * paid test sets PaidShadows.paid before opening its screen, and the @After hook puts it back.
 */
package com.weldatra.green.mybox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;

import com.weldatra.green.PaidShadows;
import com.google.gson.JsonObject;
import com.weldatra.green.R;
import com.weldatra.green.app.coupon.CouponActivity;
import com.weldatra.green.app.mybox.appointment.MakeBoxAppointmentActivity;
import com.weldatra.green.app.mybox.appointment.MakeBoxAppointmentSuccessActivity;
import com.weldatra.green.app.mybox.shopping.ShoppingCartActivity;
import com.weldatra.green.app.netstation.NetStationActivity;
import com.weldatra.green.entity.ProductCounter;
import com.weldatra.green.utils.RequestWrapper;

import org.junit.Test;

import java.math.BigDecimal;
import java.util.ArrayList;

/** The cart, then booking the boxes free, unpaid and paid. */
public class BookingTest extends MyBoxTest {

    /** Products and the nearest station (10000004, lat and lon in place), counting, the picker, settling. */
    @Test
    public void cartCountsProductsAndSettlesAtNearestStation() {
        // The cart gets a bare intent, so its station and distance can only come from the backend
        // lookup made with the location that loggedIn stored.
        ShoppingCartActivity cart = open(ShoppingCartActivity.class, new Intent(app(), ShoppingCartActivity.class));
        // The distance is read only after the station name has arrived, because both are filled
        // from the same answer.
        waitFor(() -> text(cart, R.id.tv_station).equals("示例服务站"));
        assertEquals("1.4km", text(cart, R.id.tv_distance));
        RecyclerView list = cart.findViewById(R.id.xrecyclerview);
        // row() binds a fresh holder for the position, so each tap goes through the adapter's own
        // listener; one tap on each of the first two rows.
        row(list, 0).findViewById(R.id.item_shopping_cart_plus_tv).performClick();
        row(list, 1).findViewById(R.id.item_shopping_cart_plus_tv).performClick();
        assertTrue(cart.findViewById(R.id.btn_settlement_numbers).isEnabled());
        cart.findViewById(R.id.ll_net_station).performClick();
        assertEquals(1, next(cart, NetStationActivity.class).getParcelableArrayListExtra("StationList").size());
        // With one of each product counted, settling passes both products on.
        cart.findViewById(R.id.btn_settlement_numbers).performClick();
        Intent booking = next(cart, MakeBoxAppointmentActivity.class);
        ArrayList<ProductCounter> products = booking.getParcelableArrayListExtra("product_list");
        assertEquals(2, products.size());
        // compareTo is used because BigDecimal.equals also compares scale: "5.5" and 5.50 are
        // unequal by equals but compare as 0.
        assertEquals(0, new BigDecimal("5.5").compareTo((BigDecimal) booking.getSerializableExtra("total_money")));
    }

    /** Free: the coupon (10007008) covers the box, so the order (10007012) books it without paying. */
    @Test
    public void couponCoveringTheTotalBooksFree() {
        // booking(1) carries one box of product 1, and it returns only once the pay-ways text
        // shows the WeChat label.
        MakeBoxAppointmentActivity screen = booking(1);
        screen.findViewById(R.id.make_box_appointment_coupon_root_rl).performClick();
        Intent coupons = next(screen, CouponActivity.class);
        assertEquals(1, coupons.getParcelableArrayListExtra("coupon").size());
        // Stands in for the coupon screen returning position 0, the only coupon its list held.
        shadowOf(screen).receiveResult(coupons, Activity.RESULT_OK, new Intent().putExtra("position", 0));
        // The confirm tap below must come after the pay amount has dropped to zero, or it would
        // take the paying path.
        waitFor(() -> text(screen, R.id.make_box_appointment_pay_amount_tv).equals("¥0.00"));
        screen.findViewById(R.id.make_appointment_confrim_btn).performClick();
        next(screen, MakeBoxAppointmentSuccessActivity.class);
        // The appointments table is empty before the tap, so row 0 is the order this test made.
        JsonObject order = backend.state().rows("appointments").get(0);
        assertEquals("WAIT_SEND", order.get("state").getAsString());
        assertEquals("USED", row("coupons", 1).get("state").getAsString());
        assertTrue(account(1).get("makeAppointment").getAsBoolean());
    }

    /** Unpaid: WeChat pay (10007004) is not completed, so the order is cancelled (10007006). */
    @Test
    public void unpaidOrderIsCancelled() {
        // booking(0, 1) skips the zero count, so the list holds only product 2.
        MakeBoxAppointmentActivity screen = booking(0, 1);
        screen.findViewById(R.id.make_appointment_confrim_btn).performClick();
        // Row 1 of the pay dialog is the way recorded as WECHAT, as the assertion below checks.
        payWith(screen, 1);
        toast("支付失败");
        waitFor(() -> "CANCELED".equals(backend.state().rows("appointments").get(0).get("state").getAsString()));
        assertEquals("WECHAT", backend.state().rows("appointments").get(0).get("payType").getAsString());
        // No success screen was started after the failed payment.
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    /** Paid: Alipay answers 9000, the confirm (10002007) books the boxes and the result opens. */
    @Test
    public void paidOrderIsConfirmed() {
        // Set before the screen opens so the pay answer counts as completed.
        PaidShadows.paid = true;
        // One of each product, which gives the 5.5 total checked on payAmt below.
        MakeBoxAppointmentActivity screen = booking(1, 1);
        screen.findViewById(R.id.make_appointment_confrim_btn).performClick();
        payWith(screen, 0);
        next(screen, MakeBoxAppointmentSuccessActivity.class);
        JsonObject order = backend.state().rows("appointments").get(0);
        assertEquals("WAIT_SEND", order.get("state").getAsString());
        assertEquals(0, new BigDecimal("5.5").compareTo(order.get("payAmt").getAsBigDecimal()));
        assertTrue(order.get("paid").getAsBoolean());
    }

    /** Offline: the pay ways (10007003) never come, and confirming still opens the pay dialog. */
    @Test
    public void confirmBeforePayWaysLoad() {
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Opened directly, because booking() would wait for pay-ways text that never arrives
        // offline.
        MakeBoxAppointmentActivity screen = open(MakeBoxAppointmentActivity.class, bookingIntent(1));
        toast(RequestWrapper.NO_NETWORK);
        screen.findViewById(R.id.make_appointment_confrim_btn).performClick();
        dialog(screen, "ListChoseDialog");
    }

    /**
     * Row i indexes the pay ways in the order the ListChoseDialog lists them; 0 and 1 are the ones
     * the tests use.
     */
    private static void payWith(MakeBoxAppointmentActivity screen, int i) {
        row((RecyclerView) dialog(screen, "ListChoseDialog").findViewById(R.id.dialog_list_chose_rv), i).performClick();
    }
}
