/*
 * Lays out the delivery option screen and builds its navigation bar: a back-style bar with the
 * options title, plus a record icon that is created in code and added on the right with a 15 dp
 * margin. Because the icon is not bound from the layout, it exists only after initWidget. Its
 * click listener is attached through setNavigationBarRightIvClick.
 */
package com.weldatra.green.app.delivery;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.weldatra.basics.utils.DisplayUtils;
import com.weldatra.basics.view.alpha.AlphaImageView;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.mvp.view.ViewDelegate;

public class DeliveryOptionView extends ViewDelegate {

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    @BindView(R.id.delivery_option_directly_ll)
    LinearLayout mDirectlyLl;

    @BindView(R.id.delivery_option_instead_ll)
    LinearLayout mInsteadLl;

    private AlphaImageView mNavigationBarRightIv;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_delivery_option;
    }


    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_delivery_options);
        // The icon is created here rather than bound, which is why it has no BindView annotation
        // and the binding class never touches it.
        mNavigationBarRightIv = new AlphaImageView(getActivity());
        mNavigationBarRightIv.setImageResource(R.drawable.icon_record);
        mNavigationBar.addItemInRightWithRightMargin(mNavigationBarRightIv, DisplayUtils.dp2px(getActivity(), 15));

    }

    public void setNavigationBarRightIvClick(View.OnClickListener listener) {
        // A listener passed before initWidget has run is dropped rather than stored for later.
        if (mNavigationBarRightIv != null) {
            mNavigationBarRightIv.setOnClickListener(listener);
        }
    }
}
