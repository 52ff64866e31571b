/*
 * Binds each DProduct to an adapter_product_list row, showing its name and its price.
 */
package com.weldatra.green.app.shopping.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldatra.green.R;
import com.weldatra.green.entity.DProduct;

/**
 * Description : 产品列表适配器
 */

public class ProductListAdapter extends BaseQuickAdapter<DProduct, BaseViewHolder> {

    public ProductListAdapter() {
        super(R.layout.adapter_product_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, DProduct item) {
        helper.setText(R.id.tv_name, item.getProductName());
        // The price is joined to "¥" by string concatenation, so a price of 3.5 shows as "¥3.5".
        helper.setText(R.id.tv_price, "¥" + item.getPrice());
    }
}
