/*
 * Collects distinct RFID tag codes from the shared RfidReader singleton into mRfids, which backs
 * the list view and becomes the result. The scan button starts or stops inventory depending on the
 * reader's isReading state, with this activity as the tag listener. onTagRead then adds codes not
 * yet seen and refreshes the list and the count. Finishing through btn_done, or destroying the
 * activity, stops inventory.
 */
package com.weldatra.green.app.rfid;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.weldatra.device.rfid.RfidReader;
import com.weldatra.green.R;

import java.util.ArrayList;

/**
 * Reads box tags with the handheld's RFID reader: btn_scan starts and stops reading, each tag heard
 * is listed once, and btn_done returns them as the ArrayList extra "rfids" (RESULT_OK).
 */
public class RfidActivity extends AppCompatActivity implements View.OnClickListener, RfidReader.TagListener {

    /**
     * Holds each tag once, in the order first heard; the contains check makes duplicate detection
     * linear in the list size.
     */
    private final ArrayList<String> mRfids = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private TextView mTvCount;
    private Button mBtnScan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rfid);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mRfids);
        ((ListView) findViewById(R.id.lv_rfid)).setAdapter(mAdapter);
        mTvCount = (TextView) findViewById(R.id.tv_rfid_count);
        mBtnScan = (Button) findViewById(R.id.btn_scan);
        mBtnScan.setOnClickListener(this);
        findViewById(R.id.btn_done).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        RfidReader reader = RfidReader.getInstance();
        if (v.getId() == R.id.btn_scan) {
            if (reader.isReading()) {
                reader.stopInventory();
                mBtnScan.setText("开始读取");
            } else {
                reader.startInventory(this);
                mBtnScan.setText("停止读取");
            }
        } else if (v.getId() == R.id.btn_done) {
            reader.stopInventory();
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("rfids", mRfids));
            finish();
        }
    }

    @Override
    public void onTagRead(String epc) {
        // A tag heard again is ignored, so the count shown always equals the list size.
        if (!mRfids.contains(epc)) {
            mRfids.add(epc);
            mAdapter.notifyDataSetChanged();
            mTvCount.setText("已读取" + mRfids.size() + "个标签");
        }
    }

    @Override
    protected void onDestroy() {
        RfidReader.getInstance().stopInventory();
        super.onDestroy();
    }
}
