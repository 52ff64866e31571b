/*
 * Holds the views for batch receive: it shows the scanned box number, its item list in a
 * RecyclerView, and a count of the items. setBoxData replaces the whole list and sets the box
 * number, which the activity later reads back through getBoxNum. Deleting a row removes it from
 * the adapter's backing list and refreshes the count, so the count always matches the rows left.
 */
package com.weldatra.green.app.receive;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.app.delivery.adapter.ReceiveBatchAdapter;
import com.weldatra.green.entity.ReProductBean;
import com.weldatra.mvp.view.ViewDelegate;

import java.util.List;

public class BatchReceiveView extends ViewDelegate {
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    @BindView(R.id.ll_box_item)
    LinearLayout mLlBoxItem;

    @BindView(R.id.tv_box_num)
    TextView mTvBoxNum;

    @BindView(R.id.tv_total_number)
    TextView mTvTotalNum;

    @BindView(R.id.rv_goods)
    RecyclerView mRvGoods;

    /**
     * Created in setupListView, so it is null until initViews has run.
     */
    private ReceiveBatchAdapter mAdapter;

    // 初始化监听器
    private void initListener() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                int id = view.getId();
                if (id == R.id.tv_delete_num) {
                    // Removes the row from the backing list, then notifies only that position so
                    // the single row animates out. The count text is refreshed afterwards.
                    mAdapter.getData().remove(i);
                    mAdapter.notifyItemRemoved(i);
                    setTotalNum();
                }
            }
        });
    }

    // 初始化控件
    private void initViews() {
        setupListView();
    }

    private void setTotalNum() {
        // Shows the size of the backing list, so it drops by one after each delete.
        mTvTotalNum.setText(mAdapter.getData().size() + "");
    }

    // 初始化列表
    private void setupListView() {
        mRvGoods.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new ReceiveBatchAdapter(true);
        mRvGoods.setAdapter(mAdapter);
    }


    @Override
    public int getRootLayoutId() {
        return R.layout.activity_receive_batch;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_receive_batch_goods);
        // Must come before initListener, which uses mAdapter; reversing the two calls would throw
        // a NullPointerException.
        initViews();
        initListener();
    }

    public String getBoxNum() {
        return mTvBoxNum.getText().toString();
    }

    public int getListSize() {
        return mAdapter.getItemCount();
    }

    public void setBoxData(String boxNo, List<ReProductBean> data) {
        // The box section becomes visible once data first arrives, and setNewData replaces any
        // items from a previously scanned box.
        mLlBoxItem.setVisibility(View.VISIBLE);
        mTvBoxNum.setText(boxNo);
        mAdapter.setNewData(data);
        setTotalNum();
    }

    public List<ReProductBean> getList() {
        return mAdapter.getData();
    }
}
