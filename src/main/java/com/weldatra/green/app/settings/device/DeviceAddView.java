/*
 * Renders the add-device screen: a navigation bar, a hint line, one row per Device, and loading,
 * error and empty viewports laid over the recycler view. The activity calls registerLoader before
 * any show* method and unRegisterLoader on destroy. Each show* method switches the viewport
 * through the shared LoadingHelper, and the hint line is hidden only for the empty and error
 * states. onBindView turns each device's add status into the row's label, icon and progress bar.
 */
package com.weldatra.green.app.settings.device;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.entity.Device;
import com.weldatra.green.view.loader.ViewportEmpty;
import com.weldatra.green.view.loader.ViewportError;
import com.weldatra.green.view.loader.ViewportLoading;
import com.weldatra.loader.Loader;
import com.weldatra.loader.LoadingHelper;
import com.weldatra.mvp.rv.RVItemLayout;
import com.weldatra.mvp.rv.RVViewDelegate;
import com.weldatra.mvp.rv.RVViewHolder;

@RVItemLayout(itemLayout = R.layout.adapter_item_device_add)
public class DeviceAddView extends RVViewDelegate<Device> {

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.activity_device_add_hint_tv)
    TextView mDeviceAddHintTv;// 添加提示

    @Override
    protected boolean isSetPageBackgroundColor() {
        return false;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_device_add;
    }

    @Override
    public void initRVViews() {
        setPageBackgroundColorWhite();
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_device_add);
    }

    @Override
    public void onBindView(@NonNull RVViewHolder holder, Device data, int index) {
        final TextView textName = holder.getViewById(R.id.adapter_item_device_add_id_tv);
        final TextView textConnection = holder.getViewById(R.id.adapter_item_device_add_connection_tv);
        final ImageView imgIconConnection = holder.getViewById(R.id.adapter_item_device_add_connection_iv);
        final ProgressBar pbConnectPb = holder.getViewById(R.id.adapter_item_device_add_connect_pb);

        textName.setText(data.getName());
        // Status 1 shows "已添加" with the icon, and 2 shows "添加中" with the progress bar. Any other
        // value, including 3, shows "点击添加" with neither. Every branch sets both visibilities,
        // because recycled rows keep the previous row's state.
        if (data.getAddStatus() == 1) {
            textConnection.setText("已添加");
            imgIconConnection.setVisibility(View.VISIBLE);
            pbConnectPb.setVisibility(View.INVISIBLE);
        } else if (data.getAddStatus() == 2) {
            textConnection.setText("添加中");
            imgIconConnection.setVisibility(View.INVISIBLE);
            pbConnectPb.setVisibility(View.VISIBLE);
        } else {
            textConnection.setText("点击添加");
            imgIconConnection.setVisibility(View.INVISIBLE);
            pbConnectPb.setVisibility(View.INVISIBLE);
        }
    }

    private ViewportEmpty mEmptyStatus;
    private ViewportError mErrorStatus;

    /**
     * Loading is the default, so the list stays covered until a show method replaces it. The error
     * and empty viewports are kept in fields because their texts are set later.
     */
    public void registerLoader() {
        mErrorStatus = new ViewportError();
        mEmptyStatus = new ViewportEmpty();

        Loader loader = new Loader.Builder(mXRecyclerView)
                .addViewport(new ViewportLoading())
                .addViewport(mErrorStatus)
                .addViewport(mEmptyStatus)
                .setDefaultViewport(ViewportLoading.class)
                .build();

        LoadingHelper.getHelper().register(mXRecyclerView, loader);
    }

    public void unRegisterLoader() {
        LoadingHelper.getHelper().unRegister(mXRecyclerView);
    }

    @Override
    public void recyclerViewStartQuickScrollNeedPauseLoadImages() {

    }

    @Override
    public void recyclerViewStopQuickScrollNeedResumeLoadImages() {

    }

    public void showLoadingViewport() {
        mDeviceAddHintTv.setVisibility(View.VISIBLE);
        LoadingHelper.getHelper().showViewport(mXRecyclerView, ViewportLoading.class);
    }

    public void showErrorViewport(String errorText) {
        mDeviceAddHintTv.setVisibility(View.GONE);
        LoadingHelper.getHelper().showViewport(mXRecyclerView, ViewportError.class);
        // The text goes onto the viewport instance that registerLoader created.
        mErrorStatus.setErrorText(errorText);
    }

    public void showSuccessViewport() {
        mDeviceAddHintTv.setVisibility(View.VISIBLE);
        // showSuccess removes the overlay, so the recycler rows themselves become visible.
        LoadingHelper.getHelper().showSuccess(mXRecyclerView);
    }

    /**
     * 展示空界面
     */
    public void showEmptyViewport() {
        mDeviceAddHintTv.setVisibility(View.GONE);
        LoadingHelper.getHelper().showViewport(mXRecyclerView, ViewportEmpty.class);
        mEmptyStatus.setEmptyText("未搜索到设备");
    }
}
