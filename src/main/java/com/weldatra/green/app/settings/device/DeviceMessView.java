/*
 * Fills the device detail screen. initWidget sets a white background and a navigation bar with a
 * back button and the device title. refreshPageDatas writes a Device's name and id, then switches
 * between a connected layout (battery row shown, unbind button hidden) and a disconnected one (the
 * reverse).
 */
package com.weldatra.green.app.settings.device;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.utils.SpUtils;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.entity.Device;
import com.weldatra.mvp.view.ViewDelegate;

/**
 * 设备详情页面
 */
public class DeviceMessView extends ViewDelegate {

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;//导航栏
    @BindView(R.id.tv_device_state)
    TextView mTvDeviceState;//连接状态
    @BindView(R.id.tv_device_name)
    TextView mTvDeviceName;//设备名称
    @BindView(R.id.tv_device_id)
    TextView mTvDeviceId;//设备id
    @BindView(R.id.btn_unbind)
    Button mBtnUnbind;//解绑按钮
    @BindView(R.id.activity_device_mess_electric_quantity_tv)
    TextView mElectricQuantityTv;//电量
    @BindView(R.id.activity_device_mess_electric_quantity_rl)
    RelativeLayout mElectricQuantityRl;//电量栏控件


    @Override
    protected boolean isSetPageBackgroundColor() {
        return false;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_device_mess;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {

        // The white background is set here directly, and isSetPageBackgroundColor returns false
        // for this page.
        setPageBackgroundColorWhite();

        setNavigationBarBasicStyleWithBack(mNavigationBar,R.string.title_device);

    }

    /**
     * 刷新页面
     * 根据传过来的不通过的设备数据，分别置视图为已连接与未连接
     * @param device
     */
    public void refreshPageDatas(final Device device){

        mTvDeviceName.setText(device.getName());

        // The id is turned into text with String.valueOf, so a device id of 42 shows as "42".
        mTvDeviceId.setText(String.valueOf(device.getId()));

        if (device.isConnected()) {

            mTvDeviceState.setText("已连接");

            mBtnUnbind.setVisibility(View.GONE);

            mElectricQuantityRl.setVisibility(View.VISIBLE);

            // The battery level is read from the shared preference key "power", not from the
            // Device object, so it shows the last stored value. A stored 80 is shown as "80%".
            int value = SpUtils.getInt(getActivity(), "power");

            //设备电量
            mElectricQuantityTv.setText(value + "%");

        } else {

            mTvDeviceState.setText("未连接");

            // Only a disconnected device shows the unbind button, and its battery row is hidden.
            mBtnUnbind.setVisibility(View.VISIBLE);

            mElectricQuantityRl.setVisibility(View.GONE);
        }
    }
}
