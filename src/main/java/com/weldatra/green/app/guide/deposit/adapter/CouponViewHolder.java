/*
 * Holds a coupon row's root view without caching any children; the adapter attaches the tap
 * listener to itemView.
 */
package com.weldatra.green.app.guide.deposit.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class CouponViewHolder extends RecyclerView.ViewHolder {

    public CouponViewHolder(View itemView) {
        super(itemView);
    }
}
