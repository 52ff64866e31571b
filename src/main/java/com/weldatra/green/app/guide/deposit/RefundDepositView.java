/*
 * Builds the refund-deposit layout. It has a navigation bar with a back button and title, an
 * agreement line styled in two colours with a clickable span, and a checkbox. The activity sets
 * the checkbox's state and label from the cached deposit amount.
 */
package com.weldatra.green.app.guide.deposit;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.utils.SpanAgrementStyleUtils;
import com.weldatra.mvp.view.ViewDelegate;

public class RefundDepositView extends ViewDelegate {
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.tv_refund_deposit_agreement)
    TextView mTvAgreement;
    @BindView(R.id.cb_deposit)
    CheckBox mCheckBox;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_refund_deposit;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_refund_deposit);
        // The lead-in text and the bracketed agreement title get separate colours, and the title
        // part carries the span click handler.
        SpanAgrementStyleUtils.setCustomStyle(mTvAgreement, "点击退回押金，即表示您已经同意", R.color.groundColor14, "《退回押金协议》",
                R.color.groundColor11, new SpanAgrementStyleUtils.OnSpanClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
    }

    public void setCheckedDeposit(boolean isDeposit) {
        // The checked state and the label are set together, so the label always matches the box.
        mCheckBox.setChecked(isDeposit);
        mCheckBox.setText(isDeposit ? "已缴纳" : "未缴纳");
    }

}
