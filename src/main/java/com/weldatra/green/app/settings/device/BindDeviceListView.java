package com.weldatra.green.app.settings.device;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.utils.DisplayUtils;
import com.weldatra.basics.utils.SpUtils;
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
import com.weldatra.mvp.rv.decoration.RecyclerViewLinearDivider;

/**
 * Each device row is inflated from the item layout named in this annotation.
 */
@RVItemLayout(itemLayout = R.layout.adapter_item_device)
public class BindDeviceListView extends RVViewDelegate<Device> {
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    @BindView(R.id.activity_bind_device_list_add_btn)
    Button mBindDeviceListAddBtn;

    @BindView(R.id.activity_bind_device_list_empty_ll)
    LinearLayout mBindDeviceListEmptyLl;

    @BindView(R.id.activity_bind_device_list_not_empty_rl)
    RelativeLayout mBindDeviceListNotEmptyRl;

    /**
     * Lives in the header inflated in initRVViews, so it is looked up by hand instead of being
     * bound; it is null until then.
     */
    private TextView mTvDeviceNumber;
    /**
     * Kept as a field so showErrorViewport can set its text; created in registerLoader.
     */
    private ViewportError mErrorStatus;
    private ViewportEmpty mEmptyStatus;


    @Override
    public int getRootLayoutId() {
        return R.layout.activity_bind_device_list;
    }


    @Override
    protected boolean isSetPageBackgroundColor() {
        //在initRVViews里自己设置页面背景色
        return false;
    }

    @Override
    public void initRVViews() {
        // Sets the white background itself, then the navigation bar, then a header whose count
        // text is kept for setDeviceNumber, then a 1dp divider between rows with none before the
        // first row or after the last.
        setPageBackgroundColorWhite();
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_device);
        //添加头部
        View headerBindDeviceView = LayoutInflater.from(getActivity()).inflate(R.layout.header_bind_device_number,mXRecyclerView,false);
        //获取视图id
         mTvDeviceNumber = (TextView) headerBindDeviceView.findViewById(R.id.tv_device_number);
        //添加头部视图
        mXRecyclerView.addHeaderView(headerBindDeviceView);

        //添加分割线
        mXRecyclerView.addItemDecoration(
                new RecyclerViewLinearDivider.Builder(getActivity())
                        .hasStartDivider(false)
                        .hasEndDivider(false)
                        .dividerColor(R.color.pageBackgroundColor)
                        .dividerSize(DisplayUtils.dp2px(getActivity(),1))
                        .build());
    }


    @Override
    public void onBindView(@NonNull RVViewHolder viewHolder, Device data, int position) {
        //设备id
        TextView mTvDeviceId = viewHolder.getViewById(R.id.tv_device_id);
        mTvDeviceId.setText(String.valueOf(data.getName()));
        TextView mDeviceElectricTv = viewHolder.getViewById(R.id.adapter_item_device_electric_quantity_tv);
        //连接状态
        TextView mTvDeviceConnect = viewHolder.getViewById(R.id.tv_device_connection);
        // Both branches set the battery text's visibility because row holders are reused; a
        // connected row shows the stored power value, so a stored 80 reads 电量:80%, and other rows
        // use GONE so the text takes no space.
        if (data.isConnected()) {
            mTvDeviceConnect.setText("已连接");
            mDeviceElectricTv.setVisibility(View.VISIBLE);
            mDeviceElectricTv.setText("电量:"+SpUtils.getInt(getActivity(),"power")+"%");
        } else {
            mTvDeviceConnect.setText("未连接");
            mDeviceElectricTv.setVisibility(View.GONE);
        }
    }


    @Override
    public void recyclerViewStartQuickScrollNeedPauseLoadImages() {

    }

    @Override
    public void recyclerViewStopQuickScrollNeedResumeLoadImages() {

    }

    public void registerLoader(){
        // Builds a loader over the recycler view with loading, error and empty viewports, starting
        // on loading, and registers it with the shared helper keyed by the recycler view; the show
        // methods look it up by that key.
        mErrorStatus = new ViewportError();
        //错误状态

        mEmptyStatus = new ViewportEmpty();
        //空状态

        ViewportLoading loading = new ViewportLoading();
        //加载状态
        Loader loader = new Loader.Builder(mXRecyclerView)
                .addViewport(loading)
                .addViewport(mErrorStatus)
                .addViewport(mEmptyStatus)
                .setDefaultViewport(ViewportLoading.class)
                .build();
        LoadingHelper.getHelper().register(mXRecyclerView, loader);
    }
    public void showErrorViewport(String msg){
        // The list container stays visible so the loader's error viewport shows inside it, while
        // the add button and empty layout are hidden; registerLoader must have run first.
        mBindDeviceListNotEmptyRl.setVisibility(View.VISIBLE);
        mBindDeviceListAddBtn.setVisibility(View.GONE);
        mBindDeviceListEmptyLl.setVisibility(View.GONE);
        LoadingHelper.getHelper().showViewport(mXRecyclerView,ViewportError.class);
        mErrorStatus.setErrorText(msg);
    }
    public void showSuccessViewport(){
        // Shows the list container and add button, hides the empty layout, and lets the loader
        // reveal the recycler view.
        mBindDeviceListNotEmptyRl.setVisibility(View.VISIBLE);
        mBindDeviceListAddBtn.setVisibility(View.VISIBLE);
        mBindDeviceListEmptyLl.setVisibility(View.GONE);
        LoadingHelper.getHelper().showSuccess(mXRecyclerView);
    }
    public void showEmptyViewport(){
        // Swaps to the empty layout without telling the loader, so its current viewport stays as
        // it was inside the hidden container.
        mBindDeviceListNotEmptyRl.setVisibility(View.GONE);
        mBindDeviceListEmptyLl.setVisibility(View.VISIBLE);
    }
    public void unRegisterLoader(){
        // Drops the loader registered under this recycler view from the shared helper.
        LoadingHelper.getHelper().unRegister(mXRecyclerView);
    }


    public void setDeviceNumber(int deviceNumber) {
        // Needs initRVViews to have run, since that is where the count text view is found.
        mTvDeviceNumber.setText(String.valueOf(deviceNumber));
    }
}
