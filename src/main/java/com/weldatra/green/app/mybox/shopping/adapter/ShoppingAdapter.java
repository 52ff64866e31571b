/*
 * Turns the products given to setData into one ProductCounter per row, each starting at zero, and
 * shows them with minus and plus buttons. A click changes that row's counter, updates its number
 * text in place and calls calculate. calculate sums the counters' prices and counts, then hands
 * the listener a CalculateInfo holding a copy of the counter list. setData also recalculates, so a
 * listener set before it receives the initial zero totals.
 */
package com.weldatra.green.app.mybox.shopping.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldatra.green.R;
import com.weldatra.green.entity.Product;
import com.weldatra.green.entity.ProductCounter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The cart's product rows, each with a count the user raises and lowers. Every change reports the
 * counters, the total money and the total number through OnCalculateListener.
 */
public class ShoppingAdapter extends RecyclerView.Adapter<ShoppingAdapter.ViewHolder> {

    /**
     * Owned by the adapter; setData clears it, so earlier counts are lost.
     */
    private final ArrayList<ProductCounter> mCounters = new ArrayList<>();
    private OnCalculateListener mListener;

    public void setData(List<Product> products) {
        mCounters.clear();
        // A null list leaves no rows, and the totals are zero.
        if (products != null) {
            for (Product product : products) {
                ProductCounter counter = new ProductCounter();
                counter.setProduct(product);
                counter.setNumber(0);
                mCounters.add(counter);
            }
        }
        notifyDataSetChanged();
        calculate();
    }

    public void setOnCalculateListener(OnCalculateListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_shopping_cart, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // The click listeners capture this row's counter and holder; binding a recycled holder
        // again replaces them.
        final ProductCounter counter = mCounters.get(position);
        holder.nameTv.setText(counter.getProduct().name);
        holder.priceTv.setText("¥" + counter.getProduct().price);
        holder.numberTv.setText(String.valueOf(counter.getNumber()));
        holder.minusTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count never goes below zero; plus has no upper limit.
                if (counter.getNumber() > 0) {
                    change(counter, holder, counter.getNumber() - 1);
                }
            }
        });
        holder.plusTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                change(counter, holder, counter.getNumber() + 1);
            }
        });
    }

    /**
     * Updates the number text directly instead of rebinding the row.
     */
    private void change(ProductCounter counter, ViewHolder holder, int number) {
        counter.setNumber(number);
        holder.numberTv.setText(String.valueOf(number));
        calculate();
    }

    private void calculate() {
        // Without a listener nothing is computed.
        if (mListener == null) {
            return;
        }
        CalculateInfo info = new CalculateInfo();
        for (ProductCounter counter : mCounters) {
            info.totalMoney = info.totalMoney.add(counter.getTotalPrice());
            // totalNumber counts items across all rows; for example, counts of 2 and 1 give 3.
            // totalMoney adds each counter's getTotalPrice() to a total that starts at zero.
            info.totalNumber += counter.getNumber();
        }
        // The list is copied, but the counters inside it are the same objects, so later clicks
        // change counters the listener already holds.
        info.productCounters = new ArrayList<>(mCounters);
        mListener.onCalculate(info);
    }

    @Override
    public int getItemCount() {
        return mCounters.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;
        TextView priceTv;
        TextView numberTv;
        TextView minusTv;
        TextView plusTv;

        ViewHolder(View view) {
            super(view);
            nameTv = view.findViewById(R.id.item_shopping_cart_name_tv);
            priceTv = view.findViewById(R.id.item_shopping_cart_price_tv);
            numberTv = view.findViewById(R.id.item_shopping_cart_number_tv);
            minusTv = view.findViewById(R.id.item_shopping_cart_minus_tv);
            plusTv = view.findViewById(R.id.item_shopping_cart_plus_tv);
        }
    }

    public interface OnCalculateListener {
        void onCalculate(CalculateInfo calculateInfo);
    }

    /**
     * Its fields are private and set only by the enclosing adapter, so listeners can read them but
     * not change them.
     */
    public static class CalculateInfo {
        private ArrayList<ProductCounter> productCounters;
        private BigDecimal totalMoney = BigDecimal.ZERO;
        private int totalNumber;

        public ArrayList<ProductCounter> getProductCounters() {
            return productCounters;
        }

        public BigDecimal getTotalMoney() {
            return totalMoney;
        }

        public int getTotalNumber() {
            return totalNumber;
        }
    }
}
