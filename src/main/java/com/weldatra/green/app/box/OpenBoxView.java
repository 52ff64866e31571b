/*
 * View side of the unlock screen: supplies the layout, sets a titled navigation bar with a back
 * button, and exposes the lock number and open code fields as strings read straight from their
 * EditTexts.
 */
package com.weldatra.green.app.box;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.mvp.view.ViewDelegate;

/**
 * 开箱解锁
 *
 */
public class OpenBoxView extends ViewDelegate {

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    /**
     * Package-visible so OpenBoxActivity can write the reported lock number into it directly.
     */
    @BindView(R.id.et_lock_no)
    EditText mEtLockNo;
    @BindView(R.id.btn_get_lock_no)
    Button mBtnLockNo;
    @BindView(R.id.et_open_box_code)
    EditText mEtOpenBoxCode;
    @BindView(R.id.btn_open_box)
    Button mBtnOpenBox;

    /**
     * Returns the raw text, untrimmed, so a field holding only spaces passes the emptiness checks
     * as a lock number.
     */
    public String getLockNo() {
        return mEtLockNo.getText().toString();
    }

    public String getOpenBoxCode() {
        return mEtOpenBoxCode.getText().toString();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_open_box;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_open_box);
    }

}
