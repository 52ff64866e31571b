/*
 * Renders each DOrgnization as one row of adapter_statistics_open_box with id, name, contact
 * person and phone. The fields match StatisticsAdapter; only the layout and the view that shows
 * the id differ.
 */
package com.weldatra.green.app.statistics.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldatra.green.R;
import com.weldatra.green.entity.DOrgnization;

public class StatisticsOpenBoxAdapter extends BaseQuickAdapter<DOrgnization, BaseViewHolder> {

    public StatisticsOpenBoxAdapter() {
        super(R.layout.adapter_statistics_open_box);
    }

    @Override
    protected void convert(BaseViewHolder helper, final DOrgnization item) {
        // The id becomes text by appending an empty string.
        helper.setText(R.id.tv_no, item.getId() + "");
        helper.setText(R.id.tv_orgnization_name, item.getName());
        helper.setText(R.id.tv_person_name, item.getChargePerson());
        helper.setText(R.id.tv_person_mobile, item.getChargePersonPhone());
    }
}
