/*
 * Holds the text view and check box of one cancel-collect row, looked up once by id so
 * CancelCollectAdapter can fill them on each bind.
 */
package com.weldatra.green.app.collect.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.weldatra.green.R;

public class CancelCollectViewHolder extends RecyclerView.ViewHolder {

    TextView contentText;

    CheckBox checkBox;

    public CancelCollectViewHolder(View itemView) {
        super(itemView);

        contentText = (TextView) itemView.findViewById(R.id.item_cancel_collect_tv);

        checkBox = (CheckBox) itemView.findViewById(R.id.item_cancel_collect_cb);
    }
}
