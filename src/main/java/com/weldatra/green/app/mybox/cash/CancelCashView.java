/*
 * Provides the layout, the navigation bar and the reason rows for CancelCashActivity. Each row's
 * checkbox mirrors its item's check flag. A new selection therefore appears only after the
 * activity hands the data back and the rows are rebound. The view also toggles the extra-reason
 * text field and returns its text on request.
 */
package com.weldatra.green.app.mybox.cash;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.entity.CancelReason;
import com.weldatra.mvp.rv.RVItemLayout;
import com.weldatra.mvp.rv.RVViewDelegate;
import com.weldatra.mvp.rv.RVViewHolder;

import java.util.List;

/**
 * Each list row is inflated from adapter_item_cancel_cash_reason and filled in onBindView.
 */
@RVItemLayout(itemLayout = R.layout.adapter_item_cancel_cash_reason)
public class CancelCashView extends RVViewDelegate<CancelReason.Item> {
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    @BindView(R.id.cancel_cash_et_other)
    EditText mEtOther;
    @BindView(R.id.cancel_cash_container)
    LinearLayout mCancelContainer;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_cancel_cash;
    }

    @Override
    public void initRVViews() {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_cancel_cash);
    }

    @Override
    public void onBindView(@NonNull RVViewHolder rvViewHolder, CancelReason.Item item, int position) {
        TextView mTvContent = rvViewHolder.getViewById(R.id.item_cancel_cash_tv_content);
        CheckBox mCbReason = rvViewHolder.getViewById(R.id.item_cancel_cash_cb_reason);
        // The checkbox only displays the state; selection is decided in the activity's item-click
        // handler.
        mCbReason.setChecked(item.check);
        mTvContent.setText(item.content);
    }

    public void refreshPageData(List<CancelReason.Item> result) {
        // A null list is ignored, leaving the current rows unchanged.
        if (result != null) {
            addDataList(result);
        }
    }

    public void refreshEdit(Boolean needAdditional) {
        // GONE rather than INVISIBLE, so the hidden field takes no space.
        mEtOther.setVisibility(needAdditional ? View.VISIBLE : View.GONE);
    }

    public String getAdditionalReason() {
        // Returns whatever is typed, possibly empty; the activity prefixes it before sending.
        return mEtOther.getText().toString();
    }

    public void disableView() {
        mCancelContainer.setEnabled(false);
    }

    @Override
    public void recyclerViewStartQuickScrollNeedPauseLoadImages() {

    }

    @Override
    public void recyclerViewStopQuickScrollNeedResumeLoadImages() {

    }
}
