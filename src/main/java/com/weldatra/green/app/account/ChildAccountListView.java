/*
 * Presents the child-account list: it sets up the navigation bar with a back action and a "more"
 * icon, binds each ChildAccount to a row, and wraps the recycler view in a Loader with loading,
 * error and empty viewports. registerLoader has to run before any show method, because the error
 * and empty viewports it creates are the instances those methods update, and unRegisterLoader
 * releases the loader again. The search text is read and written through the bound EditText,
 * trimmed when it is read.
 */
package com.weldatra.green.app.account;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.basics.utils.DisplayUtils;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.entity.ChildAccount;
import com.weldatra.green.utils.KeyboardUtils;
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
 * Each adapter row is inflated from this layout and filled in onBindView.
 */
@RVItemLayout(itemLayout = R.layout.adapter_item_child_account)
public class ChildAccountListView extends RVViewDelegate<ChildAccount> {
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.activity_child_account_list_search_et)
    EditText mSearchEt;

    private ImageView mAddItem;
    private OnButtonItemClickListener onButtonItemClickListener;

    /**
     * Kept as fields so the show methods update the same instances that were registered with the
     * Loader.
     */
    private ViewportError mErrorStatus;
    private ViewportEmpty mEmptyStatus;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_child_account_list;
    }

    @Override
    public void initRVViews() {
        setPageBackgroundColorWhite();
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_child_account_list, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard before finishing so it does not stay open over the
                // previous screen.
                KeyboardUtils.hideKeyboard(getActivity());
                getActivity().finish();
            }
        });

        // The more icon is created here in code, so setAddItemClickListener only works after
        // initRVViews has run.
        mAddItem = new ImageView(getActivity());
        mAddItem.setImageResource(R.drawable.ic_more);
        mNavigationBar.addItemInRightWithRightMargin(mAddItem, DisplayUtils.dp2px(getActivity(), 15));
    }

    @Override
    public void onBindView(@NonNull RVViewHolder holder, ChildAccount model, int position) {
        TextView nameTv=(TextView) holder.getViewById( R.id.adapter_item_child_account_name_tv);
        TextView mobileTv=(TextView) holder.getViewById( R.id.adapter_item_child_account_mobile_tv);
        TextView notSendNumTv=(TextView) holder.getViewById( R.id.adapter_item_child_account_not_sent_num_tv);
        TextView addressTv=(TextView) holder.getViewById( R.id.adapter_item_child_account_address_tv);
        View dividerV=holder.getViewById( R.id.adapter_item_child_account_divider_v);

        nameTv.setText(model.name);
        mobileTv.setText(model.mobile);
        // The total is today's delivered plus waiting; with 3 waiting and 5 delivered today the
        // row shows 3/8.
        int totalNum=model.todayDeliverNum+model.waitDeliverNum;
        notSendNumTv.setText("未派件数量："+model.waitDeliverNum+"/"+totalNum);
        addressTv.setText(model.address);
        // The flag comes from the activity's recombineDatas, which clears it only on the last row.
        dividerV.setVisibility(model.isShowDivider?View.VISIBLE:View.GONE);
    }

    @Override
    protected boolean isSetPageBackgroundColor() {
        return false;
    }

    public void setAddItemClickListener(View.OnClickListener onClickListener) {
        mAddItem.setOnClickListener(onClickListener);
    }

    public void registerLoader(){
        mErrorStatus = new ViewportError();
        mEmptyStatus = new ViewportEmpty();
        ViewportLoading loading = new ViewportLoading();
        // Loading is the default viewport, so the list shows the loading state until one of the
        // show methods switches it.
        Loader loader = new Loader.Builder(mXRecyclerView)
                .addViewport(loading)
                .addViewport(mErrorStatus)
                .addViewport(mEmptyStatus)
                .setDefaultViewport(ViewportLoading.class)
                .build();
        // The recycler view is the key that the show methods and unRegisterLoader pass to the
        // helper.
        LoadingHelper.getHelper().register(mXRecyclerView,loader);
    }

    public void unRegisterLoader(){
        LoadingHelper.getHelper().unRegister(mXRecyclerView);
    }

    public void showErrorViewport(String errorText,ViewClickListener viewClickListener) {
        // Switches to the error viewport first, then sets its text and the retry listener on the
        // stored instance.
        LoadingHelper.getHelper().showViewport(mXRecyclerView,ViewportError.class);
        mErrorStatus.setErrorText(errorText);
        mErrorStatus.setViewClickListener(viewClickListener);
    }

    public void showEmptyViewport(ViewClickListener viewClickListener) {
        LoadingHelper.getHelper().showViewport(mXRecyclerView,ViewportEmpty.class);
        // The empty text is fixed here; the listener may be null, as the activities pass.
        mEmptyStatus.setEmptyText("还未添加代派人");
        mEmptyStatus.setViewClickListener(viewClickListener);
    }

    public void showSuccessViewport() {
        LoadingHelper.getHelper().showSuccess(mXRecyclerView);
    }

    @Override
    public void recyclerViewStartQuickScrollNeedPauseLoadImages() {

    }

    @Override
    public void recyclerViewStopQuickScrollNeedResumeLoadImages() {

    }

    public void setOnButtonItemClickListener(OnButtonItemClickListener onButtonItemClickListener) {
        this.onButtonItemClickListener = onButtonItemClickListener;
    }

    public interface OnButtonItemClickListener {

    }

    public String getSearchParams() {
        // Trimmed, so input of only spaces becomes "" and the activity treats it as an unfiltered
        // search.
        return mSearchEt.getText().toString().trim();
    }

    public void setSearchParams(String params) {
        mSearchEt.setText(params);
    }

    public ImageView getAddItem() {
        return mAddItem;
    }
}
