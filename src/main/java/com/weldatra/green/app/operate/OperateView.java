/*
 * Lays out operation entries as tiles in a four-column GridLayout, each showing the entry's name
 * and icon. A tap on a tile passes the entry's target class and permission code to the listener
 * set by the activity. Tiles after the first row get extra top spacing, so row layout depends on
 * the column count being set before tiles are built.
 */
package com.weldatra.green.app.operate;

import android.os.Bundle;
import android.support.v7.widget.GridLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.utils.DisplayUtils;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.entity.OperationBean;
import com.weldatra.mvp.view.ViewDelegate;

import java.util.List;

public class OperateView extends ViewDelegate {

    private OnItemClickListener itemClickListener;

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.activity_operator_list_gl)
    GridLayout mRecordListGl;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_operate;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_operate_manager);
    }

    @Override
    protected boolean isSetPageBackgroundColor() {
        return true;
    }

    /**
     * Appends one tile per entry without removing views already in the grid.
     */
    public void setGridlayoutDatas(List<OperationBean> mList){

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Set before any tile is built, since setupRecordItem reads the column count to tell
        // first-row tiles from the rest.
        mRecordListGl.setColumnCount(4);

        for (int index = 0; index < mList.size(); index++) {

            OperationBean bean = mList.get(index);
            View itemView = setupRecordItem(inflater, bean, index);
            mRecordListGl.addView(itemView);
        }
    }

    private View setupRecordItem(LayoutInflater inflater, OperationBean bean, int index) {

        // Inflating against the grid with attachToRoot false gives the view
        // GridLayout.LayoutParams, which the cast below relies on, while adding it is left to the
        // caller.
        View itemView = inflater.inflate(R.layout.layout_record_list_item, mRecordListGl, false);

        TextView nameTv = (TextView) itemView.findViewById(R.id.item_record_list_tv);
        ImageView recordIv = (ImageView) itemView.findViewById(R.id.item_record_list_iv);

        nameTv.setText(bean.getName());
        recordIv.setImageResource(bean.getImage());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after the grid is built is still
                // used; with none set, taps do nothing.
                if(itemClickListener != null){
                    itemClickListener.onItemClick(bean.getJumpClass(),bean.getType());
                }
            }
        });

        // 第一行的item不需要设置顶部距离
        if (index >= mRecordListGl.getColumnCount()) {
            GridLayout.LayoutParams params = (GridLayout.LayoutParams) itemView.getLayoutParams();
            params.topMargin = DisplayUtils.dp2px(getActivity(), 10);
            itemView.setLayoutParams(params);
        }

        return itemView;
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        itemClickListener = listener;
    }

    /**
     * Receives the tapped entry's target activity class and permission code.
     */
    public interface OnItemClickListener{
        void onItemClick(Class<?> clazz, int type);
    }
}
