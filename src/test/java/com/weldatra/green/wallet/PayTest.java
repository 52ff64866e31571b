/*
 * Robolectric tests drive the wallet hub, the box-coin recharge, the collect-times page and the
 * deposit payment by tapping views, then check which activity was started and what the backend
 * holds for account 1. The inherited setup logs account 1 in, caches it and clears
 * PaidShadows.paid, so every payment fails until a test sets that flag. A test can flip the flag
 * between two attempts to compare a failed payment with a paid one. pickMeal must run before
 * payWith, because both use the same pay-way dialog that picking a meal opens.
 */
package com.weldatra.green.wallet;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldatra.green.PaidShadows;
import com.weldatra.green.R;
import com.weldatra.green.app.coupon.CouponActivity;
import com.weldatra.green.app.guide.deposit.PayDepositActivity;
import com.weldatra.green.app.mybox.shopping.ShoppingCartActivity;
import com.weldatra.green.app.pay.BindAccountInfoActivity;
import com.weldatra.green.app.wallet.BalanceAccountActivity;
import com.weldatra.green.app.wallet.CommonSuccessActivity;
import com.weldatra.green.app.wallet.WalletActivity;
import com.weldatra.green.app.wallet.balance.CollectTimesActivity;
import com.weldatra.green.app.wallet.recharge.RechargeActivity;
import com.weldatra.green.app.wallet.recharge.RechargeRecordActivity;
import com.weldatra.green.app.wallet.withdraw.WithdrawActivity;

import org.junit.Test;

/** The wallet hub, box-coin recharges, collect times and the deposit: paid only when paid. */
public class PayTest extends WalletScreens {

    /**
     * Searches the view tree depth first and returns the first TextView whose text matches
     * exactly, or null when none does. contentEquals compares the label as a CharSequence, so a
     * styled text still matches its plain string. The loop condition also checks for ViewGroup, so
     * a leaf view ends the search at once.
     */
    private static View byText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = byText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static RecyclerView meals(RechargeActivity screen) {
        return screen.findViewById(R.id.recharge_list_rv);
    }

    /** Opens the recharge screen and picks the meal; answers the amount its pay dialog shows. */
    private static String pickMeal(RechargeActivity screen, int meal) {
        // row() needs the adapter to build and bind a row, so the test waits until the meal list
        // has one.
        waitFor(() -> meals(screen).getAdapter() != null);
        row(meals(screen), meal).performClick();
        // Reads the amount from the dialog tagged "ListChoseDialog". payWith later picks a pay way
        // from that same dialog.
        return text(dialog(screen, "ListChoseDialog"), R.id.dialog_list_chose_amount_tv);
    }

    @Test
    public void walletHubOpensItsPages() {
        // Each next() call takes the started intent off the queue, so every check below sees only
        // the page the click just before it opened.
        WalletActivity hub = open(WalletActivity.class);
        hub.findViewById(R.id.wallet_moon_coin_balance_container_rl).performClick();
        next(hub, RechargeActivity.class);
        hub.findViewById(R.id.wallet_coupon_iv).performClick();
        next(hub, CouponActivity.class);
        hub.findViewById(R.id.wallet_account_balance_container_ll).performClick();
        next(hub, BalanceAccountActivity.class);
        // The account-management entry is found by its label rather than by an id.
        byText(hub.getWindow().getDecorView(), "账户管理").performClick();
        next(hub, BindAccountInfoActivity.class);
    }

    /** Alipay unpaid: no coins; WeChat paid: the meal's coins and the success screen. */
    @Test
    public void rechargeCountsOnlyOncePaid() {
        RechargeActivity recharge = open(RechargeActivity.class);
        // Trace: the balance starts at 5 coins. The unpaid meal 0 leaves it at 5. The paid meal 1
        // (¥30) raises it to 71, so that meal adds 66 coins.
        assertEquals("5", text(recharge, R.id.recharge_balance_tv));
        assertEquals("￥10.0元", pickMeal(recharge, 0));
        payWith(recharge, 0);
        toast("支付失败");
        assertEquals(5, me().get("collectTimes").getAsInt());
        // From here on payments succeed, so the second attempt counts while the first did not.
        PaidShadows.paid = true;
        assertEquals("￥30.0元", pickMeal(recharge, 1));
        payWith(recharge, 1);
        Intent success = next(recharge, CommonSuccessActivity.class);
        assertEquals(71, me().get("collectTimes").getAsInt());
        assertEquals("充值成功", text(open(CommonSuccessActivity.class, success), R.id.common_success_title_tv));
    }

    @Test
    public void rechargeRecordsShowTheCoinsAfterEachPaidRecharge() {
        PaidShadows.paid = true;
        RechargeActivity recharge = open(RechargeActivity.class);
        pickMeal(recharge, 0);
        payWith(recharge, 0);
        next(recharge, CommonSuccessActivity.class);
        PaidShadows.paid = false;
        RechargeActivity again = open(RechargeActivity.class);
        pickMeal(again, 1);
        payWith(again, 0);
        toast("支付失败");
        RechargeRecordActivity records = open(RechargeRecordActivity.class);
        // Each recharge makes a record, even an unpaid one, so two rows are expected.
        waitFor(() -> count(records) == 2);
        // Row 0 is the newer, unpaid recharge: it is pending payment and shows no balance.
        assertEquals("待付款", text(row(records, 0), R.id.item_recharge_record_state_tv));
        assertEquals("", text(row(records, 0), R.id.item_recharge_record_moon_coin_balance_tv));
        assertEquals("完成", text(row(records, 1), R.id.item_recharge_record_state_tv));
        // The paid meal 0 took the balance from 5 to 25, so that meal adds 20 coins.
        assertEquals("盒币结余25个", text(row(records, 1), R.id.item_recharge_record_moon_coin_balance_tv));
    }

    @Test
    public void collectTimesShowTheirValueAndLeadToWithdrawOrRecharge() {
        CollectTimesActivity times = open(CollectTimesActivity.class);
        waitFor(() -> "5次".equals(text(times, R.id.tv_times)));
        // Five collect times are shown as ¥2.50, which is ¥0.50 each.
        assertEquals("¥2.50元", text(times, R.id.tv_collect_times_withdraw_money));
        times.findViewById(R.id.btn_collect_times_withdraw).performClick();
        next(times, WithdrawActivity.class);
        times.findViewById(R.id.tv_collect_times_charge).performClick();
        next(times, RechargeActivity.class);
    }

    @Test
    public void payDepositCountsOnlyOncePaid() {
        PayDepositActivity pay = open(PayDepositActivity.class);
        waitFor(() -> "99.00".equals(text(pay, R.id.tv_deposit_value)));
        pay.findViewById(R.id.btn_pay).performClick();
        toast("押金支付失败");
        // The failed attempt leaves the stored deposit at "0". The paid one below stores 99.0.
        assertEquals("0", me().get("depositAmount").getAsString());
        PaidShadows.paid = true;
        pay.findViewById(R.id.btn_pay).performClick();
        toast("缴纳押金成功");
        next(pay, ShoppingCartActivity.class);
        assertEquals("99.0", me().get("depositAmount").getAsString());
    }
}
