/*
 * Binds each DRecord to a row of the delivery record list, showing batch number and count; unlike
 * the collect row, it registers no clickable child.
 */
package com.weldatra.green.app.record.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldatra.green.R;
import com.weldatra.green.entity.DRecord;

public class DeliveryRecordAdapter extends BaseQuickAdapter<DRecord,BaseViewHolder> {

    public DeliveryRecordAdapter() {
        super(R.layout.adapter_delivery_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, DRecord item) {
        helper.setText(R.id.tv_record_no,item.getBatchNo());
        helper.setText(R.id.tv_count,item.getCount()+"");
    }
}
