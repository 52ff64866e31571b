/*
 * Gives the box detail list its layouts and row binding. It returns activity_box_count as the root
 * layout and names adapter_item_box_count as the row layout through RVItemLayout. It also sets up
 * a navigation bar with a back action and adds a 5 dp divider between rows. For each row,
 * onBindView looks up five text views by id.
 */
package com.weldatra.green.app.mybox.detail;

import android.support.annotation.NonNull;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.utils.DisplayUtils;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.entity.Box;
import com.weldatra.mvp.rv.RVItemLayout;
import com.weldatra.mvp.rv.RVViewDelegate;
import com.weldatra.mvp.rv.RVViewHolder;
import com.weldatra.mvp.rv.decoration.RecyclerViewLinearDivider;

@RVItemLayout(itemLayout = R.layout.adapter_item_box_count)
public class BoxDetailView extends RVViewDelegate<Box> {
    /**
     * BoxDetailView_ViewBinding assigns this field. It is null before binding and again after
     * unbind.
     */
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;


    @Override
    public int getRootLayoutId() {
        return R.layout.activity_box_count;
    }

    @Override
    public void initRVViews() {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_box_detail);

        // dp2px turns 5 dp into pixels for the current screen density. hasEndDivider(true) adds
        // one more divider below the last row.
        mXRecyclerView.addItemDecoration(new RecyclerViewLinearDivider.Builder(getActivity())
                .dividerColor(R.color.pageBackgroundColor)
                .dividerSize(DisplayUtils.dp2px(getActivity(), 5))
                .hasEndDivider(true)
                .build());
    }

    @Override
    public void recyclerViewStartQuickScrollNeedPauseLoadImages() {

    }

    @Override
    public void recyclerViewStopQuickScrollNeedResumeLoadImages() {

    }

    @Override
    public void onBindView(@NonNull RVViewHolder holder, Box item, int position) {
        TextView mTvBoxId = (TextView) holder.getViewById(R.id.tv_box_id);
        TextView mTvName = (TextView) holder.getViewById(R.id.tv_name);
        TextView mTvDesc = (TextView) holder.getViewById(R.id.tv_desc);
        TextView mTvSpec = (TextView) holder.getViewById(R.id.tv_spec);
        TextView mTvFee = (TextView) holder.getViewById(R.id.tv_fee);

    }
}
