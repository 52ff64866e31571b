/*
 * Renders each DProduct as one row showing its product name, two amount figures and an open-box
 * type description. The numeric amounts become text by appending an empty string.
 */
package com.weldatra.green.app.statistics.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldatra.green.R;
import com.weldatra.green.entity.DProduct;

public class StatisticsOpenBoxInfoAdapter extends BaseQuickAdapter<DProduct, BaseViewHolder> {

    public StatisticsOpenBoxInfoAdapter() {
        super(R.layout.adapter_statistics_open_box_info);
    }

    @Override
    protected void convert(BaseViewHolder helper, final DProduct item) {
        helper.setText(R.id.tv_product_type, item.getProductName());
        // Note the pairing: getAllAmount goes to tv_all_open_box_num and getTotalAmount to
        // tv_open_box_num.
        helper.setText(R.id.tv_all_open_box_num, item.getAllAmount() + "");
        helper.setText(R.id.tv_open_box_num, item.getTotalAmount() + "");
        helper.setText(R.id.tv_open_box_type, item.getOpenBoxTypeDesc());
    }
}
