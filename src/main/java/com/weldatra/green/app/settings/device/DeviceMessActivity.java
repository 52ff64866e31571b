/*
 * Shows one device's details and lets the user unbind it from the server. onCreate reads the
 * Parcelable "device" extra, fills the page and routes the unbind button to onClick, which opens a
 * yes/no dialog naming the device. Choosing "是" sends the unbind request by device id. On success
 * a toast appears and the screen closes. On failure only the error toast appears and the screen
 * stays open.
 */
package com.weldatra.green.app.settings.device;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.View;

import com.weldatra.green.R;
import com.weldatra.green.dialog.MoonBoxAlertSpannableDialog;
import com.weldatra.green.entity.Device;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.ToastUtils;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

/**
 * ---- 设备信息 ----
 */
@MVPRouter(modelDelegate = DeviceMessModel.class, viewDelegate = DeviceMessView.class)
public class DeviceMessActivity extends ActivityPresenterDelegate<DeviceMessModel, DeviceMessView> implements View.OnClickListener {

    private Device mDevice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDevice = getIntent().getParcelableExtra("device");

        mViewDelegate.setOnClickListener(this, R.id.btn_unbind);
        mViewDelegate.refreshPageDatas(mDevice);
    }

    private void showUnBindDialog() {
        String deviceName = mDevice.getName();
        SpannableStringBuilder builder = new SpannableStringBuilder();

        SpannableString message = new SpannableString("是否确定与设备");
        builder.append(message);

        SpannableString uderlineString = new SpannableString(deviceName);
        // Underlines the whole name between the two plain fragments. For "QHIOT01" the dialog
        // reads "是否确定与设备QHIOT01解绑", with only "QHIOT01" underlined.
        uderlineString.setSpan(new UnderlineSpan(), 0, deviceName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(uderlineString);

        SpannableString message2 = new SpannableString("解绑");
        builder.append(message2);

        new MoonBoxAlertSpannableDialog.AlertBuilder()
                .setContent(builder)
                .setCancelButton("否", null)
                .setOkButton("是", new MoonBoxAlertSpannableDialog.AlertButtonListener() {
                    @Override
                    public void onClick(DialogFragment dialogFragment, View view) {
                        unBind();
                    }
                }).build()
                .show(getSupportFragmentManager(), "MoonBoxAlertDialog");
    }

    /**
     * 设备解绑
     */
    private void unBind() {
        // The request uses the device's server id, and the reply arrives in onResult, which
        // forwards to onSuccess.
        mModelDelegate.reqUnBindDevice(this, mDevice.getId(), new OnResultListener<SuccessNoneBean>() {
            @Override
            public void onResult(SuccessNoneBean successNoneBean) {
                onSuccess(successNoneBean);
            }

            public void onSuccess(SuccessNoneBean data) {
                ToastUtils.showCommonToastFromBottom(DeviceMessActivity.this, "解绑成功！");
                finish();
            }

            @Override
            public void onFailed(String errorMessage) {
                ToastUtils.showCommonToastFromBottom(DeviceMessActivity.this, errorMessage);
            }
        });
    }

    @Override
    public void onClick(View v) {
        showUnBindDialog();
    }
}
