/*
 * Lists DProduct boxes for a batch, showing each box number. It registers the delete control so
 * that its taps reach the BaseQuickAdapter child-click listener set by the owner.
 */
package com.weldatra.green.app.collect.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldatra.green.R;
import com.weldatra.green.entity.DProduct;

public class SendBatchAdapter extends BaseQuickAdapter<DProduct, BaseViewHolder> {
    public SendBatchAdapter() {
        super(R.layout.item_send_batch_box);
    }

    @Override
    protected void convert(BaseViewHolder helper, final DProduct item) {
        helper.setText(R.id.tv_num, item.getBoxNo());

        helper.addOnClickListener(R.id.tv_delete_num);

    }
}
