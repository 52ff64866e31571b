/*
 * Binds each DOrgnization to an item_new_organization row: it fills the text views and styles two
 * action buttons. Every click is forwarded to the single OnItemActionListener set through
 * setListener. Two flags, computed each time a row is bound, choose the button colours and the
 * value that a lock click reports.
 */
package com.weldatra.green.app.orgnization;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldatra.green.R;
import com.weldatra.green.entity.DOrgnization;
import com.weldatra.green.utils.DateUtils;

import java.sql.Date;

public class OrganizationRAdapter extends BaseQuickAdapter<DOrgnization, BaseViewHolder> {

    public OrganizationRAdapter() {
        super(R.layout.item_new_organization);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final DOrgnization item) {
        helper.setText(R.id.tv_no, item.getId() + "");
        helper.setText(R.id.tv_organization_name, item.getName());
        helper.setText(R.id.tv_organization_address, item.getAddress());
        helper.setText(R.id.tv_company_name, item.getChargePerson());
        helper.setText(R.id.tv_person_mobile, item.getChargePersonPhone());
        helper.setText(R.id.tv_person_id, item.getChargePersonCardId());
        // The insert time is read as milliseconds since the epoch by java.sql.Date and then
        // formatted by DateUtils.
        helper.setText(R.id.tv_create_at, DateUtils.dateFormat(new Date(item.getInsertTime())));

        // getState must not be null here, because equals is called on it. A null property is
        // tolerated and counts as not supporting batches.
        final boolean isDisableOrgnization = item.getState().equals("");
        boolean isSupportBatch = item.getProperty() != null && item.getProperty().equals("");

        helper.getView(R.id.btn_lock_organization).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, so it matches the row's current
                // layout position even if rows have moved since binding. The lock argument is the
                // inverse of the disabled flag.
                listener.onLockClick(helper.getLayoutPosition(), !isDisableOrgnization);
            }
        });
        helper.getView(R.id.btn_edit_organization).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onEditClick(helper.getLayoutPosition(), item);
            }
        });
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(item);
            }
        });

        helper.getView(R.id.btn_lock_organization).setBackgroundColor(isDisableOrgnization ? mContext.getResources().getColor(R.color.cpb_blue) : mContext.getResources().getColor(R.color.cpb_red));
        helper.setText(R.id.btn_lock_organization, isDisableOrgnization ? "" : "");
        helper.setText(R.id.btn_edit_organization, isSupportBatch ? "" : "");
        helper.getView(R.id.btn_edit_organization).setBackgroundColor(isSupportBatch ? mContext.getResources().getColor(R.color.blackColor2) : mContext.getResources().getColor(R.color.cpb_blue));
    }

    /**
     * Must be set before any row is clicked, because the click handlers call it without a null
     * check.
     */
    private OnItemActionListener listener;

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    public interface OnItemActionListener {
        void onLockClick(int position, boolean lock);

        void onEditClick(int position, DOrgnization org);

        void onItemClick(DOrgnization org);
    }
}
