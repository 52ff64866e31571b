/*
 * Fills adapter_item_product rows from a list of ProductCounter entries, one row per entry,
 * reusing the shared ProductViewHolder. Each row pairs a Product with a count and shows the count,
 * the name, the unit price and price times count. A missing price is shown as "0" in both price
 * fields rather than failing.
 */
package com.weldatra.green.app.mybox.appointment.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.weldatra.green.R;
import com.weldatra.green.entity.Product;
import com.weldatra.green.entity.ProductCounter;

import java.math.BigDecimal;
import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<ProductViewHolder> {

    List<ProductCounter> counters;
    Context context;

    public ProductAdapter(Context context, List<ProductCounter> counters) {
        // May be null; getItemCount then reports zero rows.
        this.counters = counters;
        this.context = context;
    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ProductViewHolder(LayoutInflater
                .from(viewGroup.getContext()).inflate(R.layout.adapter_item_product, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder viewHolder, int i) {
        ProductCounter productCounter = counters.get(i);
        Product product = productCounter.getProduct();
        viewHolder.numberView.setText(String.valueOf(productCounter.getNumber()));
        viewHolder.nameView.setText(product.name);
        // A null price shows "0" here and in the amount below.
        viewHolder.priceView.setText(product.price == null ? "0" : product.price.toString());
        // The amount keeps the price's scale because the count has scale 0, so price 1.50 with
        // number 4 gives 6.00.
        viewHolder.amountView.setText(product.price == null ? "0" : product.price.multiply(new BigDecimal(productCounter.getNumber())).toString());
    }

    @Override
    public int getItemCount() {
        return counters == null ? 0 : counters.size();
    }
}
