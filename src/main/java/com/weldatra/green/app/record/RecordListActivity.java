/*
 * Shows the record menu: onCreate fills a list of icon, label and type entries, hands it to the
 * view to lay out as a grid, then registers a click callback. The view reports only the tapped
 * entry's type number, and the callback maps that number to the activity to open, so the type, not
 * the label or position, decides where a tap goes. The list is filled before the grid call because
 * the view reads it once, while building the tiles.
 */
package com.weldatra.green.app.record;

import android.content.Intent;
import android.os.Bundle;

import com.weldatra.basics.utils.Go;
import com.weldatra.green.R;
import com.weldatra.green.app.mybox.record.AppointmentRecordActivity;
import com.weldatra.green.app.mybox.record.CashRecordActivity;
import com.weldatra.green.app.order.record.OrderRecordsActivity;
import com.weldatra.green.app.record.collect.CollectRecordActivity;
import com.weldatra.green.app.record.delivery.DeliveryRecordActivity;
import com.weldatra.green.app.wallet.WithdrawalRecordActivity;
import com.weldatra.green.entity.RecordImage;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

import java.util.ArrayList;
import java.util.List;

@MVPRouter(modelDelegate = RecordListModel.class, viewDelegate = RecordListView.class)
public class RecordListActivity extends ActivityPresenterDelegate<RecordListModel, RecordListView> {

    /**
     * Filled once by addDatas in onCreate; each entry's third constructor argument is the type
     * number the click callback later receives.
     */
    private List<RecordImage> mRecordImageList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRecordImageList = new ArrayList<>();
        addDatas();
        mViewDelegate.setGridlayoutDatas(mRecordImageList);
        // Registered after the grid is built; the view reads its listener field at click time, so
        // taps on tiles that were already added still reach this callback.
        mViewDelegate.setOnItemClickListener(new RecordListView.ItemClickListener() {
            @Override
            public void onItemClick(int type) {
                Intent intent;
                // Example: the tile created with type 4 opens OrderRecordsActivity. Any number
                // outside 1 to 6 returns without starting anything.
                if (type == 1) {
                    intent = new Intent(RecordListActivity.this, CollectRecordActivity.class);
                } else if (type == 2) {
                    intent = new Intent(RecordListActivity.this, DeliveryRecordActivity.class);
                } else if (type == 3) {
                    intent = new Intent(RecordListActivity.this, WithdrawalRecordActivity.class);
                } else if (type == 4) {
                    intent = new Intent(RecordListActivity.this, OrderRecordsActivity.class);
                } else if (type == 5) {
                    intent = new Intent(RecordListActivity.this, CashRecordActivity.class);
                } else if (type == 6) {
                    intent = new Intent(RecordListActivity.this, AppointmentRecordActivity.class);
                } else {
                    return;
                }
               Go.startActivity(RecordListActivity.this, intent);
            }
        });
    }

    @Override
    public boolean hasFinishAnimation() {
        return false;
    }

    /**
     * 添加数据
     */
    private void addDatas() {
        // The order of these adds is the order of the grid cells; with three columns these three
        // entries fill the first row.
        mRecordImageList.add(new RecordImage(R.drawable.send_goods_record_icon, "发货记录", 1));
        mRecordImageList.add(new RecordImage(R.drawable.receive_goods_record_icon, "收货记录", 2));
        mRecordImageList.add(new RecordImage(R.drawable.pay_records_icon, "支付记录", 4));
    }
}
