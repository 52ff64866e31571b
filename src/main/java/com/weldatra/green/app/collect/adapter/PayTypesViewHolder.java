/*
 * Caches the name text and icon image of one payment-type row, found by id when the row is
 * inflated, for PayTypesAdapter to fill on bind.
 */
package com.weldatra.green.app.collect.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldatra.green.R;

public class PayTypesViewHolder extends RecyclerView.ViewHolder {


    TextView nameText;

    ImageView iconImage;

    public PayTypesViewHolder(View itemView) {
        super(itemView);

        nameText = (TextView) itemView.findViewById(R.id.item_pay_type_name_tv);

        iconImage = (ImageView) itemView.findViewById(R.id.item_pay_type_icon_iv);
    }
}
