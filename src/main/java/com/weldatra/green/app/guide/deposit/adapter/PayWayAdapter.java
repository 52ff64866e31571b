/*
 * Shows payment methods as single-choice rows, each with an icon loaded from a URL, a name and a
 * checkbox. setData replaces the payment list and a same-length checkedStates list together, with
 * the first entry checked. selectItem moves the check, and binding reads each row's flag. Row taps
 * hand the PayWay and its position to an optional listener, which decides whether to call
 * selectItem.
 */
package com.weldatra.green.app.guide.deposit.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldatra.basics.proxy.ImageLoaderProxy;
import com.weldatra.green.R;
import com.weldatra.green.entity.PayWay;
import com.weldatra.mvp.rv.OnRVItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class PayWayAdapter extends RecyclerView.Adapter<ViewHolder> {

    /**
     * Index-aligned with payWays: entry i is true when row i is the selected method.
     */
    List<Boolean> checkedStates;
    OnRVItemClickListener<PayWay> itemClickListener;
    private List<PayWay> payWays;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createPayWayViewHolder(parent, viewType);
    }

    public void selectItem(int position) {
        // With a single method nothing changes, and the only row stays checked from setData. With
        // three methods, selectItem(2) leaves [false, false, true].
        if (payWays.size() > 1) {
            for (int i = 0; i < checkedStates.size(); i++) {
                checkedStates.set(i, position == i ? true : false);
            }
            // Every row is redrawn, because the previously checked row must be unchecked as well
            // as the new one checked.
            notifyDataSetChanged();
        }
    }

    @NonNull
    public ViewHolder createPayWayViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_payway, parent, false));
    }

    public void bindPayWayViewHolder(@NonNull ViewHolder holder, final int position) {
        final PayWay payWay = payWays.get(position);
        ImageLoaderProxy.loadImageFromUrl(holder.itemView.getContext(), payWay.icon, holder.iconView);
        holder.nameText.setText(payWay.payName);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onRecyclerViewItemClick(payWay, position);
                }
            }
        });
        boolean checked = checkedStates.get(position);
        holder.checkBox.setChecked(checked);

    }

    public void setOnItemClickListener(OnRVItemClickListener<PayWay> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setData(List<PayWay> payWays) {
        // A null or empty list is ignored, keeping the previous data and selection.
        if (payWays != null && payWays.size() > 0) {
            checkedStates = new ArrayList<>();
            for (int i = 0; i < payWays.size(); i++) {
                checkedStates.add(i == 0);
            }
            this.payWays = payWays;
            notifyDataSetChanged();
        }
    }


    @Override
    public int getItemCount() {
        return payWays == null ? 0 : payWays.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        bindPayWayViewHolder(holder, position);
    }
}
