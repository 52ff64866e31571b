/*
 * Fills an item_menu_func row for each MenuFuncBean with its title and unselected icon. A click on
 * the row's ll_send_product view reports the item's type string to the listener set through
 * setOnFunctionClickListener.
 */
package com.weldatra.green.app.main;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldatra.green.R;
import com.weldatra.green.entity.MenuFuncBean;

public class FunctionAdapter extends BaseQuickAdapter<MenuFuncBean, BaseViewHolder> {
    /**
     * Must be set before any row is clicked, because the click handler calls it without a null
     * check.
     */
    private OnFunctionClickListener listener;

    public FunctionAdapter() {
        super(R.layout.item_menu_func);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MenuFuncBean item) {
        helper.setText(R.id.tv_title_function, item.getTitle());
        helper.setImageResource(R.id.iv_function, item.getUnSelectRes());
        helper.getView(R.id.ll_send_product).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the item's type string rather than its position, so the receiver does
                // not depend on list order.
                listener.onFunctionClick(item.getType());
            }
        });
    }

    public void setOnFunctionClickListener(OnFunctionClickListener listener) {
        this.listener = listener;
    }


    public interface OnFunctionClickListener {
        void onFunctionClick(String type);
    }
}
