/*
 * Holds the add-card button of the last row in the bank card list, found once by id when the row
 * is created.
 */
package com.weldatra.green.app.wallet.withdraw.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.weldatra.green.R;

public class ButtonViewHolder extends RecyclerView.ViewHolder {
    Button addBankCardBtn;
    public ButtonViewHolder(View itemView) {
        super(itemView);

        addBankCardBtn = (Button)  itemView.findViewById(R.id.btn_add_bankcard);
    }
}
