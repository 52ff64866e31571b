/*
 * Builds the record menu's tiles: setGridlayoutDatas fixes a three-column grid, then inflates one
 * tile per list entry, sets its text and image, and wires its click to pass the entry's type to
 * the listener stored by setOnItemClickListener. Tiles below the first row get a top margin so the
 * rows are spaced apart.
 */
package com.weldatra.green.app.record;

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
import com.weldatra.green.entity.RecordImage;
import com.weldatra.mvp.view.ViewDelegate;

import java.util.List;

public class RecordListView extends ViewDelegate {
    @BindView(R.id.activity_record_list_gl)
    GridLayout mRecordListGl;
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    /**
     * May be null; tile clicks are ignored until setOnItemClickListener stores a listener.
     */
    private ItemClickListener itemClickListener;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_record_list;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_record_list);
    }

    @Override
    protected boolean isSetPageBackgroundColor() {
        return true;
    }

    /**
     * 设置gridlayout
     */
    public void setGridlayoutDatas(List<RecordImage> listDatas) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Set before any child is added, because setupRecordItem reads the column count to decide
        // which tiles start a new row.
        mRecordListGl.setColumnCount(3);
        for (int i = 0; i < listDatas.size(); i++) {
            RecordImage item = listDatas.get(i);
            // Children are appended without removing existing ones, so each call adds more tiles
            // to the grid.
            mRecordListGl.addView(setupRecordItem(inflater, item, i));
        }
    }

    /**
     * 设置记录展示项
     */
    private View setupRecordItem(LayoutInflater inflater, final RecordImage item, int position) {
        // Passing the grid as parent with attach set to false gives the tile
        // GridLayout.LayoutParams, which the cast further down relies on; the caller adds the tile
        // to the grid itself.
        View itemView = inflater.inflate(R.layout.layout_record_list_item, mRecordListGl, false);
        TextView tv = (TextView) itemView.findViewById(R.id.item_record_list_tv);
        ImageView iv = (ImageView) itemView.findViewById(R.id.item_record_list_iv);
        tv.setText(item.getName());
        iv.setImageResource(item.getImage());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item.getType());
                }
            }
        });

        // Positions 0 to 2 sit in the first row; from position 3 on, each tile gets a 10 dp top
        // margin, so a fourth entry would start a second row spaced away from the first.
        if(position >= mRecordListGl.getColumnCount()) {
            GridLayout.LayoutParams params = (GridLayout.LayoutParams) itemView.getLayoutParams();
            params.topMargin = DisplayUtils.dp2px(getActivity(), 10);
            itemView.setLayoutParams(params);
        }

        return itemView;
    }

    public interface ItemClickListener {
        void onItemClick(int type);
    }

    public void setOnItemClickListener(final ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
