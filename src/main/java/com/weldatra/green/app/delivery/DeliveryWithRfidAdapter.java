/*
 * Shows each DProduct as one item_delivery_rfid row whose tv_rfid_no text is the box number;
 * BaseQuickAdapter holds the list and calls convert for each bound row.
 */
package com.weldatra.green.app.delivery;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldatra.green.R;
import com.weldatra.green.entity.DProduct;

public class DeliveryWithRfidAdapter extends BaseQuickAdapter<DProduct,BaseViewHolder> {


    public DeliveryWithRfidAdapter() {
        super(R.layout.item_delivery_rfid);
    }

    @Override
    protected void convert(BaseViewHolder holder, DProduct item) {
        holder.setText(R.id.tv_rfid_no, item.getBoxNo());
    }
}
