/*
 * Shows one reported repair record per list row. Each DRepairRecord's report fields go into the
 * text views of the adapter_report_repair_record layout.
 */
package com.weldatra.green.app.box.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldatra.green.R;
import com.weldatra.green.entity.DRepairRecord;
import com.weldatra.green.utils.StringUtils;

public class ReportRepairRecordAdapter extends BaseQuickAdapter<DRepairRecord, BaseViewHolder> {

    public ReportRepairRecordAdapter() {
        super(R.layout.adapter_report_repair_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, DRepairRecord item) {
        // The creation timestamp is formatted by StringUtils.stampToDateString. The result column
        // shows 否 only when state is exactly 0, and 是 for any other state value.
        helper.setText(R.id.tv_product_no, item.getBoxNo())
                .setText(R.id.tv_report_name, item.getReportName())
                .setText(R.id.tv_report_mobile, item.getReportMobile())
                .setText(R.id.tv_report_company, item.getReportCompanyName())
                .setText(R.id.tv_organization_name, item.getReportNetName())
                .setText(R.id.tv_address, item.getAddress())
                .setText(R.id.tv_remark, item.getProblemDesc())
                .setText(R.id.tv_report_time, StringUtils.stampToDateString(item.getCreateTime()))
                .setText(R.id.tv_result, item.getState() == 0 ? "否" : "是");
    }
}
