/*
 * Manages the user's withdrawal bank cards: it lists them, lets the user add, delete or mark one
 * as the default payout card, and returns the default card to the caller when closing. Each list
 * load goes through the model and ends in handleBankCards, which updates mBankCardList, the
 * viewport and mDefaultBank. Every successful add, delete or set-default triggers another load.
 * The item callbacks index mBankCardList by adapter position. mSelectBank carries the card from
 * the delete tap to the confirmed unbind request.
 */
package com.weldatra.green.app.wallet.withdraw;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.weldatra.basics.utils.Go;
import com.weldatra.green.dialog.MoonBoxAlertDialog;
import com.weldatra.green.entity.BankCard;
import com.weldatra.green.entity.RxBusEntity.NeedToRefresh;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RxBus;
import com.weldatra.green.utils.ToastUtils;
import com.weldatra.green.view.loader.ViewClickListener;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

import java.util.List;

@MVPRouter(modelDelegate = WithdrawAccountModel.class, viewDelegate = WithdrawAccountView.class)
public class WithdrawAccountActivity extends ActivityPresenterDelegate<WithdrawAccountModel, WithdrawAccountView> implements WithdrawAccountView.AccountActionListener, WithdrawAccountView.SetWithdrawItemClickListener {

    /**
     * Replaced wholesale on each load and passed to the adapter by setBankCards, so adapter
     * positions index straight into it.
     */
    private List<BankCard> mBankCardList;

    /**
     * Request code for the add-card screen; onActivityResult reloads the list only for this code
     * combined with RESULT_OK.
     */
    public static final int REQ_ADD_BANK = 121;
    /**
     * Built once in onCreate and reused for every delete confirmation; its positive button acts on
     * whatever mSelectBank holds when it is pressed.
     */
    private MoonBoxAlertDialog mMoonBoxAlertDialog;
    private BankCard mSelectBank;
    /**
     * Card number returned to the caller in finish; set from the list's flagged card, or right
     * after a successful set-default request.
     */
    private BankCard mDefaultBank;

    private void addBankCard() {
        Go.startActivityForResult(WithdrawAccountActivity.this, AddWithdrawBankCardActivity.class, REQ_ADD_BANK);
    }

    /**
     * On failure the error viewport's click calls this method again, so the user can retry any
     * number of times; the message is also shown as a toast.
     */
    private void getWithdrawBankCardList() {
        mModelDelegate.reqBankCardList(WithdrawAccountActivity.this, new OnResultListener<PagesBean<BankCard>>() {
            @Override
            public void onStart() {
                super.onStart();
                if (mViewDelegate != null) {
                    mViewDelegate.showProgressViewport();
                }
            }

            @Override
            public void onResult(PagesBean<BankCard> result) {
                handleBankCards(result);
            }

            @Override
            public void onFailed(String errorMsg) {
                mViewDelegate.showErrorViewport(errorMsg, new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        getWithdrawBankCardList();
                    }
                });
                ToastUtils.showCommonToastFromBottom(WithdrawAccountActivity.this, errorMsg);
            }

        });
    }

    /**
     * Picks the viewport first, then resolves the default card, then hands the list to the view.
     * Example: with default A and a new list [A, B] where neither is flagged, A stays; if B is
     * flagged, B replaces it; with list [B] unflagged, the default becomes null and finish returns
     * no card.
     */
    private void handleBankCards(PagesBean<BankCard> pagesBean) {
        mBankCardList = pagesBean.items;
        if (mBankCardList.size() == 0) {
            if (mViewDelegate != null) {
                mViewDelegate.showEmptyViewport();
            }
        } else {
            if (mViewDelegate != null) {
                mViewDelegate.showSuccessViewport();
            }
        }

        // The first card flagged withdrawBank becomes the default. If none is flagged, the
        // previous default stays while it is still in the list.
        if (mDefaultBank != null) {
            // Cards are matched by cardNum rather than by reference, because the previous default
            // may be an object from an earlier load.
            boolean listed = false;
            for (BankCard listedCard : mBankCardList) {
                if (listedCard.cardNum != null && listedCard.cardNum.equals(mDefaultBank.cardNum)) {
                    listed = true;
                    break;
                }
            }
            if (!listed) {
                mDefaultBank = null;
            }
        }
        // Stops at the first flagged card, so if several are flagged the earliest in list order
        // wins.
        for (int i = 0; i < mBankCardList.size(); i++) {
            BankCard card = mBankCardList.get(i);
            if (card.withdrawBank) {
                mDefaultBank = card;
                break;
            }
        }

        if (mViewDelegate != null) {
            mViewDelegate.setBankCards(mBankCardList);
        }
    }

    private void setWithdrawBank(final BankCard bankCard) {
        mModelDelegate.reqSetWithdrawAccount(WithdrawAccountActivity.this, bankCard, new OnResultListener<SuccessNoneBean>() {
            @Override
            public void onResult(SuccessNoneBean result) {
                handleSetResult(bankCard);
            }

            @Override
            public void onFailed(String errorMsg) {
                ToastUtils.showCommonToastFromBottom(WithdrawAccountActivity.this, errorMsg);
            }
        });
    }

    /**
     * The reload finishes later through its callback, so mDefaultBank is set to the chosen card
     * now. When the list arrives, this card is kept only if it is still listed and no card is
     * flagged; otherwise the first flagged card replaces it.
     */
    private void handleSetResult(BankCard bankCard) {
        getWithdrawBankCardList();
        mDefaultBank = bankCard;
        ToastUtils.showCommonToastFromBottom(WithdrawAccountActivity.this, "设置提现账户成功");
    }

    @Override
    public void finish() {
        // With no default, no result is set, so the caller gets the default RESULT_CANCELED and no
        // card number.
        if (mDefaultBank != null) {
            Intent intent = new Intent();
            intent.putExtra("cardNum", mDefaultBank.cardNum);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_ADD_BANK && resultCode == RESULT_OK) {
            getWithdrawBankCardList();
        }
    }

    @Override
    public void onButtonItemClick() {
        addBankCard();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewDelegate.setOnSetWithdrawItemClickListener(this);
        mViewDelegate.setOnButtonItemClickListener(this);
        mViewDelegate.registerLoader();
        mMoonBoxAlertDialog = new MoonBoxAlertDialog.Builder()
                .setTitle("删除提现账户")
                .setMessage("是否删除提现账户？")
                .setPositiveButton("删  除", new MoonBoxAlertDialog.ButtonClickListener() {
                    @Override
                    public void onClick(DialogFragment fragment, View view) {
                        reqUnbindCard();
                    }
                })
                .setNegativeButton("取  消", null)
                .build();
    }

    @Override
    protected void onDestroy() {
        mViewDelegate.unRegisterLoader();
        super.onDestroy();
    }

    /**
     * The card is stored before the dialog is shown because the dialog's positive button reads
     * mSelectBank through reqUnbindCard. The one dialog instance is shown only when isShowing
     * reports false.
     */
    @Override
    public void onItemDeleteClick(View view, int position) {
        mSelectBank = mBankCardList.get(position);
        if (!mMoonBoxAlertDialog.isShowing()) {
            mMoonBoxAlertDialog.show(getSupportFragmentManager(), "mMoonBoxAlertDialog");
        }
    }

    /**
     * Long presses are ignored on this screen.
     */
    @Override
    public void onItemLongClick(View view, int position) {

    }

    /**
     * Reloads on every return to the screen, including the first start and coming back from the
     * add-card screen.
     */
    @Override
    protected void onResume() {
        getWithdrawBankCardList();
        super.onResume();
    }

    @Override
    public void onSetWithdrawItemClick(final BankCard bankCard, int position) {
        // Only the last four characters of the card number go into the prompt; for example,
        // "1234567890" gives "7890".
        String card = bankCard.cardNum;
        String card_last = card.substring(card.length() - 4, card.length());
        new MoonBoxAlertDialog.Builder()
                .setTitle("设置提现账户")
                .setMessage("是否设置尾号("+card_last+")为默认提现账户")
                .setNegativeButton("否", null)
                .setPositiveButton("是", new MoonBoxAlertDialog.ButtonClickListener() {
                    @Override
                    public void onClick(DialogFragment fragment, View view) {
                        // Dismisses the confirmation first, then sends the request, for which the
                        // model shows its own progress dialog.
                        fragment.dismiss();
                        setWithdrawBank(bankCard);
                    }
                })
                .build()
                .show(getSupportFragmentManager(), "alertDialog");
    }

    /**
     * Called from the delete dialog's positive button; returns without a request when no card has
     * been tapped for deletion.
     */
    public void reqUnbindCard() {
        if (mSelectBank == null) {
            return;
        }
        mModelDelegate.reqUnbindCard(WithdrawAccountActivity.this, mSelectBank, new OnResultListener<SuccessNoneBean>() {
            @Override
            public void onResult(SuccessNoneBean result) {
                handleUnbindResult(result);
            }

            @Override
            public void onFailed(String errorMsg) {
                ToastUtils.showCommonToastFromBottom(WithdrawAccountActivity.this, errorMsg);
            }
        });
    }

    /**
     * Besides reloading this list, posts NeedToRefresh on the RxBus so that subscribers to that
     * event can reload their own data.
     */
    private void handleUnbindResult(SuccessNoneBean result) {
        getWithdrawBankCardList();
        RxBus.getInstance().post(new NeedToRefresh());
        ToastUtils.showCommonToastFromBottom(WithdrawAccountActivity.this, "删除成功");
    }
}
