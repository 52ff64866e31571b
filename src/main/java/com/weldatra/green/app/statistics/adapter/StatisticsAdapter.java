/*
 * Renders each DOrgnization into one row of the layout passed to super, filling in id, name,
 * contact person and phone. StatisticsView creates this adapter and feeds it rows through addData.
 */
package com.weldatra.green.app.statistics.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldatra.green.R;
import com.weldatra.green.entity.DOrgnization;

public class StatisticsAdapter extends BaseQuickAdapter<DOrgnization, BaseViewHolder> {

    public StatisticsAdapter() {
        super(R.layout.adapter_statistics_product);
    }

    @Override
    protected void convert(BaseViewHolder helper, final DOrgnization item) {
        // The empty-string concatenation turns the numeric id into text before it is set.
        helper.setText(R.id.tv_orgnization_no, item.getId() + "");
        helper.setText(R.id.tv_orgnization_name, item.getName());
        helper.setText(R.id.tv_person_name, item.getChargePerson());
        helper.setText(R.id.tv_person_mobile, item.getChargePersonPhone());
    }
}
