/*
 * Maintains the list of scanned boxes (DProduct items keyed by box number) for a batch send, along
 * with a box-number field, a running total and a popup for removing boxes in bulk. The host
 * activity feeds it through addData, addList and addRemoveData, and reads results back through
 * getProductIds and getBoxNum. mAdapter exists once initWidget has run, but mDeleteAdapter is only
 * created by the first showRemovePopView call. The remove-list methods therefore depend on the
 * popup having been shown once. Every change to mAdapter's data is followed by setTotalNum so the
 * count label matches the list.
 */
package com.weldatra.green.app.collect;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.app.collect.adapter.SendBatchAdapter;
import com.weldatra.green.entity.DProduct;
import com.weldatra.green.utils.ToastUtils;
import com.weldatra.mvp.view.ViewDelegate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SendBatchView extends ViewDelegate {
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    @BindView(R.id.rv_goods)
    RecyclerView mRvGoods;

    @BindView(R.id.tv_box_num)
    TextView mTvBoxNum;

    @BindView(R.id.btn_add_box_num)
    Button mBtnAddBox;

    @BindView(R.id.tv_total_number)
    TextView mTvTotalNum;


    /**
     * Main list of boxes to send; its item count is what the total label shows.
     */
    private SendBatchAdapter mAdapter;
    /**
     * Backs the list inside the remove popup and stays null until showRemovePopView first runs.
     */
    private SendBatchAdapter mDeleteAdapter;
    /**
     * Built on the first showRemovePopView call and reused on every later call.
     */
    private PopupWindow removeItemPop;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_send_batch;
    }

    @Override
    public void initWidget(Bundle bundle) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_send_batch_goods);
        // initViews must run first because it creates mAdapter, and initListener attaches a
        // listener to it; the other order would dereference null.
        initViews();
        initListener();
    }

    private void initViews() {
        setupListView();
    }


    private void initListener() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter baseQuickAdapter, View view, int position) {
                if (view.getId() == R.id.tv_delete_num) {   //删除数据
                    ToastUtils.showCommonToastFromBottom(getActivity(), "清除成功");
                    // Removes the row from the backing list, animates only that removal, then
                    // recounts.
                    mAdapter.getData().remove(position);   //删除数据
                    mAdapter.notifyItemRemoved(position);
                    setTotalNum();
                }

            }
        });
    }

    private void setupListView() {
        mRvGoods.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new SendBatchAdapter();
        mRvGoods.setAdapter(mAdapter);
    }

    public void addData(DProduct product) {
        // Skips a product whose box number is already listed; product.getBoxNo() must be non-null
        // because equals is called on it.
        Boolean isSame = false;
        int position = 0;
        String boxNo = product.getBoxNo();
        // Linear scan, e.g. with A and B listed, adding B sets isSame and nothing changes, while
        // adding C appends it and the total becomes 3.
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (boxNo.equals(mAdapter.getItem(i).getBoxNo())) {
                isSame = true;
                position = i;
                break;
            }
        }
        if (!isSame) {
            mAdapter.addData(product);
            mAdapter.notifyItemChanged(position);
            setTotalNum();
        }
    }

    public String getProductIds() {
        List<DProduct> dProductList = mAdapter.getData();
        if (dProductList.size() == 0) {
            return "";
        }
        // Joins box numbers with commas and no trailing comma, e.g. A, B, C gives "A,B,C"; an
        // empty list returns "" early.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < dProductList.size(); i++) {
            builder.append(dProductList.get(i).getBoxNo());
            if (i < dProductList.size() - 1) {
                builder.append(",");
            }
        }
        return builder.toString();
    }

    public String getDeleteProductIds() {
        // Same join over the remove popup's list; mDeleteAdapter must already exist, so the popup
        // has to have been shown.
        List<DProduct> dProductList = mDeleteAdapter.getData();
        if (dProductList.size() == 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < dProductList.size(); i++) {
            builder.append(dProductList.get(i).getBoxNo());
            if (i < dProductList.size() - 1) {
                builder.append(",");
            }
        }
        return builder.toString();
    }

    /**
     * Adds a box scanned in the remove popup to its list, once.
     */
    public void addRemoveData(DProduct product) {
        // Needs mDeleteAdapter, so showRemovePopView must have run before a scan result arrives
        // here.
        for (DProduct p : mDeleteAdapter.getData()) {
            if (p.getBoxNo().equals(product.getBoxNo())) {
                return;
            }
        }
        mDeleteAdapter.addData(product);
    }

    public String getBoxNum() {
        // Returns whatever text the field holds, either the last box number set by addBoxNum or
        // the layout's initial text.
        return mTvBoxNum.getText().toString();
    }

    public void addBoxNum(DProduct product) {
        // Relabels the add button once a box number is set, then shows that number in the field.
        mBtnAddBox.setText("修改");
        mTvBoxNum.setText(product.getBoxNo());
    }

    public void addList(List<DProduct> dProductList) {
        // Appends the whole list with no duplicate check, unlike addData.
        mAdapter.addData(dProductList);
        setTotalNum();
    }

    private void setTotalNum() {
        // Writes the item count as text, e.g. 3 items shows "3".
        mTvTotalNum.setText(mAdapter.getData().size() + "");
    }

    public int getListSize() {
        return mAdapter.getData().size();
    }

    public void clearAll() {
        // Clears the backing list in place, so a full data-set refresh is needed for the rows to
        // disappear.
        mAdapter.getData().clear();
        mAdapter.notifyDataSetChanged();
        setTotalNum();
    }

    public void showRemovePopView() {
        // The popup view, its adapter and its listeners are built only on the first call; later
        // calls just show it again.
        if (removeItemPop == null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_remove_item_num, null);
            // Covers the whole window; the focusable flag passed here is overridden by
            // setFocusable(false) below.
            removeItemPop = new PopupWindow(
                    view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

            Button btnScan = (Button) view.findViewById(R.id.btn_remove_scan);
            RecyclerView rvRemove = (RecyclerView) view.findViewById(R.id.rv_remove);
            mDeleteAdapter = new SendBatchAdapter();
            rvRemove.setAdapter(mDeleteAdapter);
            rvRemove.setLayoutManager(new LinearLayoutManager(getActivity()));
            mDeleteAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    if (view.getId() == R.id.tv_delete_num) {   //删除数据
                        mDeleteAdapter.getData().remove(position);   //删除数据
                        mDeleteAdapter.notifyItemRemoved(position);
                    }
                }
            });

            // Scanning is delegated to the host activity, which must be a SendBatchActivity or the
            // cast fails.
            btnScan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((SendBatchActivity) getActivity()).goScanDelete();
                }
            });

            view.findViewById(R.id.tv_cancel_pop).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    removeItemPop.dismiss();
                }
            });

            view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Confirm applies the removal to the main list and closes the popup.
                    batchRemoveNum();
                }
            });

            removeItemPop.setAnimationStyle(R.style.AnimUp);
            removeItemPop.setFocusable(false);
            removeItemPop.setTouchable(true);
            removeItemPop.setBackgroundDrawable(new BitmapDrawable());
            removeItemPop.setOutsideTouchable(false);
            // Restores full window opacity whenever the popup closes, undoing the dim applied
            // before showing.
            removeItemPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1.0f);
                }
            });
        }
        // Dims the activity window to half opacity behind the popup.
        setBackgroundAlpha(0.5f);
        removeItemPop.showAtLocation(mBtnAddBox, Gravity.BOTTOM, 0, 0);
        if (mDeleteAdapter != null) {
            // Empties the remove list each time the popup opens, so every removal session starts
            // with no entries.
            mDeleteAdapter.getData().clear();
            mDeleteAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Keeps only main-list items whose box number is not one of the remove list's box numbers, then
     * replaces the data in one step and recounts. If the remove list is empty, nothing changes but
     * the popup still closes.
     */
    private void batchRemoveNum() {
        if (mDeleteAdapter.getItemCount() != 0) {   //只有列表有数据
            String deleteNo = getDeleteProductIds();
            List<DProduct> dProductList = new ArrayList<>();
            for (int i = 0; i < mAdapter.getItemCount(); i++) {
                // Keeps an item only if its box number is absent from the comma-split remove
                // string, e.g. main A, B, C with remove B gives "B" and keeps A and C.
                if (!Arrays.asList(deleteNo.split(",")).contains(mAdapter.getItem(i).getBoxNo())) {
                    dProductList.add(mAdapter.getItem(i));
                }
            }
            // Replaces the main list in one step instead of removing rows one at a time.
            mAdapter.setNewData(dProductList);
            setTotalNum();
        }
        removeItemPop.dismiss();
    }

    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        // Alpha applies to the whole activity window, with 1.0 fully opaque and 0.5 half
        // transparent.
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }
}
