/*
 * Shows ReProductBean items in a list, one row per product with its code, plus a delete button
 * that can be hidden and whose clicks go to the adapter's child-click listener.
 */
package com.weldatra.green.app.delivery.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldatra.green.R;
import com.weldatra.green.entity.ReProductBean;

public class ReceiveBatchAdapter extends BaseQuickAdapter<ReProductBean, BaseViewHolder> {

    /**
     * Defaults to false, so rows built through the no-argument constructor hide the delete button.
     */
    private boolean showDelete;

    public ReceiveBatchAdapter() {
        super(R.layout.item_send_batch_box);
    }

    public ReceiveBatchAdapter(boolean showDelete) {
        super(R.layout.item_send_batch_box);
        this.showDelete = showDelete;
    }


    @Override
    protected void convert(BaseViewHolder helper, ReProductBean item) {
        helper.setText(R.id.tv_num, item.getProductCode());
        // The listener is registered on every row even when the button is gone, so delete clicks
        // can only arrive when showDelete is true.
        helper.addOnClickListener(R.id.tv_delete_num);

        // The delete button shows only when built with showDelete true.
        helper.setGone(R.id.tv_delete_num, showDelete);
    }
}
