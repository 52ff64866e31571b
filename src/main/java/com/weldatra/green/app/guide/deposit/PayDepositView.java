/*
 * Holds the pay deposit screen: navigation bar, amount text, pay button, pay way list and
 * agreement text. initWidget sets up a vertical list backed by a PayWayAdapter and turns the
 * agreement text into a clickable link. The activity then fills the screen through
 * refreshPageDatas and attaches its listeners. A click on the agreement link goes to whichever
 * ProtocolClickListener is set at that moment.
 */
package com.weldatra.green.app.guide.deposit;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.app.guide.deposit.adapter.PayWayAdapter;
import com.weldatra.green.entity.DepositInfo;
import com.weldatra.green.entity.PayWay;
import com.weldatra.green.utils.SpanAgrementStyleUtils;
import com.weldatra.mvp.rv.OnRVItemClickListener;
import com.weldatra.mvp.view.ViewDelegate;

public class PayDepositView extends ViewDelegate {
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.tv_deposit_value)
    TextView mTvDepositValue;
    @BindView(R.id.btn_pay)
    Button mBtnPay;
    @BindView(R.id.recylerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_pay_deposit_agreement)
    TextView mTvAgreement;

    /**
     * Created in initWidget. The setters check it for null, so their calls are ignored before it
     * exists.
     */
    private PayWayAdapter mPayWayAdapter;
    /**
     * Read when the link is clicked, so it may be set after initWidget runs.
     */
    private ProtocolClickListener onProtocolClickListener;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_pay_deposit;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar);
        mNavigationBar.titleText(R.string.title_pay_deposit);
        initAgreementEffect();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mPayWayAdapter = new PayWayAdapter();
        mRecyclerView.setAdapter(mPayWayAdapter);
    }

    private void initAgreementEffect() {
        Resources resources = getActivity().getResources();
        String startString = resources.getString(R.string.pay_deposit_agreement_prefix);
        String linkString = resources.getString(R.string.pay_deposit_agreement_suffix);
        // The prefix is shown as plain text and the suffix as the clickable link.
        SpanAgrementStyleUtils.setAgreementStyle(mTvAgreement, startString, linkString, new SpanAgrementStyleUtils.OnSpanClickListener() {

            @Override
            public void onClick(View v) {
                // Until the activity sets a listener, link clicks do nothing.
                if (null != onProtocolClickListener) {
                    onProtocolClickListener.onProtocolClick(v);
                }
            }
        });
    }

    public void setOnProtocolClickListener(ProtocolClickListener onProtocolClickListener) {
        this.onProtocolClickListener = onProtocolClickListener;
    }

    public  interface ProtocolClickListener{
        void onProtocolClick(View v);
    }

    /**
     * If the adapter does not exist yet, the listener is dropped and row clicks are never
     * reported.
     */
    public void setPayWayItemClick(OnRVItemClickListener<PayWay> onRVItemClickListener) {
        if (mPayWayAdapter != null) {
            mPayWayAdapter.setOnItemClickListener(onRVItemClickListener);
        }
    }

    /**
     * Asks the adapter to mark the row at this position, for example 1 selects the second pay way.
     */
    public void setItemChecked(int position) {
        if (mPayWayAdapter != null) {
            mPayWayAdapter.selectItem(position);
        }
    }

    /**
     * Has no null check on the adapter, so it must run after initWidget.
     */
    public void refreshPageDatas(DepositInfo depositInfo) {
        mPayWayAdapter.setData(depositInfo.payWay);
        // Shows two decimals, for example 99.0 becomes "99.00", and the button text uses the same
        // amount.
        mTvDepositValue.setText(String.format("%.2f", depositInfo.depositAmt));
        mBtnPay.setText(String.format("确认支付%.2f元", depositInfo.depositAmt));
        // The pay button is enabled here, once the deposit info has been shown.
        mBtnPay.setEnabled(true);
    }
}
