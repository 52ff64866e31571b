/*
 * Shows a plain list of strings, one per row, each put straight into the product number text view
 * with no formatting.
 */
package com.weldatra.green.app.record.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldatra.green.R;

public class RecordProductDetailAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    public RecordProductDetailAdapter() {
        super(R.layout.adapter_record_product_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_product_no,item);
    }
}
