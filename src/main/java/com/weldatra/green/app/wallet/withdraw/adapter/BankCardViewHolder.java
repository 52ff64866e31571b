/*
 * Holds the views of one bank card row so that the adapter can fill them without looking them up
 * on each bind.
 */
package com.weldatra.green.app.wallet.withdraw.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldatra.green.R;

public class BankCardViewHolder extends RecyclerView.ViewHolder {
    ImageView isWithdrawIv;
    ImageView deleteIv;
    TextView setWithdrawTv;
    ImageView bankIconIv;
    TextView bankNameTv;
    TextView bankTypeTv;
    TextView cardNumTv;

    /**
     * Looks up each child once by id; if the row layout lacks one of these ids, that field stays
     * null and the adapter fails when it sets it.
     */
    public BankCardViewHolder(final View itemView) {
        super(itemView);
        isWithdrawIv = (ImageView)itemView.findViewById(R.id.iv_is_withdraw);
        setWithdrawTv = (TextView)itemView.findViewById(R.id.tv_set_withdraw_bankcard);
        bankIconIv = (ImageView)itemView.findViewById(R.id.iv_bank_icon);
        bankNameTv = (TextView)itemView.findViewById(R.id.tv_bank_name);
        bankTypeTv = (TextView)itemView.findViewById(R.id.tv_bank_type);
        cardNumTv = (TextView)itemView.findViewById(R.id.tv_card_num);
        deleteIv =  (ImageView)itemView.findViewById(R.id.iv_withdraw_delete);

    }
}
