/*
 * Lists payment types from CollectOrderInfo, showing each one's name and an icon loaded from its
 * URL through ImageLoaderProxy. Data arrives through setPayTypes. A tap reports the row position
 * and view to the listener set with setOnItemClickListener. The adapter keeps no selection of its
 * own.
 */
package com.weldatra.green.app.collect.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldatra.basics.proxy.ImageLoaderProxy;
import com.weldatra.green.R;
import com.weldatra.green.entity.CollectOrderInfo;

import java.util.List;

public class PayTypesAdapter extends RecyclerView.Adapter<PayTypesViewHolder> {

    private OnItemClickListener clickListener;

    private List<CollectOrderInfo.PayTypeItem> payTypes;

    @NonNull
    @Override
    public PayTypesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new PayTypesViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_pay_type, parent, false));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {

        clickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull PayTypesViewHolder holder, final int position) {
        CollectOrderInfo.PayTypeItem payType = payTypes.get(position);

        holder.nameText.setText(payType.getName());

        ImageLoaderProxy.loadImageFromUrl(holder.itemView.getContext(), payType.getIcon(), holder.iconImage);

        // The position is captured at bind time. With no listener set, taps do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (clickListener != null) {

                    clickListener.OnItemClick(position, v);
                }
            }
        });
    }

    /**
     * Follows the same rules as CancelCollectAdapter.setCollects. Null or empty input leaves the
     * current rows. The first list is kept by reference, and later lists are copied into it, which
     * also changes that first list.
     */
    public void setPayTypes(List<CollectOrderInfo.PayTypeItem> payTypes) {

        if (payTypes != null && payTypes.size() > 0) {
            if (this.payTypes == null) {
                this.payTypes = payTypes;
            } else {
                this.payTypes.clear();
                this.payTypes.addAll(payTypes);
            }

            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {

        return payTypes == null ? 0 : payTypes.size();
    }

    public interface OnItemClickListener {

        public void OnItemClick(int position, View view);
    }
}
