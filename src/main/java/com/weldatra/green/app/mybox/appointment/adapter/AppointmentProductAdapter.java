/*
 * Binds a list of SubscribeProduct entries to adapter_item_product rows held in ProductViewHolder,
 * one row per entry. Each row shows the quantity, the product name, the unit price and the line
 * amount. The RecyclerView asks getItemCount for the row count, creates holders through
 * onCreateViewHolder, then fills each position through onBindViewHolder. The list is kept by
 * reference, so the caller must notify the adapter after changing it.
 */
package com.weldatra.green.app.mybox.appointment.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.weldatra.green.R;
import com.weldatra.green.entity.SubscribeProduct;

import java.math.BigDecimal;
import java.util.List;

public class AppointmentProductAdapter extends RecyclerView.Adapter<ProductViewHolder> {

    List<SubscribeProduct> products;
    Context context;

    public AppointmentProductAdapter(Context context, List<SubscribeProduct> list) {
        // May be null; getItemCount then reports no rows.
        products = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new ProductViewHolder(LayoutInflater
                .from(viewGroup.getContext()).inflate(R.layout.adapter_item_product, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, int i) {
        SubscribeProduct subscribeProduct = products.get(i);
        SubscribeProduct.ProductItem product = subscribeProduct.getProduct();
        holder.numberView.setText(String.valueOf(subscribeProduct.getNum()));
        holder.nameView.setText(product.getName());
        holder.priceView.setText(String.valueOf(product.getPrice()));
        // The amount is price times quantity, so a price of 2.55 with num 3 gives 7.65.
        holder.amountView.setText(String.valueOf(product.getPrice().multiply(new BigDecimal(subscribeProduct.getNum()))));
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return products == null ? 0 : products.size();
    }
}
