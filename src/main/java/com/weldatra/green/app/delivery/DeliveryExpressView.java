/*
 * Drives the express delivery screen: a pull-to-refresh order list, a Bluetooth monitor status
 * panel, and a slide control that closes the activity. The list and the status panel take turns
 * being visible. The changeTo methods and refreshRecyclerView decide which of the two shows and
 * which ConnectState the panel reports. Orders enter only through refreshRecyclerView, which
 * copies them into the inner adapter. Taps on each row's message and phone icons are forwarded to
 * the listener set through setOnItemFunctionClickListener. The refresh and reconnect listeners are
 * handed straight to their widgets.
 */
package com.weldatra.green.app.delivery;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.weldatra.bluetooth.BleConnectView;
import com.weldatra.bluetooth.ConnectState;
import com.weldatra.green.R;
import com.weldatra.green.entity.DeliveryOrderInfo;
import com.weldatra.green.view.SlideToUnlockView;
import com.weldatra.mvp.rv.OnRVItemClickListener;
import com.weldatra.mvp.rv.RVViewHolder;
import com.weldatra.mvp.view.ViewDelegate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DeliveryExpressView extends ViewDelegate {


    private View mMenuBack;

    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView;

    @BindView(R.id.delivery_express_monitor_header_container)
    RelativeLayout mHeaderView;

    @BindView(R.id.delivery_express_monitor_status_container)
    BleConnectView mBleMonitorStatusContainer;

    /**
     * Callbacks for a row's message and phone icons. Each receives the bound order, its adapter
     * position at bind time, and the tapped view.
     */
    interface ItemFunctionClickListener {
        void onMessageClick(DeliveryOrderInfo order, int position, View v);

        void onPhoneClick(DeliveryOrderInfo order, int position, View v);
    }

    @BindView(R.id.delivery_express_monitor_container)
    LinearLayout mMonitorContainer;
    @BindView(R.id.tv_delivery_express_monitor_box_count)
    TextView mMonitorBoxCount;
    @BindView(R.id.delivery_express_tv_emergency)
    TextView mTvEmergency;

    @BindView(R.id.slide_delivery_express_finish)
    SlideToUnlockView mSlideToUnlockView;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_delivery_express;
    }

    private OrderAdapter mAdapter;
    private ItemFunctionClickListener onItemFunctionClickListener;

    @Override
    public void initWidget(Bundle savedInstanceState) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        mAdapter = new OrderAdapter();
        mRecyclerView.setAdapter(mAdapter);

        // Pull-to-refresh stays available while load-more is switched off, so the list is reloaded
        // only by pulling from the top.
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setArrowImageView(R.drawable.ic_arrow_pull);

        // The screen starts with the list hidden and the status panel showing the CONNECT state
        // until orders arrive.
        changeToConnectStatus(false);


        // Sliding to the end closes the screen
        mSlideToUnlockView.setCallBack(new SlideToUnlockView.CallBack() {

            @Override
            public void onSlide(int process) {

            }

            // Only reaching the end of the slide matters; it finishes the host activity, and
            // intermediate progress in onSlide is ignored.
            @Override
            public void onUnlock() {

                getActivity().finish();
            }
        });

    }

    public void setLoadingListener(XRecyclerView.LoadingListener listener) {
        mRecyclerView.setLoadingListener(listener);
    }

    public void setOnItemFunctionClickListener(ItemFunctionClickListener listener) {
        this.onItemFunctionClickListener = listener;
    }

    /**
     * Always sets the panel to CONNECT. The argument only picks which element is visible: true
     * shows the list and hides the panel, false does the reverse.
     */
    public void changeToConnectStatus(boolean isConnectHot) {
        mBleMonitorStatusContainer.setConnectState(ConnectState.CONNECT);
        if (isConnectHot) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mBleMonitorStatusContainer.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mBleMonitorStatusContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the list and shows the panel in the RECONNECT state.
     */
    public void changeToReConnectStatus(boolean isConnectHot) {
        mBleMonitorStatusContainer.setConnectState(ConnectState.RECONNECT);
        mRecyclerView.setVisibility(View.GONE);
        mBleMonitorStatusContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the list and shows the panel in the NOT_CONNECT state.
     */
    public void changeToUnConnectedStatus(boolean isConnectHot) {
        mBleMonitorStatusContainer.setConnectState(ConnectState.NOT_CONNECT);
        mRecyclerView.setVisibility(View.GONE);
        mBleMonitorStatusContainer.setVisibility(View.VISIBLE);
    }

    public void setOnMonitorReconnectListener(BleConnectView.OnReconnectListener listener) {
        mBleMonitorStatusContainer.setOnReconnectListener(listener);
    }

    /**
     * Adapter with a single view type over its own orders list. Each row inflates
     * adapter_item_delivering and looks up its child views by id through RVViewHolder.
     */
    private class OrderAdapter extends RecyclerView.Adapter {

        /**
         * Shows only the hour, minute and second of the delivery time, in the device's default
         * time zone, and drops the date.
         */
        private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);

        List<DeliveryOrderInfo> orders = new ArrayList<>();
        private OnRVItemClickListener<DeliveryOrderInfo> itemClickListener;

        /**
         * Replaces the contents of the adapter's own list rather than keeping the caller's list,
         * so later changes to the caller's list do not appear until the next call. A null argument
         * would throw in addAll.
         */
        public void setOrders(List<DeliveryOrderInfo> orders) {
            this.orders.clear();
            this.orders.addAll(orders);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return orders == null ? 0 : orders.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            RVViewHolder viewHolder = (RVViewHolder) holder;
            bindViewHolder(viewHolder, position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return inflateViewHolder(parent, viewType);
        }

        @NonNull
        public RVViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_delivering, parent, false);
            return new RVViewHolder(itemView);
        }

        public void bindViewHolder(@NonNull RVViewHolder holder, int position) {

            // Row listeners capture this order and this position at bind time.
            final DeliveryOrderInfo orderInfo = orders.get(position);
            fillItemViews(holder, orderInfo, position);

            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onRecyclerViewItemClick(orderInfo, position);
                    }
                });
            }
        }

        public void fillItemViews(@NonNull RVViewHolder holder, DeliveryOrderInfo order, int position) {
            ((TextView) holder.getViewById(R.id.item_delivering_tv_box_order)).
                    setText(String.valueOf("ID: " + order.orderNo));
            ((TextView) holder.getViewById(R.id.tv_receiver)).setText(order.receiverMobile);
            TextView packageTimeView = (TextView) holder.getViewById(R.id.tv_package_time);
            // new Date(long) reads deliveryTime as milliseconds since the epoch, so a value given
            // in seconds would show a time near the start of 1970.
            Date date = new Date(order.deliveryTime);
            packageTimeView.setText(timeFormat.format(date));
            ((TextView) holder.getViewById(R.id.tv_package_status)).setText(order.state);
            // Click listeners are set again on every bind because holders are recycled, and each
            // bind captures that row's own order and position.
            final DeliveryOrderInfo orderInfo = order;
            ((ImageView) holder.getViewById(R.id.item_delivering_iv_message)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is checked at click time, so rows bound before
                    // setOnItemFunctionClickListener still forward taps once it is set.
                    if (onItemFunctionClickListener != null) {
                        onItemFunctionClickListener.onMessageClick(orderInfo, position, v);
                    }
                }
            });

            ((ImageView) holder.getViewById(R.id.item_delivering_iv_phone)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemFunctionClickListener != null) {
                        onItemFunctionClickListener.onPhoneClick(orderInfo, position, v);
                    }
                }
            });
        }

    }


    /**
     * Updates the adapter, the count label and the visibility together. For example, 3 orders set
     * the count to "3", scroll to index 2 and show the list; 0 orders show the panel in CONNECT
     * instead. orders must not be null, since size() is called on it.
     */
    public void refreshRecyclerView(List<DeliveryOrderInfo> orders) {
        mBleMonitorStatusContainer.setConnectState(ConnectState.CONNECT);
        mAdapter.setOrders(orders);
        mMonitorBoxCount.setText(String.valueOf(orders.size()));
        mRecyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
        if (orders.size() == 0) {
            changeToConnectStatus(false);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mBleMonitorStatusContainer.setVisibility(View.GONE);
        }
    }

}
