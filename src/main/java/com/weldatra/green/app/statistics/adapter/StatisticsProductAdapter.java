/*
 * Renders each DProduct as one row for StatisticsProductInfoView: the product name, then total and
 * available counts, first for the all-prefixed views and then for the net values. Each number
 * becomes text by appending an empty string.
 */
package com.weldatra.green.app.statistics.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldatra.green.R;
import com.weldatra.green.entity.DProduct;

public class StatisticsProductAdapter extends BaseQuickAdapter<DProduct, BaseViewHolder> {

    public StatisticsProductAdapter() {
        super(R.layout.adapter_statistics_product_info);
    }

    @Override
    protected void convert(BaseViewHolder helper, final DProduct item) {
        helper.setText(R.id.tv_product_type, item.getProductName());
        helper.setText(R.id.tv_all_store_num, item.getAllTotalNum() + "");
        helper.setText(R.id.tv_all_remain_store_num, item.getAllAvailableNum() + "");
        helper.setText(R.id.tv_store_num, item.getNetTotalNum() + "");
        helper.setText(R.id.tv_remain_store_num, item.getNetAvailableNum() + "");
    }
}
