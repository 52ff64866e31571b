/*
 * Renders the station-list screen: the root layout, a navigation bar with back and title, and one
 * row per station. Each row takes its layout from the RVItemLayout annotation and is filled from
 * the station's name, address and formatted distance.
 */
package com.weldatra.green.app.netstation;

import android.support.annotation.NonNull;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.entity.NetStation;
import com.weldatra.green.utils.FormatUtils;
import com.weldatra.mvp.rv.RVItemLayout;
import com.weldatra.mvp.rv.RVViewDelegate;
import com.weldatra.mvp.rv.RVViewHolder;

@RVItemLayout(itemLayout = R.layout.adapter_item_netstation)
public class NetStationView extends RVViewDelegate<NetStation> {

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_net_station;
    }

    @Override
    public void initRVViews() {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_selected_net_station);
    }

    @Override
    public void onBindView(@NonNull RVViewHolder holder, NetStation data, int position) {

        // The three text views are looked up through the holder on every bind.
        TextView textViewName = (TextView) holder.getViewById(R.id.tv_station_name);
        TextView textViewAddress = (TextView) holder.getViewById(R.id.tv_station_address);
        TextView textViewDistance = (TextView) holder.getViewById(R.id.tv_station_distance);

        textViewName.setText(data.name);
        textViewAddress.setText(data.address);
        // Distance is shown through FormatUtils.formatDistance rather than as the raw number.
        textViewDistance.setText(FormatUtils.formatDistance(data.distance));

    }

    /**
     * Rows hold only text, so the quick-scroll image pause and resume hooks have nothing to do.
     */
    @Override
    public void recyclerViewStartQuickScrollNeedPauseLoadImages() {

    }

    @Override
    public void recyclerViewStopQuickScrollNeedResumeLoadImages() {

    }
}
