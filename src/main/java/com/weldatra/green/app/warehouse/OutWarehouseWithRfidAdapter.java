/*
 * Binds each DProduct row of the RFID outbound list to the warehouse_product_item layout. Only the
 * box number is shown, in the product__no text view; on this screen it holds the RFID code.
 */
package com.weldatra.green.app.warehouse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldatra.green.R;
import com.weldatra.green.entity.DProduct;

public class OutWarehouseWithRfidAdapter extends BaseQuickAdapter<DProduct, BaseViewHolder> {

    public OutWarehouseWithRfidAdapter() {
        super(R.layout.warehouse_product_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, DProduct item) {

        helper.setText(R.id.product__no, item.getBoxNo());
    }
}
