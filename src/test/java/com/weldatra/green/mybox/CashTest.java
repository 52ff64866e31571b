/*
 * Seeds a cash-in order with cashOrder() (account 1, two boxes, 20, UN_COLLECT), then opens the
 * screens that load it from the backend. Checks read view text, toasts, whether the screen
 * finishes, and the JsonObject that cashOrder returned, which the tests read again after a cancel
 * to see the backend's change. The voucher test builds its CashResult from JSON and needs no
 * seeded order.
 */
package com.weldatra.green.mybox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.weldatra.basics.utils.SpUtils;
import com.weldatra.green.R;
import com.weldatra.green.app.mybox.cash.CancelCashActivity;
import com.weldatra.green.app.mybox.cash.CashQrCodeActivity;
import com.weldatra.green.app.mybox.cash.CashSuccessActivity;
import com.weldatra.green.app.mybox.record.CashRecordActivity;
import com.weldatra.green.entity.CashResult;

import org.junit.Test;

/** A cash-in order's status, cancelling it, its voucher, and the records. */
public class CashTest extends MyBoxTest {

    /** The status (10005009), the hotline, then the popup's cancel: reasons (10005011), cancel (10005010). */
    @Test
    public void statusShowsOrderAndCancels() {
        // The returned row is kept so its state and the account can be checked after the cancel.
        JsonObject order = cashOrder();
        CashSuccessActivity screen = open(CashSuccessActivity.class, new Intent(app(), CashSuccessActivity.class));
        // The address is read only after the status text shows the loaded order.
        waitFor(() -> text(screen, R.id.tv_state).equals("兑现申请待领取"));
        assertEquals("示例路1号", text(screen, R.id.cash_success_address_tv));
        // The permission is granted before the hotline tap, so that the confirm leads to an
        // ACTION_DIAL intent.
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        screen.findViewById(R.id.cash_success_more_fl).performClick();
        popup(R.id.popupwindow_cash_more_contact_tv);
        // The hotline asks for confirmation in an alert dialog first; its OK starts the dial.
        dialog(screen, "com.weldatra.green.dialog.MoonBoxAlertLevelDialog").findViewById(R.id.tv_alert_ok).performClick();
        assertEquals(Intent.ACTION_DIAL, shadowOf(screen).getNextStartedActivity().getAction());
        // The menu is opened a second time, because the popup closed when the contact item was
        // tapped.
        screen.findViewById(R.id.cash_success_more_fl).performClick();
        popup(R.id.popupwindow_cash_more_cancel_tv);
        // The positive button cancels with whichever reason the dialog has selected.
        dialog(screen, "com.weldatra.green.dialog.ListChoseDialog").findViewById(R.id.dialog_list_chose_positive_btn).performClick();
        toast("取消兑现成功");
        assertTrue(screen.isFinishing());
        assertEquals("CANCELED", order.get("state").getAsString());
        // Four is the account's box count after the cancel.
        assertEquals(4, account(1).get("boxNum").getAsInt());
    }

    /** Before any location is known, the station still offers the map apps. */
    @Test
    public void stationOffersMapsBeforeAnyLocation() {
        cashOrder();
        // Overwrites the coordinates that loggedIn stored, so that no location is known.
        SpUtils.putString(app(), "sp_lat", "");
        SpUtils.putString(app(), "sp_lon", "");
        CashSuccessActivity screen = open(CashSuccessActivity.class, new Intent(app(), CashSuccessActivity.class));
        waitFor(() -> text(screen, R.id.tv_state).equals("兑现申请待领取"));
        // Tapping the station block opens the bottom sheet that offers the map apps.
        screen.findViewById(R.id.cash_success_container_ll).performClick();
        dialog(screen, "BottomSheetTextItemDialog");
    }

    /** The reason list cancels with the pre-checked first reason. */
    @Test
    public void reasonListCancelsWithFirstReason() {
        JsonObject order = cashOrder();
        CancelCashActivity screen = open(CancelCashActivity.class, new Intent(app(), CancelCashActivity.class));
        // count() has to reach the two reasons before the confirm can use the first of them.
        waitFor(() -> count(screen) == 2);
        // No reason is tapped, so the cancel relies on the first one being checked already.
        screen.findViewById(R.id.cancel_cash_btn_confirm_refund).performClick();
        toast("取消兑现成功");
        assertTrue(screen.isFinishing());
        assertEquals("暂时不想兑现", order.get("reason").getAsString());
        assertFalse(account(1).get("hasCashedOrder").getAsBoolean());
    }

    /** The voucher shows the card, amount, boxes and who cashes in. */
    @Test
    public void voucherShowsTheOrder() {
        // Gson's fromJson parses leniently, which accepts the unquoted names and single quotes
        // here.
        CashResult result = new Gson().fromJson("{station:{name:'示例服务站',address:'示例路1号'},bankCard:{cardNum:'6222020000001234'},"
                + "redeemAmt:20,boxNum:2,applyTime:1704067200000,orderQr:'GREEN-CASH-ORDER:1'}", CashResult.class);
        CashQrCodeActivity screen = open(CashQrCodeActivity.class, new Intent(app(), CashQrCodeActivity.class).putExtra("orderQr", result));
        // The name is not part of the JSON above, so the screen takes it from somewhere other than
        // the CashResult.
        assertEquals("张三", text(screen, R.id.cash_qr_tv_name));
        // Only the last four digits of the card number stay visible: 6222020000001234 shows as
        // four masked groups, then 1234.
        assertEquals("**** **** **** 1234", text(screen, R.id.cash_qr_tv_bank_number));
        // redeemAmt 20 is shown with no decimals.
        assertEquals("¥20", text(screen, R.id.cash_qr_code_tv_amt));
        assertEquals("2个", text(screen, R.id.cash_qr_tv_box_number));
    }

    /** The records (10007010); an order not yet collected opens its status. */
    @Test
    public void recordsListOrdersAndOpenStatus() {
        cashOrder();
        CashRecordActivity screen = open(CashRecordActivity.class, new Intent(app(), CashRecordActivity.class));
        waitFor(() -> count(screen) == 1);
        // row() shifts the position by one past the refresh header, because this is an
        // XRecyclerView.
        View row = row(screen.findViewById(R.id.xrecyclerview), 0);
        // The order number is the id the backend gave the row that cashOrder() added.
        assertEquals("订单号：1", text(row, R.id.item_cash_record_order_id_tv));
        assertEquals("未领取", text(row, R.id.item_cash_record_state_tv));
        row.findViewById(R.id.item_cash_record_more_tv).performClick();
        next(screen, CashSuccessActivity.class);
    }
}
