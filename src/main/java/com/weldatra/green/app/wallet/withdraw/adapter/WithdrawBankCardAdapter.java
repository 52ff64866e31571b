/*
 * Shows the user's bank cards in a RecyclerView, followed by one extra row with an add-card
 * button. setBankCards copies the list and appends an empty BankCard as a placeholder. From then
 * on the last position maps to view type 1 and the button layout, and each earlier position maps
 * to a card row. The add button, delete and long press go to the AccountActionListener; the
 * set-as-withdrawal text goes to the SetWithdrawItemClickListener.
 */
package com.weldatra.green.app.wallet.withdraw.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldatra.basics.proxy.ImageLoaderProxy;
import com.weldatra.green.R;
import com.weldatra.green.app.wallet.withdraw.WithdrawAccountView;
import com.weldatra.green.entity.BankCard;
import com.weldatra.green.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

public class WithdrawBankCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Empty until setBankCards runs, so before then the adapter shows no rows at all, not even the
     * add button.
     */
    private List<BankCard> bankCards = new ArrayList<>();
    private WithdrawAccountView.AccountActionListener buttonClickListener;
    private WithdrawAccountView.SetWithdrawItemClickListener itemActionListener;

    public void setButtonClickListener(WithdrawAccountView.AccountActionListener listener){
        buttonClickListener = listener;
    }

    public void setItemActionListener(WithdrawAccountView.SetWithdrawItemClickListener listener) {
        itemActionListener = listener;
    }

    /**
     * Replaces the adapter's contents with the list's entries; a null or empty list still yields
     * one row, the add button.
     */
    public void setBankCards(List<BankCard> list) {
        bankCards.clear();
        if (list != null && list.size() > 0)
            bankCards.addAll(list);
        // The placeholder is never bound as a card; only its position matters.
        BankCard addButtonData = new BankCard();
        bankCards.add(addButtonData);
        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        return bankCards == null ? 0 : bankCards.size();
    }

    @Override
    public int getItemViewType(int position) {

        // With three cards the list holds four entries, so position 3 is type 1 (button) and
        // positions 0 to 2 are type 0 (card).
        if (position == (bankCards.size() - 1)) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Picks the holder kind by position, the same way getItemViewType does, so the casts below
        // match what onCreateViewHolder built.
        if (position == bankCards.size() - 1) {
            ((ButtonViewHolder) holder).addBankCardBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(buttonClickListener!=null){
                        buttonClickListener.onButtonItemClick();
                    }

                }
            });
        } else {
            final BankCardViewHolder bankCardViewHolder = (BankCardViewHolder) holder;
            // Delete and long press call buttonClickListener without a null test, so
            // setButtonClickListener must have been called before these rows are tapped.
            bankCardViewHolder.deleteIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buttonClickListener.onItemDeleteClick(v, position);
                }
            });
            bankCardViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    buttonClickListener.onItemLongClick(v, position);
                    return true;
                }
            });


            final BankCard bankCard = bankCards.get(position);
            bankCardViewHolder.bankNameTv.setText(bankCard.bankName);
            ImageLoaderProxy.loadImageFromUrl(bankCardViewHolder.bankIconIv.getContext(), bankCard.bankIconUrl, bankCardViewHolder.bankIconIv, R.drawable.ic_bank_default, R.drawable.ic_bank_default);
            // Maps the card type code to a label: DEPOSIT and CREDIT each get their own text, and
            // any other code, or null, gets a fallback.
            if ("DEPOSIT".equals(bankCard.cardType)) {
                bankCardViewHolder.bankTypeTv.setText("储蓄卡");
            } else if ("CREDIT".equals(bankCard.cardType)) {
                bankCardViewHolder.bankTypeTv.setText("信用卡");
            } else {
                bankCardViewHolder.bankTypeTv.setText("其他");
            }
            bankCardViewHolder.cardNumTv.setText(FormatUtils.formatPrivateBackCardNo(bankCard.cardNum));

            // Exactly one of the two is visible: the marker for the current withdrawal card, or
            // the text offering to make this card the withdrawal card.
            bankCardViewHolder.isWithdrawIv.setVisibility(bankCard.withdrawBank ? View.VISIBLE : View.GONE);
            bankCardViewHolder.setWithdrawTv.setVisibility(bankCard.withdrawBank ? View.GONE : View.VISIBLE);
            bankCardViewHolder.setWithdrawTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemActionListener != null) {
                        itemActionListener.onSetWithdrawItemClick(bankCard, position);
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 inflates a card row; any other type inflates the button row.
        if (viewType == 0) {
            return new BankCardViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_item_withdraw_account, parent, false));

        } else {
            return new ButtonViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_item_withdraw_account_btn, parent, false));
        }
    }
}
