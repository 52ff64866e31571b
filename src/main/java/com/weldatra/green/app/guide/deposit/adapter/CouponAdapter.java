/*
 * Lists coupon entries in a RecyclerView, inflating one item layout per row and reporting row taps
 * to an optional listener with the tapped position. The adapter's own create and bind callbacks
 * delegate to public helper methods. The row count comes from the coupon list, and a missing list
 * counts as zero rows.
 */
package com.weldatra.green.app.guide.deposit.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldatra.green.R;
import com.weldatra.green.entity.CouponEntity;

import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter<CouponViewHolder> {

    private List<CouponEntity> coupons;
    private OnCouponClickListener clickListener;

    @NonNull
    @Override
    public CouponViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createCouponViewHolder(parent, viewType);
    }

    @NonNull
    public CouponViewHolder createCouponViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CouponViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_coupon, parent, false));
    }

    public void bindCouponViewHolder(@NonNull CouponViewHolder holder, final int position) {
        CouponEntity couponEntity = coupons.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the row is tapped, not when it is bound; with none
                // set, taps are ignored.
                if (clickListener != null) {
                    clickListener.onItemClick(position, v);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return coupons == null ? 0 : coupons.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CouponViewHolder holder, int position) {
        bindCouponViewHolder(holder, position);
    }


    public interface OnCouponClickListener {
        void onItemClick(int position, View view);
    }

}
