/*
 * Robolectric tests cover the balance account, withdrawals and their records, binding and
 * unbinding a payout account, the bank picker, coupons as a list and as a picker, dated details
 * and the deposit refund. Each test shapes account 1 in the backend with card() or me(), opens
 * screens, taps views, and compares screen text with backend rows. Screens read the account from
 * CacheDataManager, so a test calls cache() after changing the backend when a screen must see that
 * change. withdraw() goes through withdrawScreen(), so an Alipay default card must exist before it
 * is called.
 */
package com.weldatra.green.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.weldatra.green.PaidShadows;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.weldatra.green.R;
import com.weldatra.green.app.coupon.CouponActivity;
import com.weldatra.green.app.guide.deposit.ApplyRefundDepositActivity;
import com.weldatra.green.app.guide.deposit.ApplyRefundResultActivity;
import com.weldatra.green.app.guide.deposit.RefundDepositActivity;
import com.weldatra.green.app.guide.result.DepositPayResultActivity;
import com.weldatra.green.app.pay.BindAccountInfoActivity;
import com.weldatra.green.app.pay.BindPayAccountActivity;
import com.weldatra.green.app.pay.PayAccountInfoActivity;
import com.weldatra.green.app.wallet.BalanceAccountActivity;
import com.weldatra.green.app.wallet.CommonSuccessActivity;
import com.weldatra.green.app.wallet.WithdrawalRecordActivity;
import com.weldatra.green.app.wallet.bank.BankListActivity;
import com.weldatra.green.app.wallet.details.DetailsActivity;
import com.weldatra.green.app.wallet.withdraw.WithdrawActivity;
import com.weldatra.green.app.wallet.withdraw.WithdrawResultActivity;
import com.weldatra.green.dialog.MoonBoxAlertDialog;
import com.weldatra.green.entity.CouponEntity;
import com.weldatra.green.entity.SupportBanks;
import com.weldatra.green.entity.WithdrawBalance;
import com.weldatra.green.utils.CacheDataManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;

/** Balance, withdrawals, payout account, bank picker, coupons, details and the deposit refund. */
public class WalletTest extends WalletScreens {

    /**
     * The screen shows the default payout name once the account has loaded. Waiting for "支付宝"
     * means a default Alipay card must already exist.
     */
    private static WithdrawActivity withdrawScreen() {
        WithdrawActivity screen = open(WithdrawActivity.class);
        waitFor(() -> "支付宝".equals(text(screen, R.id.withdraw_name_tv)));
        return screen;
    }

    /** Withdraws through the withdraw screen; answers the result screen's intent. */
    private static Intent withdraw(String amount) {
        WithdrawActivity screen = withdrawScreen();
        ((EditText) screen.findViewById(R.id.withdraw_type_money_et)).setText(amount);
        screen.findViewById(R.id.withdraw_confirm_btn).performClick();
        return next(screen, WithdrawResultActivity.class);
    }

    /**
     * compareTo ignores scale, so "100" matches a stored 100.0 or 100.00. BigDecimal.equals would
     * not match them.
     */
    private static boolean same(String amount, String field) {
        return new BigDecimal(amount).compareTo(me().get(field).getAsBigDecimal()) == 0;
    }

    @Test
    public void balanceAccountLeadsToBindingUntilAnAccountIsBound() {
        BalanceAccountActivity balance = open(BalanceAccountActivity.class);
        // The seeded account starts with a balance of 128.5. The withdrawal tests count down from
        // this figure.
        assertEquals("128.5", text(balance, R.id.balance_account_total_balance_tv));
        balance.findViewById(R.id.main_balance_account_withdraw_tv).performClick();
        // With no payout account yet, withdrawing leads to binding instead. card() below sets
        // withdrawAccount and re-caches it, so the same tap then opens the withdraw screen.
        next(balance, BindAccountInfoActivity.class);
        card("ALIPAY", "支付宝", true);
        balance.findViewById(R.id.main_balance_account_withdraw_tv).performClick();
        next(balance, WithdrawActivity.class);
    }

    @Test
    public void withdrawWithoutCachedAccountInfoStaysOnTheBalance() {
        // With no cached account info, the tap starts no activity at all.
        CacheDataManager.getInstance().setAccountInfo(null);
        BalanceAccountActivity balance = open(BalanceAccountActivity.class);
        balance.findViewById(R.id.main_balance_account_withdraw_tv).performClick();
        assertNull(shadowOf(balance).getNextStartedActivity());
    }

    @Test
    public void withdrawGoesToTheDefaultAccountAndLowersTheBalance() {
        // Two cards are added but only the Alipay one is the default. The withdrawal row must name
        // that default card, not the first card added.
        card("ICBC", "工商银行", false);
        card("ALIPAY", "支付宝", true);
        Intent result = withdraw("28.5");
        assertEquals("28.5", ((WithdrawBalance) result.getSerializableExtra("withdraw_balance")).getRedeemAmt());
        WithdrawResultActivity done = open(WithdrawResultActivity.class, result);
        assertEquals("28.5元", text(done, R.id.withdraw_result_money_tv));
        assertEquals("13800000001", text(done, R.id.withdraw_result_moblie_tv));
        // Trace: 128.5 − 28.5 leaves a balance of 100.
        assertTrue(same("100", "balance"));
        assertEquals("支付宝", backend.state().rows("withdrawals").get(0).get("bankName").getAsString());
    }

    @Test
    public void withdrawAmountRules() {
        card("ALIPAY", "支付宝", true);
        WithdrawActivity screen = withdrawScreen();
        EditText amount = screen.findViewById(R.id.withdraw_type_money_et);
        View confirm = screen.findViewById(R.id.withdraw_confirm_btn);
        // A zero amount keeps the confirm button disabled.
        amount.setText("0");
        assertFalse(confirm.isEnabled());
        amount.setText("12.345");
        // A third decimal is cut rather than rounded: 12.345 becomes 12.34.
        assertEquals("12.34", amount.getText().toString());
        assertTrue(confirm.isEnabled());
        amount.setText("500");
        // An amount above the cached balance is lowered to that balance: 500 becomes 128.5.
        assertEquals("128.5", amount.getText().toString());
        // the backend holds the limit too: a cached balance above the account's is refused
        me().addProperty("balance", 10);
        amount.setText("20");
        confirm.performClick();
        toast("余额不足");
        assertTrue(same("10", "balance"));
        // A refused withdrawal changes nothing: the balance stays 10 and no withdrawal row is
        // written.
        assertTrue(backend.state().rows("withdrawals").isEmpty());
    }

    @Test
    public void withdrawalRecordsListEachWithdrawalWithTheBalanceLeft() {
        card("ALIPAY", "支付宝", true);
        withdraw("10");
        withdraw("20");
        WithdrawalRecordActivity records = open(WithdrawalRecordActivity.class);
        waitFor(() -> count(records) == 2);
        View newest = row(records, 0);
        assertEquals("提现20.00元", text(newest, R.id.item_balance_record_withdraw_money_tv));
        // Trace: 128.5 − 10 − 20 = 98.50. The newest withdrawal comes first and is still waiting
        // for transfer.
        assertEquals("账户结余98.50元", text(newest, R.id.item_balance_record_account_balance_tv));
        assertEquals("待转账", text(newest, R.id.item_balance_record_state_tv));
    }

    @Test
    public void bankPickerReturnsTheChosenBank() {
        BankListActivity banks = open(BankListActivity.class);
        // The picker lists four banks, and row 1 is the one with code CCB.
        waitFor(() -> count(banks) == 4);
        row(banks, 1).performClick();
        assertTrue(banks.isFinishing());
        // The chosen bank returns to the caller in the result intent under "support_bank", and the
        // picker finishes.
        SupportBanks.BankItem bank = (SupportBanks.BankItem) shadowOf(banks).getResultIntent().getSerializableExtra("support_bank");
        assertEquals("CCB", bank.getBankCode());
    }

    /** Binding pays 0.01: unpaid binds nothing; paid binds and shows success; unbinding removes it. */
    @Test
    public void bindPayoutAccountByPayingThenUnbind() {
        BindAccountInfoActivity bind = open(BindAccountInfoActivity.class);
        // The test waits for the unbound layout to appear before tapping bind.
        waitFor(() -> bind.findViewById(R.id.bind_account_info_unbind_container_ll).getVisibility() == View.VISIBLE);
        bind.findViewById(R.id.bind_account_info_bind_btn).performClick();
        payWith(bind, 0);
        toast("支付失败");
        // An unpaid binding leaves withdrawAccount empty.
        assertEquals("", me().get("withdrawAccount").getAsString());
        PaidShadows.paid = true;
        bind.findViewById(R.id.bind_account_info_bind_btn).performClick();
        payWith(bind, 0);
        Intent success = next(bind, CommonSuccessActivity.class);
        assertEquals("支付宝", me().get("withdrawAccount").getAsString());
        CommonSuccessActivity done = open(CommonSuccessActivity.class, success);
        assertEquals("账户绑定成功", text(done, R.id.common_success_title_tv));

        // Binding changed only the backend, so the account is cached again before the screen
        // reopens and reads it.
        cache();
        BindAccountInfoActivity bound = open(BindAccountInfoActivity.class);
        waitFor(() -> "支付宝".equals(text(bound, R.id.bind_account_info_bind_account_tv)));
        // Once an account is bound, the bind button is hidden and the cancel button is offered
        // instead.
        assertFalse(bound.findViewById(R.id.bind_account_info_bind_btn).isShown());
        bound.findViewById(R.id.bind_account_info_cancel_account_btn).performClick();
        // Unbinding goes through a confirmation dialog, and tapping its OK button sends the
        // request.
        dialog(bound, MoonBoxAlertDialog.class.getName()).findViewById(R.id.abtn_ok).performClick();
        toast("取消绑定成功");
        assertEquals("", me().get("withdrawAccount").getAsString());
    }

    @Test
    public void bindAlipayAccount() {
        PaidShadows.paid = true;
        BindPayAccountActivity bind = open(BindPayAccountActivity.class);
        bind.findViewById(R.id.bind_pay_account_alipay_rl).performClick();
        toast("绑定成功");
        // A successful bind shows a toast and closes the screen.
        assertTrue(bind.isFinishing());
        assertEquals("支付宝", me().get("withdrawAccount").getAsString());
    }

    @Test
    public void couponsAsListAndAsPicker() {
        CouponActivity list = open(CouponActivity.class);
        waitFor(() -> count(list) == 1);
        View coupon = row(list, 0);
        // The coupon's name field holds "amount,title". The list shows the two parts in separate
        // views.
        assertEquals("5", text(coupon, R.id.item_coupon_mun_tv));
        assertEquals("新用户优惠券", text(coupon, R.id.item_coupon_name_tv));
        assertEquals("全场通用优惠券", text(coupon, R.id.item_coupon_type_tv));
        assertEquals(View.GONE, list.findViewById(R.id.activity_coupon_not_use_coupon_rl).getVisibility());

        ArrayList<CouponEntity> offered = new Gson().fromJson("[{id:1,name:'5,新用户优惠券',expiredDate:'1893456000000',type:'ALL'},"
                + "{id:2,name:'3,满减券',expiredDate:'1893456000000',type:'MONEY'}]", new TypeToken<ArrayList<CouponEntity>>() {}.getType());
        // Passing coupons under "coupon" opens the screen as a picker, which adds the "don't use a
        // coupon" row hidden in list mode.
        CouponActivity picker = open(CouponActivity.class, new Intent(app(), CouponActivity.class).putParcelableArrayListExtra("coupon", offered));
        assertEquals(View.VISIBLE, picker.findViewById(R.id.activity_coupon_not_use_coupon_rl).getVisibility());
        row(picker, 1).performClick();
        Intent picked = shadowOf(picker).getResultIntent();
        assertEquals(1, picked.getIntExtra("position", -1));
        // Picking row 1 returns its position. The test reads not_use_coupon with a default of
        // true, so getting false proves the screen set that extra itself.
        assertFalse(picked.getBooleanExtra("not_use_coupon", true));
    }

    @Test
    public void detailsByDateAndTheEmptyScreens() {
        card("ALIPAY", "支付宝", true);
        withdraw("10");
        DetailsActivity details = open(DetailsActivity.class);
        waitFor(() -> count(details) == 1);
        // The 10 withdrawn today appears in the details as "-10".
        assertEquals("-10", text(row(details, 0), R.id.tv_details_money));
        assertEquals("今天", text(details, R.id.tv_cur_date));
        details.findViewById(R.id.ll_date).performClick();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The withdrawal was made today, so picking yesterday's date must empty the list and label
        // the date as yesterday.
        waitFor(() -> "昨天".equals(text(details, R.id.tv_cur_date)) && count(details) == 0);

        // These two screens are only opened, and nothing is checked beyond that.
        open(PayAccountInfoActivity.class);
        open(DepositPayResultActivity.class);
    }

    @Test
    public void refundDepositReasonsAndResult() {
        // A deposit is stored and cached first, so the refund screen shows the deposit box ticked
        // as paid.
        me().addProperty("depositAmount", "99.0");
        cache();
        RefundDepositActivity refund = open(RefundDepositActivity.class);
        CheckBox deposit = refund.findViewById(R.id.cb_deposit);
        assertTrue(deposit.isChecked());
        assertEquals("已缴纳", deposit.getText().toString());
        refund.findViewById(R.id.btn_refund).performClick();
        ApplyRefundDepositActivity reasons = open(ApplyRefundDepositActivity.class, next(refund, ApplyRefundDepositActivity.class));
        // The refund screen offers four reasons, and the first is "不再使用".
        assertEquals(4, count(reasons));
        assertEquals("不再使用", text(row(reasons, 0), R.id.tv_content));
        reasons.findViewById(R.id.btn_confirm_refund).performClick();
        open(ApplyRefundResultActivity.class, next(reasons, ApplyRefundResultActivity.class));
    }
}
