package com.weldatra.green.mybox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.weldatra.green.PaidShadows;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.weldatra.basics.utils.SpUtils;
import com.weldatra.green.AppTest;
import com.weldatra.green.R;
import com.weldatra.green.app.mybox.appointment.MakeBoxAppointmentActivity;
import com.weldatra.green.app.mybox.appointment.MakeBoxAppointmentSuccessActivity;
import com.weldatra.green.entity.AccountInfo;
import com.weldatra.green.entity.NetStation;
import com.weldatra.green.entity.Product;
import com.weldatra.green.entity.ProductCounter;
import com.weldatra.green.utils.CacheDataManager;
import com.weldatra.server.AccountArea;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.ArrayList;

/** The screens as the app opens them: account 1 logged in, cached and located. */
public abstract class MyBoxTest extends AppTest {

    @Before
    public void loggedIn() {
        loginAs(1);
        CacheDataManager.getInstance().setAccountInfo(new Gson().fromJson(AccountArea.view(backend.state(), account(1)), AccountInfo.class));
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_WIFI_STATE);
        SpUtils.putString(app(), "sp_lat", "39.91");
        SpUtils.putString(app(), "sp_lon", "116.41");
        SpUtils.putString(app(), "sp_address", "示例路");
        PaidShadows.paid = false;
    }

    @After
    public void unpaid() {
        PaidShadows.paid = false;
    }

    static JsonObject account(int id) {
        return backend.state().find("accounts", "id", id);
    }

    static JsonObject row(String table, int id) {
        return backend.state().find(table, "id", id);
    }

    /** A booking of account 1 at station 1 in this state, as paying or a free order leaves it. */
    static JsonObject appointment(String state) {
        return backend.state().add("appointments", JsonParser.parseString("{accountId:1,orderNo:'N1',netId:1,payType:'ALIPAY',"
                + "totalPrice:2.0,totalNum:1,payAmt:2.0,couponId:'',orderQr:'GREEN-BOX-ORDER:N1',orderTime:1704067200000,"
                + "paid:true,tradeType:'BOX_ORDER',state:'" + state + "',items:[{num:1,product:{id:1,name:'月光保盒（小）',price:2.0}}]}")
                .getAsJsonObject());
    }

    /** A cash-in order of account 1 at station 1, as 10005008 leaves it. */
    static JsonObject cashOrder() {
        return backend.state().add("cashOrders", JsonParser.parseString("{accountId:1,stationId:1,bankCardId:0,boxNum:2,"
                + "redeemAmt:20.0,applyTime:1704067200000,state:'UN_COLLECT'}").getAsJsonObject());
    }

    /** The booking screen as the cart opens it, with count boxes of each product. */
    static MakeBoxAppointmentActivity booking(int... counts) {
        MakeBoxAppointmentActivity screen = open(MakeBoxAppointmentActivity.class, bookingIntent(counts));
        waitFor(() -> text(screen, R.id.make_box_appointment_pay_ways_tv).contains("微信支付"));
        return screen;
    }

    /** The cart's intent for the booking screen, with count boxes of each product. */
    static Intent bookingIntent(int... counts) {
        ArrayList<ProductCounter> counters = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (int i = 0; i < counts.length; i++) {
            ProductCounter counter = new ProductCounter();
            counter.setProduct(new Gson().fromJson(row("products", i + 1), Product.class));
            counter.setNumber(counts[i]);
            if (counts[i] > 0) {
                counters.add(counter);
                total = total.add(counter.getTotalPrice());
            }
        }
        return new Intent(app(), MakeBoxAppointmentActivity.class)
                .putParcelableArrayListExtra("product_list", counters)
                .putExtra("net_station", new Gson().fromJson(row("stations", 1), NetStation.class))
                .putExtra("total_money", total);
    }

    /** The success screen of a booking, as the booking, the QR page or the records open it. */
    static MakeBoxAppointmentSuccessActivity result() {
        Intent intent = new Intent(app(), MakeBoxAppointmentSuccessActivity.class).putExtra("goMain", false).putExtra("finish", true);
        MakeBoxAppointmentSuccessActivity screen = open(MakeBoxAppointmentSuccessActivity.class, intent);
        waitFor(() -> text(screen, R.id.make_box_appointment_success_address_tv).equals("示例路1号"));
        return screen;
    }

    static Intent next(Activity from, Class<?> screen) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Row i of a list as it is bound for display (an XRecyclerView's rows follow its refresh header). */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView list, int i) {
        RecyclerView.Adapter adapter = list.getAdapter();
        int position = list instanceof XRecyclerView ? i + 1 : i;
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Taps the item of the drop-down popup the screen shows. */
    static void popup(int item) {
        waitFor(() -> shadowOf(app()).getLatestPopupWindow() != null);
        View content = shadowOf(app()).getLatestPopupWindow().getContentView();
        assertTrue(content.findViewById(item).performClick());
    }
}
