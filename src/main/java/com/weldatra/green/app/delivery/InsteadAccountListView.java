/*
 * Renders child accounts in a list, one row per account, and manages a loader with loading, error
 * and empty viewports over the same RecyclerView. registerLoader must run before any show method,
 * because those look the loader up through LoadingHelper by the RecyclerView. The error and empty
 * viewports are kept in fields so their text and retry listener can be set after switching.
 * refreshView replaces all rows and shows the content.
 */
package com.weldatra.green.app.delivery;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.entity.ChildAccount;
import com.weldatra.green.view.loader.ViewClickListener;
import com.weldatra.green.view.loader.ViewportEmpty;
import com.weldatra.green.view.loader.ViewportError;
import com.weldatra.green.view.loader.ViewportLoading;
import com.weldatra.loader.Loader;
import com.weldatra.loader.LoadingHelper;
import com.weldatra.mvp.rv.RVItemLayout;
import com.weldatra.mvp.rv.RVViewDelegate;
import com.weldatra.mvp.rv.RVViewHolder;

import java.util.List;

/**
 * 代收货页面-代派件
 */
@RVItemLayout(itemLayout = R.layout.adapter_item_instead_account_list)
public class InsteadAccountListView extends RVViewDelegate<ChildAccount> {

    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    //加载器注册
    private ViewportError mErrorStatus;
    private ViewportEmpty mEmptyStatus;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_instead_account_list;
    }

    @Override
    public void initRVViews() {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_instead_account_list);
    }

    @Override
    public void onBindView(@NonNull RVViewHolder holder, ChildAccount item, int position) {
        TextView nameTv = (TextView) holder.getViewById(R.id.item_instead_account_list_name_tv);
        TextView phoneNumberTv = (TextView) holder.getViewById(R.id.item_instead_account_list_phone_number_tv);
        TextView addressTv = (TextView) holder.getViewById(R.id.item_instead_account_list_address_tv);
        TextView collectsNumberTv = (TextView) holder.getViewById(R.id.item_instead_account_list_collects_number_tv);
        // Shows waiting deliveries over waiting plus today's; 3 waiting and 5 today give "3/8".
        int allNumber = item.waitDeliverNum + item.getTodayDeliverNum();
        collectsNumberTv.setText(item.getWaitDeliverNum() + "/" + allNumber);
        nameTv.setText(item.getName());
        phoneNumberTv.setText(item.getMobile());
        // An empty or null address shows a placeholder text instead.
        addressTv.setText((TextUtils.isEmpty(item.getAddress()) ? "暂未使用" : item.getAddress()));
    }

    public void refreshComplete() {
        mXRecyclerView.refreshComplete();
    }

    @Override
    public void recyclerViewStartQuickScrollNeedPauseLoadImages() {

    }

    @Override
    public void recyclerViewStopQuickScrollNeedResumeLoadImages() {

    }

    public void refreshView(List<ChildAccount> data) {
        clearAllDataAndAddDataList(data);
        showSuccessViewport();
    }

    // =========================================== 加载器 ===========================================

    /**
     * 注册加载器
     */
    public void registerLoader() {
        mErrorStatus = new ViewportError();
        mEmptyStatus = new ViewportEmpty();
        ViewportLoading loading = new ViewportLoading();
        // Starts in the loading viewport by default, so the list shows progress until refreshView
        // or a show method switches it.
        Loader loader = new Loader.Builder(mXRecyclerView)
                .addViewport(loading)
                .addViewport(mErrorStatus)
                .addViewport(mEmptyStatus)
                .setDefaultViewport(ViewportLoading.class)
                .build();
        // Registered per RecyclerView; unRegisterLoader removes the same entry.
        LoadingHelper.getHelper().register(mXRecyclerView, loader);
    }

    public void unRegisterLoader() {
        LoadingHelper.getHelper().unRegister(mXRecyclerView);
    }

    /**
     * 显示成功视图
     */
    public void showSuccessViewport() {
        LoadingHelper.getHelper().showSuccess(mXRecyclerView);
    }

    /**
     * 显示进度
     */
    public void showProgressViewport() {
        LoadingHelper.getHelper().showViewport(mXRecyclerView, ViewportLoading.class);
    }

    /**
     * 显示错误视图
     */
    public void showErrorViewport(String errMsg, ViewClickListener listener) {
        LoadingHelper.getHelper().showViewport(mXRecyclerView, ViewportError.class);
        // Text and listener are set on the kept instance after switching to it, so each error
        // replaces the previous message and retry action.
        mErrorStatus.setErrorText(errMsg);
        mErrorStatus.setViewClickListener(listener);
    }

    /**
     * 显示空视图
     */
    public void showEmptyViewport(ViewClickListener listener) {
        LoadingHelper.getHelper().showViewport(mXRecyclerView, ViewportEmpty.class);
        // The empty text is fixed; only the retry listener changes per call.
        mEmptyStatus.setEmptyText("暂无代派件人");
        mEmptyStatus.setViewClickListener(listener);
    }
}
