/*
 * Draws the cancel-reason screen, a list of reasons plus a text field for extra input. Each row
 * has a checkbox, the reason text and an optional help icon. onBindView draws each row from the
 * item's check flag and answerUrl. The activity calls refreshPageData on load, refreshEdit on a
 * tap and getAdditionalReason on submit.
 */
package com.weldatra.green.app.mybox.appointment;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.dialog.CancelAppointmentDialog;
import com.weldatra.green.entity.CancelReason;
import com.weldatra.mvp.rv.RVItemLayout;
import com.weldatra.mvp.rv.RVViewDelegate;
import com.weldatra.mvp.rv.RVViewHolder;

import java.util.List;

@RVItemLayout(itemLayout = R.layout.adapter_item_cancel_subscribe_reason)
public class CancelSubscribeView extends RVViewDelegate<CancelReason.Item> {

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    @BindView(R.id.cancel_subscribe_et_other)
    EditText mEtOther;


    @Override
    public int getRootLayoutId() {
        return R.layout.activity_cancel_subscribe;
    }

    @Override
    public void initRVViews() {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_cancel_subscribe);
    }

    /**
     * Rows are drawn only from the item's state, so the activity changes the check flags and
     * rebinds the list instead of touching the CheckBox.
     */
    @Override
    public void onBindView(@NonNull RVViewHolder viewHolder, CancelReason.Item entity, int position) {
        TextView tvContent = (TextView) viewHolder.getViewById(R.id.item_cancel_subscribe_tv_content);
        ImageView ivHelp = (ImageView) viewHolder.getViewById(R.id.item_cancel_subscribe_iv_help);
        CheckBox checkBox = (CheckBox) viewHolder.getViewById(R.id.item_cancel_subscribe_cb_reason);
        checkBox.setChecked(entity.check);
        final int visibility;
        // The help icon appears only for items with an answerUrl. Otherwise it is set GONE and
        // takes no space.
        if (!TextUtils.isEmpty(entity.answerUrl)) {
            // A new dialog is made on each bind. The click handler shows it only when it is not
            // already added, so repeated taps do not stack copies.
            final CancelAppointmentDialog cancelAppointmentDialog = CancelAppointmentDialog.newInstance(entity.answerUrl);
            // A recycled row without a URL keeps an earlier listener, but its icon is GONE and
            // cannot be tapped.
            ivHelp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!cancelAppointmentDialog.isAdded()){
                        cancelAppointmentDialog.show(getActivity().getSupportFragmentManager(), "CancelAppointmentDialog");
                    }
                }
            });
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }
        ivHelp.setVisibility(visibility);
        tvContent.setText(entity.content);

    }

    @Override
    public void recyclerViewStartQuickScrollNeedPauseLoadImages() {

    }

    @Override
    public void recyclerViewStopQuickScrollNeedResumeLoadImages() {

    }

    public void refreshEdit(Boolean needAdditional) {
        // GONE removes the field from the layout when the reason needs no extra text.
        mEtOther.setVisibility(needAdditional ? View.VISIBLE : View.GONE);
    }

    public void refreshPageData(List<CancelReason.Item> reasons) {
        // A null list is ignored, and the rows already shown stay.
        if (reasons != null) {
            addDataList(reasons);
        }
    }

    public String getAdditionalReason() {
        // Returns the field's text even while it is hidden, so it may still hold text typed for an
        // earlier reason.
        return mEtOther.getText().toString();
    }

    public void showDialog(String answerUrl) {
    }
}
