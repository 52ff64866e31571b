/*
 * Runs the screen for adding a withdrawal bank card. The holder name is prefilled from cached
 * account info, and the bank comes either from BankListActivity or from scanning a card with
 * CertificationScanActivity. Confirm sends the card to the server through
 * AddWithdrawBankCardModel. Both child screens report back through onActivityResult, which stores
 * the bank in mSelectedSupportBank and, after a scan, the recognised card in mRecognizeBankCard.
 * On success the screen posts a refresh event, shows a toast and finishes with RESULT_OK carrying
 * the card number.
 */
package com.weldatra.green.app.wallet.withdraw;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.view.View;

import com.weldatra.basics.utils.Go;
import com.weldatra.green.R;
import com.weldatra.green.app.guide.certification.CertificationScanActivity;
import com.weldatra.green.app.wallet.bank.BankListActivity;
import com.weldatra.green.dialog.MoonBoxAlertDialog;
import com.weldatra.green.dialog.SpannableTextDialog;
import com.weldatra.green.entity.AccountInfo;
import com.weldatra.green.entity.BankCard;
import com.weldatra.green.entity.RecognizeBankCard;
import com.weldatra.green.entity.RxBusEntity.NeedToRefresh;
import com.weldatra.green.entity.SupportBanks;
import com.weldatra.green.utils.CacheDataManager;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RxBus;
import com.weldatra.green.utils.SpanAgrementStyleUtils;
import com.weldatra.green.utils.ToastUtils;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

/**
 * The route names the model and view classes that the base presenter exposes as mModelDelegate and
 * mViewDelegate.
 */
@MVPRouter(modelDelegate = AddWithdrawBankCardModel.class, viewDelegate = AddWithdrawBankCardView.class)
public class AddWithdrawBankCardActivity extends ActivityPresenterDelegate<AddWithdrawBankCardModel, AddWithdrawBankCardView> implements View.OnClickListener {

    /**
     * Extra key read from the bank-list result to get the selected bank.
     */
    public static final String SUPPORT_BANK = "support_bank";
    /**
     * Request codes for the two child screens; onActivityResult tells their results apart by these
     * values, so the two must differ.
     */
    public static final int REQ_CODE_BANK = 111;
    public static final int REQ_SCAN_BANK_CARD = 222;

    /**
     * The bank sent with the request, set by whichever child screen returned last. While it is
     * null, confirm does nothing.
     */
    private SupportBanks.BankItem mSelectedSupportBank;
    private SpannableTextDialog mDialog;
    /**
     * Present only after a successful scan; its authId is then sent with the card.
     */
    private RecognizeBankCard mRecognizeBankCard;
    private BankCard bindBankCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This activity is the single listener for all four clickable views, and onClick
        // dispatches by view id.
        mViewDelegate.setOnClickListener(this, R.id.btn_confirm, R.id.ll_selected_bank, R.id.iv_add_withdraw_bank_tips, R.id.iv_qr_withdraw_bank);
        setDatas();
        bindBankCard = new BankCard();
    }

    private void addBank() {

        // Without a bank there is nothing to send, so the tap is ignored without feedback.
        if (mSelectedSupportBank == null) {
            return;
        }
        // The card number is read once and captured, so the success callback returns exactly the
        // number that was sent.
        final String cardNum = mViewDelegate.getCardNum();

        // authId is sent only for scanned cards; otherwise it is null, and the model leaves it out
        // of the request.
        String authId = mRecognizeBankCard == null ? null : String.valueOf(mRecognizeBankCard.authId);
        mModelDelegate.reqAddBankCard(this, authId, cardNum, mSelectedSupportBank, new OnResultListener<SuccessNoneBean>() {

            @Override
            public void onResult(SuccessNoneBean successBean) {
                // Posts NeedToRefresh on RxBus so subscribers can reload before this screen
                // closes.
                RxBus.getInstance().post(new NeedToRefresh());
                ToastUtils.showCommonToastFromBottom(AddWithdrawBankCardActivity.this, "添加成功");
                Intent intent = new Intent();
                intent.putExtra("cardNum", cardNum);
                // The caller receives RESULT_OK with the card number under the cardNum extra.
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailed(String errorMsg) {
                // On failure the screen stays open and shows the server's message, so the user can
                // retry.
                ToastUtils.showCommonToastFromBottom(AddWithdrawBankCardActivity.this, errorMsg);
            }
        });
    }

    private void selectedBank() {
        // The chosen bank comes back in onActivityResult under REQ_CODE_BANK.
        Go.startActivityForResult(this, BankListActivity.class, REQ_CODE_BANK);
    }

    private void setDatas() {
        AccountInfo accountInfo = CacheDataManager.getInstance().getAccountInfo();
        if (accountInfo != null) {
            // Without cached account info the holder field stays empty, which keeps confirm
            // disabled until the user types a name.
            mViewDelegate.setCardHolder(accountInfo.name);
        }
    }

    private void showTipsDialog() {
        // The dialog is built once and reused; later calls only show it again.
        if (mDialog == null) {
            SpannableStringBuilder typeSpan = SpanAgrementStyleUtils.getCenterOtherColorStyle(this, "为了您的账户资金安全，请务必绑定持卡人本人的银行卡或者支付宝,微信，也可以联系", R.color.blackColor1, "4000000000", R.color.groundColor11, "咨询相关问题", R.color.blackColor1, new ClickableSpan() {
                @Override
                public void onClick(View v) {
                    // Tapping the highlighted number opens the dialler with the number filled in
                    // rather than placing a call, then closes the tips dialog.
                    Intent phoneIntent = new Intent("android.intent.action.DIAL");
                    phoneIntent.setData(Uri.parse("tel:4000000000"));
                    startActivity(phoneIntent);
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                }
            });

            // 封装一个SpannableTextDialog的构造器
            mDialog = new SpannableTextDialog.SpannableTextBuilder()
                    .setTitle("提示")
                    .setSpannableContent(typeSpan)
                    .setOkButton("知道了", new SpannableTextDialog.SpannableButtonListener() {
                        @Override
                        public void onClick(DialogFragment dialog, View v) {
                            dialog.dismiss();
                        }
                    })
                    .build();
        }

        // Prevents adding the same fragment twice when the tips icon is tapped while the dialog is
        // already showing.
        if (!mDialog.isShowing()) {
            mDialog.show(getSupportFragmentManager(), MoonBoxAlertDialog.class.getSimpleName());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are ignored unless the child returned RESULT_OK with data, for example when the
        // user backs out.
        if (requestCode == REQ_CODE_BANK && resultCode == RESULT_OK) {
            if (data != null) {
                // A bank from the list replaces any earlier bank, but a previously scanned card
                // stays in mRecognizeBankCard, so its authId is still sent.
                mSelectedSupportBank = (SupportBanks.BankItem) data.getSerializableExtra(SUPPORT_BANK);
                if (mViewDelegate != null) {
                    mViewDelegate.setBankName(mSelectedSupportBank.bankName);
                }
            }
        }

        if (REQ_SCAN_BANK_CARD == requestCode && resultCode == RESULT_OK) {
            if (data != null) {
                mRecognizeBankCard = data.getParcelableExtra("RecognizeBankCard");
                // A scan builds a new BankItem from the recognised bank code and name, then also
                // fills the card number field.
                mSelectedSupportBank = new SupportBanks.BankItem();
                mSelectedSupportBank.bankCode = mRecognizeBankCard.bankCode;
                mSelectedSupportBank.bankName = mRecognizeBankCard.bankName;
                if (mViewDelegate != null) {
                    mViewDelegate.setBankName(mSelectedSupportBank.bankName);
                    // Putting the scanned number into the field also makes the view check its
                    // confirm button again.
                    mViewDelegate.refreshDatas(mRecognizeBankCard);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                addBank();
                break;
            case R.id.ll_selected_bank:
                selectedBank();
                break;
            case R.id.iv_add_withdraw_bank_tips:
                showTipsDialog();
                break;
            case R.id.iv_qr_withdraw_bank:
                Intent intent = new Intent(this, CertificationScanActivity.class);
                intent.putExtra("type", 1);
                Go.startActivityForResult(this, intent, REQ_SCAN_BANK_CARD);
                break;
        }
    }
}
