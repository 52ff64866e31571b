/*
 * Shows location search results, each as a title and an address line from LocationAddressInfo. A
 * tap hands the tapped item and its position to an OnRVItemClickListener. setItems replaces the
 * results and addItems appends to them. Both copy the caller's items into the adapter's own
 * ArrayList rather than keeping the caller's list.
 */
package com.weldatra.green.app.collect.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldatra.green.R;
import com.weldatra.green.entity.LocationAddressInfo;
import com.weldatra.mvp.rv.OnRVItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class PoiSearchAdapter extends RecyclerView.Adapter<PoiSearchAdapter.ViewHolder> {

    private OnRVItemClickListener<LocationAddressInfo> clickListener;

    /**
     * Adapter-owned list. Callers' lists are copied into it and are not stored.
     */
    private List<LocationAddressInfo> items = new ArrayList<>();


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_poi_search, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final LocationAddressInfo item = items.get(position);
        holder.titleText.setText(item.getTitle());
        holder.addressText.setText(item.getAddress());

        // The listener receives the item object captured at bind, along with the position it had
        // at that time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (clickListener != null){

                    clickListener.onRecyclerViewItemClick(item, position);
                }
            }
        });
    }

    public void setOnItemClickListener(OnRVItemClickListener<LocationAddressInfo> clickListener) {

        this.clickListener = clickListener;
    }

    /**
     * Appends to the current results. Null or empty input changes nothing and skips the redraw.
     */
    public void addItems(List<LocationAddressInfo> items){

        if (items != null && items.size() > 0){
            this.items.addAll(items);

            notifyDataSetChanged();
        }
    }

    /**
     * Replaces all results, so an empty list clears the view. The argument must not be null,
     * because ArrayList.addAll throws NullPointerException on null.
     */
    public void setItems(List<LocationAddressInfo> items) {

        this.items.clear();

        this.items.addAll(items);

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {

        return items == null ? 0 : items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText;

        private TextView addressText;

        public ViewHolder(View itemView) {
            super(itemView);

            titleText = (TextView) itemView.findViewById(R.id.adapter_item_poi_search_title_tv);

            addressText = (TextView) itemView.findViewById(R.id.adapter_item_poi_search_address_tv);
        }
    }
}
