/*
 * Looks up the four TextViews of an adapter_item_product row once per holder, so rebinding does
 * not search the layout again. The fields are package-private so that both adapters in this
 * package can set their text directly.
 */
package com.weldatra.green.app.mybox.appointment.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.weldatra.green.R;

public class ProductViewHolder extends RecyclerView.ViewHolder {
    TextView nameView;
    TextView priceView;
    TextView numberView;
    TextView amountView;

    public ProductViewHolder(View view) {
        super(view);
        nameView = view.findViewById(R.id.tv_product_name);
        priceView = view.findViewById(R.id.tv_price);
        numberView = view.findViewById(R.id.tv_number);
        amountView = view.findViewById(R.id.item_product_amount_tv);
    }
}
