/*
 * Caches a payment row's name text, icon and checkbox, looked up once by id when the row is
 * created, so binding can set them directly. PayWayAdapter reads these package-private fields.
 */
package com.weldatra.green.app.guide.deposit.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldatra.green.R;

public class ViewHolder extends RecyclerView.ViewHolder {

    TextView nameText;
    ImageView iconView;
    CheckBox checkBox;

    public ViewHolder(View itemView) {
        super(itemView);
        nameText = itemView.findViewById(R.id.tv_payway_name);
        iconView = itemView.findViewById(R.id.iv_payway_icon);
        checkBox = itemView.findViewById(R.id.cb_payway);
    }

}
