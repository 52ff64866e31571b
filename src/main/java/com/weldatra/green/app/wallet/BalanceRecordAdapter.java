/*
 * Supplies rows for the balance page's record list. Each row is inflated from the record item
 * layout into a BalanceRecordViewHolder and shows the entity's name. A tap on a row goes to an
 * optional listener along with the row's position. The row count comes from the entity list and is
 * zero while that list is null.
 */
package com.weldatra.green.app.wallet;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldatra.green.R;
import com.weldatra.green.entity.CouponEntity;

import java.util.List;

/**
 * 提现记录
 */

public class BalanceRecordAdapter extends RecyclerView.Adapter<BalanceRecordViewHolder> {

    private List<CouponEntity> entities;
    private OnItemClickListener itemClickListener;

    public BalanceRecordAdapter() {
    }

    @NonNull
    @Override
    public BalanceRecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createRecordViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BalanceRecordViewHolder holder, int position) {
        bindRecordViewHolder(holder, position);
    }

    public BalanceRecordViewHolder createRecordViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With attachToRoot set to false, RecyclerView adds the row itself while the parent still
        // supplies the layout params.
        BalanceRecordViewHolder viewHolder = new BalanceRecordViewHolder(LayoutInflater.from(parent
                .getContext()).inflate(R.layout.adapter_item_balance_record, parent, false));
        return viewHolder;
    }

    public void bindRecordViewHolder(@NonNull BalanceRecordViewHolder holder, final int position) {
        // RecyclerView binds only positions below getItemCount, so this lookup runs only when
        // entities is non-null.
        CouponEntity couponEntity = entities.get(position);
        holder.nameTv.setText(couponEntity.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Reports the position captured at bind time; the listener field is read on
                    // each tap, so a listener set after binding is still called.
                    itemClickListener.onItemClick(position, v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return entities == null ? 0 : entities.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View itemView);
    }
}
