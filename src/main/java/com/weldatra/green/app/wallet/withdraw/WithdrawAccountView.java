/*
 * Shows the card list in a RecyclerView and swaps it with loading, error and empty placeholders
 * through the shared LoadingHelper, keyed by the RecyclerView. initWidget sets up the navigation
 * bar, a vertical layout manager and the adapter. registerLoader must run before any show call,
 * because it creates the error and empty viewports that those calls configure. unRegisterLoader
 * releases the registration on destroy. Click listeners and card data are forwarded to the
 * adapter, and the two nested interfaces define the callbacks the activity implements.
 */
package com.weldatra.green.app.wallet.withdraw;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.app.wallet.withdraw.adapter.WithdrawBankCardAdapter;
import com.weldatra.green.entity.BankCard;
import com.weldatra.green.view.loader.ViewClickListener;
import com.weldatra.green.view.loader.ViewportEmpty;
import com.weldatra.green.view.loader.ViewportError;
import com.weldatra.green.view.loader.ViewportLoading;
import com.weldatra.loader.Loader;
import com.weldatra.loader.LoadingHelper;
import com.weldatra.mvp.rv.RVLinearLayoutManager;
import com.weldatra.mvp.view.ViewDelegate;

import java.util.List;

public class WithdrawAccountView extends ViewDelegate {
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;
    @BindView(R.id.recylerview)
    RecyclerView mRecyclerView;

    private WithdrawBankCardAdapter mAdapter;
    private ViewportError mErrorStatus;
    private ViewportEmpty mEmptyStatus;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_withdraw_account;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_withdraw_account);
        RVLinearLayoutManager linearLayoutManager = new RVLinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new WithdrawBankCardAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    public void registerLoader(){
        mErrorStatus = new ViewportError();
        mEmptyStatus = new ViewportEmpty();
        // The loader wraps the RecyclerView and starts on the loading viewport, so the screen
        // shows loading until the first result arrives.
        Loader.Builder builder = new Loader.Builder(mRecyclerView);
        Loader loader = builder
                .addViewport(new ViewportLoading())
                .addViewport(mErrorStatus)
                .addViewport(mEmptyStatus)
                .setDefaultViewport(ViewportLoading.class)
                .build();
        LoadingHelper.getHelper().register(mRecyclerView, loader);
    }

    public void unRegisterLoader(){
        LoadingHelper.getHelper().unRegister(mRecyclerView);
    }

    public void showProgressViewport(){
        LoadingHelper.getHelper().showViewport(mRecyclerView, ViewportLoading.class);
    }

    public void showSuccessViewport(){
        LoadingHelper.getHelper().showSuccess(mRecyclerView);
    }

    /**
     * The text and the retry listener are set on the same ViewportError instance that
     * registerLoader registered, so they apply to the viewport just shown.
     */
    public void showErrorViewport(String errorText, ViewClickListener viewClickListener){
        LoadingHelper.getHelper().showViewport(mRecyclerView, ViewportError.class);
        mErrorStatus.setErrorText(errorText);
        mErrorStatus.setViewClickListener(viewClickListener);
    }

    public void showEmptyViewport(){
        LoadingHelper.getHelper().showViewport(mRecyclerView, ViewportEmpty.class);
        mEmptyStatus.setEmptyText("暂无银行卡");
    }

    /**
     * Does nothing when initWidget has not yet created the adapter, so this and the other adapter
     * setters only take effect after it.
     */
    public void setOnButtonItemClickListener(AccountActionListener listener){
        if(mAdapter != null){
            mAdapter.setButtonClickListener(listener);
        }
    }

    public void setOnSetWithdrawItemClickListener(SetWithdrawItemClickListener listener){
        if(mAdapter != null){
            mAdapter.setItemActionListener(listener);
        }
    }

    public void setBankCards(List<BankCard> bankCards){
        if(mAdapter != null){
            mAdapter.setBankCards(bankCards);
        }
    }

    /**
     * Row callbacks; position is the adapter position, which the activity uses as an index into
     * its own copy of the list.
     */
    public interface AccountActionListener{
        public void onItemLongClick(View v, int position);
        public void onItemDeleteClick(View v, int position);
        public void onButtonItemClick();
    }

    public interface SetWithdrawItemClickListener{
        public void onSetWithdrawItemClick(BankCard bankCard, int position);
    }
}
