/*
 * Binds each DRecord to a collect list row showing its batch number and count; taps on the row's
 * item view go to the list's child-click listener.
 */
package com.weldatra.green.app.record.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldatra.green.R;
import com.weldatra.green.entity.DRecord;

public class CollectRecordAdapter extends BaseQuickAdapter<DRecord,BaseViewHolder> {

    public CollectRecordAdapter() {
        super(R.layout.adapter_collect_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, DRecord item) {
        helper.setText(R.id.tv_record_no,item.getBatchNo());
        // The count is appended to "" so it is set as text; a bare int would select setText's
        // string-resource overload.
        helper.setText(R.id.tv_count,item.getCount()+"");
        helper.addOnClickListener(R.id.item_collect_record);
    }
}
