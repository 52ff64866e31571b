/*
 * Lays out the bank list screen: a navigation bar with a back control above a recycler view whose
 * rows each show a bank's icon and name. The row layout comes from the RVItemLayout annotation,
 * and the activity supplies the rows through its RV_ calls.
 */
package com.weldatra.green.app.wallet.bank;

import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.proxy.ImageLoaderProxy;
import com.weldatra.basics.utils.DisplayUtils;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.entity.SupportBanks;
import com.weldatra.mvp.rv.RVItemLayout;
import com.weldatra.mvp.rv.RVViewDelegate;
import com.weldatra.mvp.rv.RVViewHolder;
import com.weldatra.mvp.rv.decoration.RecyclerViewLinearDivider;

@RVItemLayout(itemLayout = R.layout.adapter_item_bank_list)
public class BankListView extends RVViewDelegate<SupportBanks.BankItem> {
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_bank_list;
    }

    @Override
    public void initRVViews() {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_bank_list);
        // A 1dp divider in the page background colour separates rows, and hasEndDivider adds one
        // after the last row as well.
        mXRecyclerView.addItemDecoration(
                new RecyclerViewLinearDivider.Builder(getActivity())
                .dividerColor(R.color.pageBackgroundColor)
                .dividerSize(DisplayUtils.dp2px(getActivity(), 1))
                .hasEndDivider(true).build());
    }

    /**
     * Both fast-scroll hooks are empty, so nothing here pauses or resumes icon loading.
     */
    @Override
    public void recyclerViewStartQuickScrollNeedPauseLoadImages() {

    }

    @Override
    public void recyclerViewStopQuickScrollNeedResumeLoadImages() {

    }

    @Override
    public void onBindView(@NonNull RVViewHolder holder, SupportBanks.BankItem itemData, int position) {
        TextView tvBankName = holder.getViewById(R.id.tv_bank_name);
        ImageView ivBankIcon = holder.getViewById(R.id.iv_bank_icon);
        // Rows are recycled, so the icon and name are set again on every bind; ic_bank_default is
        // passed for both drawable arguments.
        ImageLoaderProxy.loadImageFromUrl(getActivity(), itemData.bankIconUrl, ivBankIcon, R.drawable.ic_bank_default, R.drawable.ic_bank_default);
        tvBankName.setText(itemData.bankName);
    }
}
