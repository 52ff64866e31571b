/*
 * Adapts a list of DProduct to warehouse_product_item rows, writing each item's box number into
 * the product__no text view.
 */
package com.weldatra.green.app.warehouse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldatra.green.R;
import com.weldatra.green.entity.DProduct;

public class InWarehouseWithRfidAdapter extends BaseQuickAdapter<DProduct, BaseViewHolder> {
    public InWarehouseWithRfidAdapter() {
        super(R.layout.warehouse_product_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, DProduct item) {
        helper.setText(R.id.product__no, item.getBoxNo());
    }
}
