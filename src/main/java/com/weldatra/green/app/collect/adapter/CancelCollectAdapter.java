/*
 * Shows a list of CancelCollect entries, each with its text and a check box, and tracks one
 * checked row. The owner supplies data through setCollects and a listener through
 * setOnItemClickListener. A row tap only reports its position; the adapter changes no check state
 * by itself. selectPosition moves the check, and rebinding then records the checked index in
 * checkedPosition.
 */
package com.weldatra.green.app.collect.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldatra.green.R;
import com.weldatra.green.entity.CancelCollect;

import java.util.List;

public class CancelCollectAdapter extends RecyclerView.Adapter<CancelCollectViewHolder> {

    private OnItemClickListener clickListener;

    private List<CancelCollect> collects;

    /**
     * Index of the checked row. It is written only in onBindViewHolder when a checked item is
     * bound, so it reflects the last checked row that was bound, and it stays 0 until then.
     */
    private int checkedPosition;

    public int getCheckedPosition() {
        return checkedPosition;
    }

    @NonNull
    @Override
    public CancelCollectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new CancelCollectViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_cancel_collect, parent, false));
    }

    /**
     * Marks only the item at position as checked, clears every other item, then redraws all rows.
     * Nothing happens when the list holds one item or fewer, so a single entry keeps whatever
     * checked flag it came with. A position outside the range clears all checks.
     */
    public void selectPosition(int position){

        if (collects.size() > 1){
            for (int i = 0; i <collects.size() ; i++) {
                if (position == i){
                    collects.get(i).setChecked(true);
                } else {
                    collects.get(i).setChecked(false);
                }
            }

            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {

        clickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull CancelCollectViewHolder holder, final int position) {
        final CancelCollect collect = collects.get(position);

        holder.contentText.setText(collect.getContent());

        // The handler captures the position at bind time, so it reports that index until the row
        // is bound again.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (clickListener != null){

                    clickListener.onItemClick(position, v);
                }
            }
        });

        boolean isChecked = collects.get(position).isChecked();

        holder.checkBox.setChecked(isChecked);

        if (isChecked){

            checkedPosition = position;
        }
    }

    /**
     * Null or empty input is ignored and the previous rows stay. The first non-empty list is kept
     * by reference. Later calls clear that same list and copy the new items into it, so the
     * caller's first list changes too.
     */
    public void setCollects(List<CancelCollect> collects) {

        if (collects != null && collects.size() > 0){
            if (this.collects == null){
                this.collects = collects;
            } else {
                this.collects.clear();
                this.collects.addAll(collects);
            }

            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {

        return collects == null ? 0 : collects.size();
    }

    public interface OnItemClickListener {

        public void onItemClick(int position, View view);
    }
}
