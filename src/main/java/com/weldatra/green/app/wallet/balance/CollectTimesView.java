/*
 * Lays out the collect-times screen and fills it from a CollectTimesInfo: a count of times, a
 * per-time cost, their product, and two description texts.
 */
package com.weldatra.green.app.wallet.balance;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.entity.CollectTimesInfo;
import com.weldatra.mvp.view.ViewDelegate;

import java.text.DecimalFormat;

public class CollectTimesView extends ViewDelegate {
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.tv_times_cost)
    TextView mTvTimesCost;
    @BindView(R.id.tv_times_cost_desc)
    TextView mTvTimesCostDesc;
    @BindView(R.id.tv_times_withdraw_desc)
    TextView mTvTimesWithdrawDesc;
    @BindView(R.id.tv_collect_times_withdraw_money)
    TextView mTvCollectTimesWithdrawMoney;
    @BindView(R.id.tv_times)
    TextView mTvTimes;

    private ProtocolClickListener onProtocolClickListener;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_collect_times;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_collect_times);
    }

    public void refreshView(CollectTimesInfo result) {
        // Example: boxTimes 3 and timesCost 2.5 give "3次", a total of "¥7.50元" and a unit line
        // "(2.50元/次)". The pattern #0.00 always prints two decimals and at least one integer
        // digit, so 0 gives 0.00.
        int times = result.boxTimes;
        mTvTimes.setText(times + "次");
        StringBuilder times_amount = new StringBuilder("(");
        StringBuilder times_cost = new StringBuilder("¥");
        final DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        // Multiplies the raw cost before rounding, so the total can differ from the shown unit
        // price times the count.
        times_cost.append(decimalFormat.format(result.timesCost * times)).append("元");
        times_amount.append(decimalFormat.format(result.timesCost)).append("元/次)");
        mTvCollectTimesWithdrawMoney.setText(times_cost);
        mTvTimesCost.setText(times_amount);
        // The description texts are shown as received, without formatting.
        mTvTimesCostDesc.setText(result.timesDesc);
        mTvTimesWithdrawDesc.setText(result.timesWithdrawDesc);

    }

    public void setOnProtocolClickListener(ProtocolClickListener protocolClickListener) {
        this.onProtocolClickListener = protocolClickListener;
    }

    public interface ProtocolClickListener {


    }
}
