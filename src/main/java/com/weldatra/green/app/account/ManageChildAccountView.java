/*
 * Renders the child-account page: a white page with a back navigation bar, one row per
 * ChildAccount showing its check box, name, mobile and address, and a loading, error or empty
 * viewport laid over the recycler view. The activity must call registerLoader before any show
 * method, because registerLoader creates the error and empty viewports those methods fill in. It
 * calls unRegisterLoader to drop the recycler view from LoadingHelper.
 */
package com.weldatra.green.app.account;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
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

/**
 * The child accounts with a check mark each (isCheck, toggled by a row tap in the activity) and
 * the delete button under the list.
 */
@RVItemLayout(itemLayout = R.layout.adapter_item_manage_child_account)
public class ManageChildAccountView extends RVViewDelegate<ChildAccount> {
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    /**
     * Both are created in registerLoader and kept so their text and click listener can be set
     * after they are shown.
     */
    private ViewportError mErrorStatus;
    private ViewportEmpty mEmptyStatus;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_manage_child_account;
    }

    @Override
    public void initRVViews() {
        setPageBackgroundColorWhite();
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_manage_child_account);
    }

    @Override
    public void onBindView(@NonNull RVViewHolder holder, ChildAccount model, int position) {
        ((CheckBox) holder.getViewById(R.id.adapter_item_manage_child_account_cb)).setChecked(model.isCheck);
        ((TextView) holder.getViewById(R.id.adapter_item_manage_child_account_name_tv)).setText(model.name);
        ((TextView) holder.getViewById(R.id.adapter_item_manage_child_account_mobile_tv)).setText(model.mobile);
        ((TextView) holder.getViewById(R.id.adapter_item_manage_child_account_address_tv)).setText(model.address);
        // The divider is hidden with GONE, so a row without it takes no space for it.
        holder.getViewById(R.id.adapter_item_manage_child_account_divider_v)
                .setVisibility(model.isShowDivider ? View.VISIBLE : View.GONE);
    }

    @Override
    protected boolean isSetPageBackgroundColor() {
        // Returning false leaves the page background to initRVViews, which sets it white.
        return false;
    }

    public void registerLoader() {
        mErrorStatus = new ViewportError();
        mEmptyStatus = new ViewportEmpty();
        // Loading is the default viewport, so the list stays covered until showSuccessViewport or
        // another show call replaces it.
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

    public void showErrorViewport(String errorText, ViewClickListener viewClickListener) {
        // The viewport is shown first, then given its text and click listener.
        LoadingHelper.getHelper().showViewport(mXRecyclerView, ViewportError.class);
        mErrorStatus.setErrorText(errorText);
        mErrorStatus.setViewClickListener(viewClickListener);
    }

    public void showEmptyViewport(ViewClickListener viewClickListener) {
        LoadingHelper.getHelper().showViewport(mXRecyclerView, ViewportEmpty.class);
        // The empty text is fixed, whatever the caller passes.
        mEmptyStatus.setEmptyText("还未添加代派人");
        mEmptyStatus.setViewClickListener(viewClickListener);
    }

    public void showSuccessViewport() {
        LoadingHelper.getHelper().showSuccess(mXRecyclerView);
    }

    /**
     * Both quick-scroll hooks are empty, so images keep loading during fast scrolls.
     */
    @Override
    public void recyclerViewStartQuickScrollNeedPauseLoadImages() {
    }

    @Override
    public void recyclerViewStopQuickScrollNeedResumeLoadImages() {
    }
}
