/*
 * Shows recharge options as rows of price and count, and reports each row tap with its position to
 * a single OnItemClickListener. The list passed to the constructor is used directly, and a null
 * list gives an empty adapter.
 */
package com.weldatra.green.app.wallet.recharge.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldatra.green.R;
import com.weldatra.green.entity.ChargeInfo;

import java.util.List;

public class RechargeAdapter extends RecyclerView.Adapter<RechargeViewHolder> {

    Context context;

    /**
     * The caller's own list object; it is not copied, so changes the caller makes appear at the
     * next bind.
     */
    List<ChargeInfo.ChargeInfoItem> items = null;

    private OnItemClickListener itemClickListener;

    @Override
    @NonNull
    public RechargeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so the RecyclerView adds the row itself while layout
        // params still come from the parent.
        return new RechargeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_recharge, parent, false));
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public RechargeAdapter(Context context, List<ChargeInfo.ChargeInfoItem> items) {
        this.items = items;
        this.context = context;
    }

    public void setOnItemClickListener(final OnItemClickListener listener){
        itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull final RechargeViewHolder holder, final int position) {
        // Each bind sets text, click listener and divider state again, because a recycled holder
        // keeps the values of its earlier row.
        final ChargeInfo.ChargeInfoItem item = items.get(position);
        holder.priceTv.setText(String.valueOf(item.getMoney()));
        holder.countsTv.setText(String.valueOf(item.getTimes()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null){
                    // Reports the position this holder was bound with.
                    itemClickListener.onItemClick(position, v);
                }
            }
        });

        // The last item has no dividing line below it
        if (position == getItemCount() -1 ){
            holder.dividingLine.setVisibility(View.GONE);
        }else {
            // With three items, positions 0 and 1 show the line and only position 2 hides it. The
            // line is set visible explicitly because a recycled holder may come from a former last
            // row.
            holder.dividingLine.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never called for it.
        return items == null? 0: items.size();
    }
}
