/*
 * Binds each DRecord to a row of one batch's detail list, showing batch, box, sender mobile, send
 * time and how many product ids it carries.
 */
package com.weldatra.green.app.record.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldatra.green.R;
import com.weldatra.green.entity.DRecord;
import com.weldatra.green.utils.StringUtils;

public class CollectRecordDetailAdapter extends BaseQuickAdapter<DRecord,BaseViewHolder> {

    public CollectRecordDetailAdapter() {
        super(R.layout.adapter_collect_record_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, DRecord item) {
        helper.setText(R.id.tv_record_no, item.getBatchNo());
        helper.setText(R.id.tv_box_no, item.getBoxNo());
        helper.setText(R.id.tv_send_mobile, item.getSendMobile());
        helper.setText(R.id.tv_send_time, StringUtils.stampToDateString(item.getSendTime()));
        // getProductIds() is read with no null check, so each record needs a list, even an empty
        // one; with no ids the count row is GONE, though "0" is still written into it below.
        helper.itemView.findViewById(R.id.ll_product_num).setVisibility(item.getProductIds().size()>0 ? View.VISIBLE : View.GONE);

        helper.setText(R.id.tv_product_num, item.getProductIds().size()+"");
    }
}
