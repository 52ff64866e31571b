/*
 * Binds each DRecord to a row of a delivery batch's detail list, showing batch, box, sender and
 * receiver mobiles, send and receive times, and a product id count.
 */
package com.weldatra.green.app.record.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldatra.green.R;
import com.weldatra.green.entity.DRecord;
import com.weldatra.green.utils.StringUtils;

public class DeliveryRecordDetailAdapter extends BaseQuickAdapter<DRecord,BaseViewHolder> {

    public DeliveryRecordDetailAdapter() {
        super(R.layout.adapter_delivery_record_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, DRecord item) {
        helper.setText(R.id.tv_record_no,item.getBatchNo());
        helper.setText(R.id.tv_box_no,item.getBoxNo());
        helper.setText(R.id.tv_send_mobile,item.getSendMobile());
        helper.setText(R.id.tv_receiver_mobile,item.getReceiverMobile());
        // Both timestamps go through StringUtils.stampToDateString, so the send and receive rows
        // share one date format.
        helper.setText(R.id.tv_send_time, StringUtils.stampToDateString(item.getSendTime()));
        helper.setText(R.id.tv_receive_time, StringUtils.stampToDateString(item.getReceiveTime()));
        // The count row shows only when the record has at least one product id; with none it is
        // GONE and takes no space.
        helper.itemView.findViewById(R.id.ll_product_num).setVisibility(item.getProductIds().size()>0 ? View.VISIBLE : View.GONE);

        helper.setText(R.id.tv_product_num, item.getProductIds().size()+"");
    }
}
