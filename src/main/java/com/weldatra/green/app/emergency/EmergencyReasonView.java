/*
 * List view delegate for the reason screen. Each row shows a reason's text and a checkbox that
 * reflects its check flag, and the screen holds an input field for a custom reason.
 */
package com.weldatra.green.app.emergency;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.entity.Reason;
import com.weldatra.mvp.rv.RVItemLayout;
import com.weldatra.mvp.rv.RVViewDelegate;
import com.weldatra.mvp.rv.RVViewHolder;

@RVItemLayout(itemLayout = R.layout.adapter_item_emergency_open_reason)
public class EmergencyReasonView extends RVViewDelegate<Reason> {


    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    /**
     * The activity reads this field directly to switch its visibility when the selection changes.
     */
    @BindView(R.id.et_other_question)
    EditText mEtOther;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_emergency_reason;
    }

    @Override
    public void initRVViews() {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_emergency_open_lock);

    }

    @Override
    public void onBindView(@NonNull RVViewHolder holder, Reason reason, int position) {
        ((TextView)holder.getViewById(R.id.item_emergency_open_lock_tv_content)).setText(reason.content);
        CheckBox cb = (CheckBox) holder.getViewById(R.id.item_emergency_open_lock_cb_reason);
        // Disabled, so selection changes only through the row tap handled by the activity.
        cb.setEnabled(false);
        cb.setChecked(reason.check);
    }

    @Override
    public void recyclerViewStartQuickScrollNeedPauseLoadImages() {

    }

    @Override
    public void recyclerViewStopQuickScrollNeedResumeLoadImages() {

    }

    /**
     * Falls back to "其他" when the field is empty, so the memo built from it is never blank.
     */
    public String getOtherReason() {

        String s = mEtOther.getText().toString();
        if (TextUtils.isEmpty(s)) {
            s = "其他";
        }
        return s;
    }


}
