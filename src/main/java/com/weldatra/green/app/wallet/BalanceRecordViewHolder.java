/*
 * Holds one record row's name, date and amount text views, looked up once from the inflated item
 * view so that binding does not search the view tree again.
 */
package com.weldatra.green.app.wallet;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.weldatra.green.R;

/**
 * 提现记录
 */
public class BalanceRecordViewHolder extends RecyclerView.ViewHolder {

    TextView nameTv;//名称
    TextView dateTv;//日期
    TextView moneyTv;//金额

    public BalanceRecordViewHolder(View itemView) {
        super(itemView);
        nameTv = (TextView) itemView.findViewById(R.id.item_balance_record_name_tv);
        dateTv = (TextView) itemView.findViewById(R.id.item_balance_record_date_tv);
        moneyTv = (TextView) itemView.findViewById(R.id.item_balance_record_money_tv);
    }
}
