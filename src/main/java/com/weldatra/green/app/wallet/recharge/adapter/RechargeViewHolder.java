/*
 * Holds one recharge row's price text, count text and divider, found once per inflated row so that
 * binding needs no further lookups.
 */
package com.weldatra.green.app.wallet.recharge.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.weldatra.green.R;

public class RechargeViewHolder extends RecyclerView.ViewHolder {
    TextView priceTv;
    TextView countsTv;
    View dividingLine;

    public RechargeViewHolder(View view) {
        super(view);
        priceTv = (TextView) view.findViewById(R.id.item_recharge_price_tv);
        countsTv = (TextView) view.findViewById(R.id.item_recharge_counts_tv);
        dividingLine = view.findViewById(R.id.adapter_item_recharge_dividing_line_v);
    }
}
