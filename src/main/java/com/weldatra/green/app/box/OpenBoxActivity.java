/*
 * Unlocks a box: the user asks LockManager for the lock number, then that number and an optional
 * open code go to the server, and the lock is opened only when the reply allows it. LockManager's
 * callback writes the reported number into OpenBoxView's lock field, and toOpenBox reads the
 * number back from that field, calls BoxModel.reqOpenBox and, on an allowing reply, tells the same
 * manager to open it. setupLockManager runs in onCreate before any click can reach the get-lock
 * button, which calls the manager directly, and onDestroy releases the manager and clears it.
 */
package com.weldatra.green.app.box;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.weldatra.green.R;
import com.weldatra.green.entity.DOpenBox;
import com.weldatra.green.utils.KeyboardUtils;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.ToastUtils;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;
import com.qhwl.usbhidlock.LockManager;

/**
 * 开箱解锁
 */
@MVPRouter(modelDelegate = BoxModel.class, viewDelegate = OpenBoxView.class)
public class OpenBoxActivity extends ActivityPresenterDelegate<BoxModel, OpenBoxView> implements View.OnClickListener {

    public static final int ONE_CAPTURE_REQUEST = 101;
    private static final String TAG = OpenBoxActivity.class.getSimpleName();
    /**
     * Owned by this activity: created in setupLockManager, then released, detached from its
     * callback and set to null in onDestroy.
     */
    private LockManager lockManager = null;
    /**
     * Holds the last number the callback reported, but the open flow reads the text field instead,
     * so a number the user edits in the field takes precedence over this value.
     */
    private String lockNo = null;

    private void initListener() {
        mViewDelegate.setOnClickListener(this, R.id.btn_get_lock_no);
        mViewDelegate.setOnClickListener(this, R.id.btn_open_box);
    }

    /**
     * setup 锁接口
     */
    private void setupLockManager() {
        lockManager = new LockManager();
        lockManager.init(this);
        lockManager.setLockCallback(new LockManager.LockCallback() {

            @Override
            public void onLockNo(String lockNo) {
                updateLockNo(lockNo);
            }

            @Override
            public void onMessage(String msg) {
                ToastUtils.showCommonToastFromBottom(OpenBoxActivity.this, msg);
            }
        });
    }

    /**
     * 开箱
     */
    private void toOpenBox() {
        // Repeats the check made in onClick so this method also refuses an empty lock number when
        // reached by another path.
        if (TextUtils.isEmpty(mViewDelegate.getLockNo())) {
            ToastUtils.showCommonToastFromBottom(this, "请先将手机连接锁心，获取锁编号");
            return;
        }

        // An empty code is still sent, as an empty string, so the request always carries the
        // openBoxCode field.
        String openBoxCode = TextUtils.isEmpty(mViewDelegate.getOpenBoxCode()) ? "" : mViewDelegate.getOpenBoxCode();

        final String requestedLockNo = mViewDelegate.getLockNo();
        mModelDelegate.reqOpenBox(this, requestedLockNo, openBoxCode, new OnResultListener<DOpenBox>() {

            @Override
            public void onResult(DOpenBox result) {

                // The lock opens only when the server reply has canOpen set, and only the lock
                // number the server was asked about; after onDestroy there is no lock manager.
                if (result.canOpen) {
                    if (lockManager != null)
                        lockManager.openLock(requestedLockNo);
                } else
                    ToastUtils.showCommonToastFromBottom(OpenBoxActivity.this, "开锁失败");
            }

            @Override
            public void onFailed(String msg) {
                ToastUtils.showCommonToastFromBottom(OpenBoxActivity.this, msg);
            }
        });
    }

    private void updateLockNo(String lockNo) {
        this.lockNo = lockNo;
        // A null number from the callback becomes an empty string, so the field is cleared rather
        // than given null.
        mViewDelegate.mEtLockNo.setText(TextUtils.isEmpty(this.lockNo) ? "" : this.lockNo);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_lock_no:
                // The number is not returned here; it appears in the field only when the
                // callback's onLockNo fires.
                lockManager.requestLockNo();
                break;
            case R.id.btn_open_box:
                if (TextUtils.isEmpty(mViewDelegate.getLockNo())) {
                    ToastUtils.showCommonToastFromBottom(this, "请先获取锁号");
                    return;
                }
                toOpenBox();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupLockManager();
        initListener();


    }

    @Override
    protected void onDestroy() {
        // The callback is detached after release, and nulling the field afterwards makes a reply
        // that arrives later skip openLock.
        if (lockManager != null) {
            lockManager.release();
            lockManager.setLockCallback((LockManager.LockCallback) null);
            lockManager = null;
        }
        KeyboardUtils.hideKeyboard(this);
        super.onDestroy();
    }

}
