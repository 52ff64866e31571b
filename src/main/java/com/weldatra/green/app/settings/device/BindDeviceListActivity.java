/*
 * Shows the list of devices bound to the user and opens the add and detail screens from it.
 * onCreate turns off paging and pull refresh, creates the local list, registers the loader
 * viewports and hooks both add buttons. Each onResume asks the model for the list again. The
 * result callback flags the device matching the cached connected id, replaces both the adapter
 * data and the local copy, and switches the view to its empty, success or error state. onDestroy
 * unregisters the loader and cancels this activity's requests.
 */
package com.weldatra.green.app.settings.device;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import com.weldatra.basics.utils.Go;
import com.weldatra.green.R;
import com.weldatra.green.entity.Device;
import com.weldatra.green.utils.CacheDataManager;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.ToastUtils;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.mvp.rv.RVActivityPresenterDelegate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@MVPRouter(modelDelegate = BindDeviceListModel.class, viewDelegate = BindDeviceListView.class)
public class BindDeviceListActivity extends RVActivityPresenterDelegate<BindDeviceListModel, BindDeviceListView, Device> implements View.OnClickListener {

    /**
     * Copy of the last fetched list, kept in step with the adapter data and handed whole to the
     * add screen; created in onCreate, before any request is made.
     */
    private List<Device> mDeviceList;
    /**
     * Intent extra key under which the bound list is sent to DeviceAddActivity.
     */
    public static final String BIND_DEVICE_LIST="DeviceList";

    private void getBindDeviceList() {
        mModelDelegate.reqBindDeviceList(this, new OnResultListener<PagesBean<Device>>() {
            @Override
            public void onResult(PagesBean<Device> devicePagesBean) {
                // An empty page still clears the adapter and the local copy, so rows from an
                // earlier non-empty result do not linger.
                if (0 == devicePagesBean.items.size()) {
                    RV_ClearAllDataAndAddDataList(devicePagesBean.items);
                    mDeviceList.clear();
                    if (null != mViewDelegate) {
                        mViewDelegate.showEmptyViewport();
                    }
                } else {
                    //有数据，展示出来
                    List<Device> bindDeviceList = devicePagesBean.items;
                    //设置是否已连接当前设备
                    if (CacheDataManager.getInstance().isHasDeviceConnected()) {
                        for (Device deviceTemp : bindDeviceList) {
                            // Only the device whose id equals the cached connected id is flagged;
                            // the others keep whatever connected value they arrived with.
                            if (deviceTemp.getId() == CacheDataManager.getInstance().getConnectedDeviceId()) {
                                deviceTemp.setConnected(true);
                            }
                        }
                    }
                    // Data is replaced, not appended, because paging is off and every resume
                    // fetches the full list.
                    RV_ClearAllDataAndAddDataList(bindDeviceList);
                    mDeviceList.clear();
                    mDeviceList.addAll(bindDeviceList);
                    if (null!=mViewDelegate){
                        // The header count is the list size, so three devices show 3.
                        mViewDelegate.setDeviceNumber(bindDeviceList.size());
                        mViewDelegate.showSuccessViewport();
                    }

                }
            }

            @Override
            public void onFailed(String msg) {

                if (null!=mViewDelegate){
                    // A failure shows the message twice: as a toast and as the error viewport's
                    // text.
                    ToastUtils.showCommonToastFromBottom(BindDeviceListActivity.this,msg);
                    mViewDelegate.showErrorViewport(msg);
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.activity_bind_device_list_add_btn:
           // The header add button and the empty-state add button open the same screen.
           case R.id.activity_bind_device_list_empty_add_btn:
                intent = new Intent(BindDeviceListActivity.this, DeviceAddActivity.class);
                // The cast holds because mDeviceList is always the ArrayList created in onCreate.
                intent.putExtra(BIND_DEVICE_LIST, (Serializable) mDeviceList);
                Go.startActivity(this,intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With paging and pull refresh off, onLoadMore and onRefresh are never needed and stay
        // empty.
        RV_CloseLoadingMoreFunction();
        RV_ClosePullRefreshFunction();

        mDeviceList = new ArrayList<>();
        // Must run before the first request: showErrorViewport uses the error viewport that
        // registerLoader creates.
        mViewDelegate.registerLoader();
        mViewDelegate.setOnClickListener(this,R.id.activity_bind_device_list_add_btn,R.id.activity_bind_device_list_empty_add_btn);
    }

    @Override
    protected void onResume() {
        super.onResume();

        //获取设备列表
        getBindDeviceList();
    }

    @Override
    protected void onDestroy() {

        if (null != mViewDelegate) {

            // The loader is unregistered and pending requests for this activity are cancelled
            // before the activity is torn down.
            mViewDelegate.unRegisterLoader();
        }
        if (null != mModelDelegate) {
            mModelDelegate.cancelReqBindDeviceList(this);
        }
        super.onDestroy();
    }

    @Override
    public void onRecyclerViewItemClick(Device data, int position) {
        Intent intent = new Intent(this, DeviceMessActivity.class);
        // The detail screen receives the device as a Parcelable under the key "device".
        intent.putExtra("device", (Parcelable) data);
        Go.startActivity(this, intent);
    }

    @Override
    public void onRecyclerViewItemLongClick(Device data, int position) {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {

    }

}
