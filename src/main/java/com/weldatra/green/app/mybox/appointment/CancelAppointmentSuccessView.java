/*
 * Lays out the cancellation-success screen by binding the navigation bar and five text views.
 * initWidget sets the back-style title, and refreshView fills the fields from a
 * SubscribeNetStation plus the cached account name.
 */
package com.weldatra.green.app.mybox.appointment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.entity.SubscribeNetStation;
import com.weldatra.green.utils.CacheDataManager;
import com.weldatra.green.utils.DateUtils;
import com.weldatra.mvp.view.ViewDelegate;

import java.util.Date;

public class CancelAppointmentSuccessView extends ViewDelegate {
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    @BindView(R.id.cancel_appointment_success_time_tv)
    TextView mTimeTv;
    @BindView(R.id.cancel_appointment_success_order_tv)
    TextView mOrderTv;
    @BindView(R.id.cancel_appointment_success_user_name_tv)
    TextView mNameTv;
    @BindView(R.id.cancel_appointment_success_contact_tv)
    TextView mContactTv;
    @BindView(R.id.cancel_appointment_success_address_tv)
    TextView mAddressTv;

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_cancel_appointment);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_cancel_appointment_success;
    }

    public void refreshView(SubscribeNetStation subscribeNetStation) {
        // The time shown is the moment the screen is drawn, not a time carried by the station.
        mTimeTv.setText(DateUtils.dateFormat(new Date()));
        mOrderTv.setText(subscribeNetStation.getOrderNo());
        // The user name comes from the cached account, not from the station object.
        mNameTv.setText(CacheDataManager.getInstance().getAccountInfo().getName());
        mContactTv.setText(subscribeNetStation.getContact());

        String addressStr;

        // The name and address are joined with no separator, for example "A" and "B" give "AB".
        // When the address is null or empty, only the name is shown.
        if (TextUtils.isEmpty(subscribeNetStation.getAddress())) {
            addressStr = subscribeNetStation.getName();
        } else {
            addressStr = subscribeNetStation.getName() + subscribeNetStation.getAddress();
        }

        mAddressTv.setText(addressStr);
    }
}
