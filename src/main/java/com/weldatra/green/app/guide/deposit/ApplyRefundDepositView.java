/*
 * Gives the refund reason screen its layout and a navigation bar with a back button and title. It
 * fills each list row from a Reason, using the row layout named by RVItemLayout. onBindView finds
 * the row's content text view and shows the reason text in it.
 */
package com.weldatra.green.app.guide.deposit;

import android.support.annotation.NonNull;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.entity.Reason;
import com.weldatra.mvp.rv.RVItemLayout;
import com.weldatra.mvp.rv.RVViewDelegate;
import com.weldatra.mvp.rv.RVViewHolder;

@RVItemLayout(itemLayout = R.layout.adapter_item_cancel_subscribe_reason)
public class ApplyRefundDepositView extends RVViewDelegate<Reason> {

    /**
     * Set by the generated binding class, so it is null until the binding runs.
     */
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_apply_refund_deposit;
    }

    @Override
    public void initRVViews() {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_apply_refund_deposit);
    }

    @Override
    public void onBindView(@NonNull RVViewHolder holder, Reason item, int pos) {
        // The cast requires tv_content in the row layout to be a TextView, otherwise binding a row
        // throws ClassCastException.
        TextView tvContent = (TextView) holder.getViewById(R.id.tv_content);
        tvContent.setText(item.content);
    }

    @Override
    public void recyclerViewStartQuickScrollNeedPauseLoadImages() {

    }

    @Override
    public void recyclerViewStopQuickScrollNeedResumeLoadImages() {

    }
}
