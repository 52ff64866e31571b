/*
 * Tests the my-box QR page and the screens it leads to, against the backend's state. card writes
 * payout card rows into that state before a test opens anything, and qr opens the QR page and
 * waits for its code image. A child screen that returns a result is driven by hand, in this order:
 * next gives the request intent, open starts the child with it, and result hands the child's
 * result back to the parent. The transfer test signs in as account 2 and takes account 1's boxes.
 * The cash tests use account 1, which holds two boxes.
 */
package com.weldatra.green.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.weldatra.green.R;
import com.weldatra.green.app.capture.CaptureActivity;
import com.weldatra.green.app.mybox.cash.CashActivity;
import com.weldatra.green.app.mybox.cash.CashMoneyActivity;
import com.weldatra.green.app.mybox.cash.CashSuccessActivity;
import com.weldatra.green.app.mybox.qr.BoxQRCodeActivity;
import com.weldatra.green.app.mybox.transfer.TransferBoxActivity;
import com.weldatra.green.app.wallet.withdraw.AddWithdrawBankCardActivity;
import com.weldatra.green.app.wallet.withdraw.WithdrawAccountActivity;
import com.weldatra.green.app.web.WebActivity;
import com.weldatra.green.utils.RequestWrapper;
import com.weldatra.server.MyBoxArea;

import org.junit.Test;

/** The my-box QR (10007002), sharing it, receiving a transfer, cashing boxes in (10005006..8), payout cards. */
public class MyBoxQrTest extends CoreTest {

    /** A payout card of the account, as adding one leaves it (the default one named on the account). */
    private static JsonObject card(int accountId, String cardNum, boolean isDefault) {
        JsonObject card = new JsonObject();
        card.addProperty("accountId", accountId);
        card.addProperty("cardNum", cardNum);
        card.addProperty("bankCode", "ICBC");
        card.addProperty("bankName", "工商银行");
        card.addProperty("bankIconUrl", "");
        card.addProperty("cardType", "DEPOSIT");
        // withdrawBank marks the default card; the card-management test reads this field after
        // choosing a new default.
        card.addProperty("withdrawBank", isDefault);
        if (isDefault) {
            // Only a default card writes the bank name onto the account. A non-default card leaves
            // the account's withdrawAccount as it was.
            account(accountId).addProperty("withdrawAccount", "工商银行");
        }
        return backend.state().add("bankCards", card);
    }

    private static BoxQRCodeActivity qr() {
        BoxQRCodeActivity qr = open(BoxQRCodeActivity.class);
        // The QR image is set once the page's data has arrived, so waiting for it comes before any
        // read of the name or box count.
        waitFor(() -> ((ImageView) qr.findViewById(R.id.iv_qrcode)).getDrawable() != null);
        return qr;
    }

    /** Account 2's page: its QR, the agreement, sharing; then it scans account 1's QR and takes its boxes. */
    @Test
    public void showsSharesAndReceivesATransfer() {
        signedIn(2);
        BoxQRCodeActivity qr = qr();
        assertEquals("李四", text(qr, R.id.tv_name));
        // Account 2 starts with no boxes, so the count of 2 reached at the end can only come from
        // the transfer.
        assertEquals("0", text(qr, R.id.tv_box_number));
        clickLink(qr.findViewById(R.id.tv_transfer_agreement));
        assertEquals("http://app.example/static/license/transfer.html", next(qr, WebActivity.class).getStringExtra("webUrl"));
        tap(qr, R.id.iv_share);
        // The share intent wraps the actual send intent in EXTRA_INTENT, and that inner intent's
        // text must carry account 2's transfer serial.
        Intent share = shadowOf(qr).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("/transfer?sn=" + account(2).get("transferSn").getAsString()));

        tap(qr, R.id.btn_scan_transfer_box);
        Intent request = next(qr, CaptureActivity.class);
        CaptureActivity capture = open(CaptureActivity.class, request);
        // The scanner is given its code by typing into its manual entry field. The code is account
        // 1's transfer URL, built from the same backend state the server reads.
        type(capture, R.id.et_capture_code, MyBoxArea.transferQrUrl(backend.state(), "http://127.0.0.1", account(1)));
        tap(capture, R.id.btn_confirm);
        result(qr, request, capture);
        request = next(qr, TransferBoxActivity.class);
        TransferBoxActivity transfer = open(TransferBoxActivity.class, request);
        tap(transfer, R.id.transfer_box_confirm_btn);
        // The transfer screen must be finishing before its result is handed back; otherwise the QR
        // page would get no result to act on.
        waitFor(transfer::isFinishing);
        result(qr, request, transfer);
        waitFor(() -> text(qr, R.id.tv_box_number).equals("2"));
    }

    /** With a payout card the page's cash button opens the cash-in form: one of two boxes at the station. */
    @Test
    public void cashesBoxesIn() {
        // The default card is added before sign-in, so the account already names a payout bank
        // when it loads and the cash button goes to the form.
        card(1, "6222020000001234", true);
        signedIn(1);
        BoxQRCodeActivity qr = qr();
        tap(qr, R.id.box_qrcode_cash_btn);
        CashActivity cash = go(qr, CashActivity.class);
        waitFor(() -> text(cash, R.id.tv_station).equals("示例服务站"));
        assertEquals("2", text(cash, R.id.cash_box_count_tv));
        tap(cash, R.id.cash_plus_btn);
        tap(cash, R.id.btn_cash_confirm);
        next(cash, CashSuccessActivity.class);
        // The stored order and the account show what was sent: one box redeemed for 10.0, leaving
        // the account with one of its two boxes.
        JsonObject order = backend.state().rows("cashOrders").get(0);
        assertEquals(1, order.get("boxNum").getAsInt());
        assertEquals(10.0, order.get("redeemAmt").getAsDouble(), 0);
        assertEquals(1, account(1).get("boxNum").getAsInt());
        assertTrue(account(1).get("hasCashedOrder").getAsBoolean());
    }

    /** Offline the cash-in form (10005007) never loads, and its confirm must leave the screen up. */
    @Test
    public void cashConfirmBeforeTheFormLoads() {
        signedIn(1);
        // With no active network the app sees no connection, so the form's request ends with the
        // NO_NETWORK toast before confirm is tapped.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        CashActivity cash = open(CashActivity.class);
        toast(RequestWrapper.NO_NETWORK);
        tap(cash, R.id.btn_cash_confirm);
        // Confirm on a form whose data never arrived must not start the success screen.
        assertNull(shadowOf(cash).getNextStartedActivity());
    }

    @Test
    public void cashMoneyAsksForACardFirst() {
        signedIn(1);
        CashMoneyActivity money = open(CashMoneyActivity.class);
        // Account 1 has no card in this test, so an alert asks for one, and its OK leads to the
        // add-card screen.
        dialog(money, "MoonBoxAlertDialog").findViewById(R.id.abtn_ok).performClick();
        next(money, AddWithdrawBankCardActivity.class);
    }

    /** A card added by scanning it (10002000, 10005003), made the default (10005002), the other deleted (10005005). */
    @Test
    public void addsAndManagesPayoutCards() throws Exception {
        signedIn(1);
        // The card is added after sign-in but before the list opens, so the list's fetch includes
        // it. The list then holds this card plus an add-card row, which makes two items.
        card(1, "6217000000005678", true);
        WithdrawAccountActivity cards = open(WithdrawAccountActivity.class);
        RecyclerView list = cards.findViewById(R.id.recylerview);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Row 1 is the add-card row that follows the single card.
        row(list, 1).findViewById(R.id.btn_add_bankcard).performClick();
        Intent request = next(cards, AddWithdrawBankCardActivity.class);
        AddWithdrawBankCardActivity add = open(AddWithdrawBankCardActivity.class, request);
        tap(add, R.id.iv_qr_withdraw_bank);
        // The card number comes back as the scan screen's result, and the bank name shown is
        // derived from that number.
        scan(add, next(add, com.weldatra.green.app.guide.certification.CertificationScanActivity.class), "6222020000001234");
        assertEquals("工商银行", text(add, R.id.tv_bank));
        tap(add, R.id.btn_confirm);
        toast("添加成功");
        result(cards, request, add);
        waitFor(() -> list.getAdapter().getItemCount() == 3);

        // With the new card added, row 1 is the card that becomes the default.
        row(list, 1).findViewById(R.id.tv_set_withdraw_bankcard).performClick();
        dialog(cards, "alertDialog").findViewById(R.id.abtn_ok).performClick();
        toast("设置提现账户成功");
        JsonObject added = backend.state().find("bankCards", "cardNum", "6222020000001234");
        assertTrue(added.get("withdrawBank").getAsBoolean());
        // After the change the default card moves to row 0, so the old card is now row 1 and is
        // the one deleted next.
        waitFor(() -> ((TextView) row(list, 0).findViewById(R.id.tv_card_num)).getText().toString().endsWith("1234"));
        row(list, 1).findViewById(R.id.iv_withdraw_delete).performClick();
        dialog(cards, "mMoonBoxAlertDialog").findViewById(R.id.abtn_ok).performClick();
        toast("删除成功");
        // Deleting marks the card's row with a deleted field rather than removing it from the
        // state.
        assertTrue(backend.state().find("bankCards", "cardNum", "6217000000005678").has("deleted"));
    }
}
