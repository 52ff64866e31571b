/*
 * Lays out the refund result screen as three titled rows, for user, amount and date, under a
 * navigation bar with a back button. initWidget gives the rows a shared style and leaves the user
 * and amount details empty. It fills the date row with the current date from FormatUtils. The
 * activity later calls setItems to fill in the user and amount.
 */
package com.weldatra.green.app.guide.deposit;

import android.os.Bundle;
import android.support.annotation.ColorRes;

import butterknife.BindView;

import com.weldatra.basics.view.grouplist.GroupListItemAccessoryView;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.utils.FormatUtils;
import com.weldatra.mvp.view.ViewDelegate;

public class ApplyRefundResultView extends ViewDelegate {

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.gliv_apply_user)
    GroupListItemAccessoryView mGlivUser;
    @BindView(R.id.gliv_apply_amount)
    GroupListItemAccessoryView mGlivAmount;
    @BindView(R.id.gliv_apply_date)
    GroupListItemAccessoryView mGlivDate;
    @Override
    public int getRootLayoutId() {
        return R.layout.activity_apply_refund_result;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_apply_success);
        // The user and amount start empty and use blackColor1 for the detail. The date row uses
        // groundColor9, the same color as the titles.
        setItem(mGlivUser, "发起人", "", R.color.blackColor1);
        setItem(mGlivAmount, "押金金额", "", R.color.blackColor1);
        setItem(mGlivDate, "申请退押金时间", FormatUtils.formatNowDate(), R.color.groundColor9);
    }

    /**
     * Applies the shared row style: title size 15 in groundColor9 and detail size 15. Only the
     * title, detail text and detail color differ from row to row.
     */
    private void setItem(GroupListItemAccessoryView item, String title, String content, @ColorRes int contentColor){
        item.titleText(title)
                .titleTextSize(15)
                .titleTextColor(R.color.groundColor9)
                .detailText(content)
                .detailTextColor(contentColor)
                .detailTextSize(15);
    }

    /**
     * Changes only the detail text, so the styling set in setItem stays. It needs the fields bound
     * first, or it throws NullPointerException.
     */
    public void setItems(String userName, String amount){
        mGlivUser.detailText(userName);
        mGlivAmount.detailText(amount);
    }
}
