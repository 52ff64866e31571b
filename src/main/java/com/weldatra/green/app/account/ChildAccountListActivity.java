/*
 * Shows the child accounts fetched through ChildAccountListModel, lets the user filter them by
 * keyword, and switches the view delegate between its loading, success, empty and error viewports.
 * onCreate registers the loader and the listeners, starts with an empty keyword and loads, then
 * subscribes to refresh events. The search icon and the keyboard's search action both copy the
 * trimmed search text into mKeyWord and reload. When a non-empty keyword matches nothing, a dialog
 * offers to add an account, and mIsSearchToAdd records that choice so the next
 * NeedToRefreshChildAccount event keeps the keyword for one reload instead of clearing it.
 */
package com.weldatra.green.app.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldatra.basics.utils.Go;
import com.weldatra.green.R;
import com.weldatra.green.app.popup.CustomPopupWindow;
import com.weldatra.green.dialog.MoonBoxAlertDialog;
import com.weldatra.green.entity.ChildAccount;
import com.weldatra.green.entity.RxBusEntity.NeedToRefreshChildAccount;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RxBus;
import com.weldatra.green.utils.ToastUtils;
import com.weldatra.green.view.loader.ViewClickListener;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.mvp.rv.RVActivityPresenterDelegate;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

//代派人列表
@MVPRouter(viewDelegate = ChildAccountListView.class, modelDelegate = ChildAccountListModel.class)
public class ChildAccountListActivity extends RVActivityPresenterDelegate<ChildAccountListModel, ChildAccountListView, ChildAccount>
        implements View.OnClickListener,CustomPopupWindow.OnChildViewListener {
    public static final int REQ_CODE_ADD=201;

    /**
     * Built the first time showDownPop runs and reused on every later call.
     */
    private CustomPopupWindow mPopupWindow;
    /**
     * Keyword sent with every list request; "" means unfiltered, and an empty unfiltered result
     * shows the empty viewport rather than the no-result dialog.
     */
    private String mKeyWord;
    /**
     * Set only by the dialog's add button; the next refresh event reads it once and resets it to
     * false.
     */
    private boolean mIsSearchToAdd;

    @Override
    protected void onDestroy() {
        if(mViewDelegate!=null){
            // The loader is keyed by the view's recycler view, so it is released before super
            // tears the activity down.
            mViewDelegate.unRegisterLoader();
        }
        // Drops the bus subscription so later refresh events no longer call into this destroyed
        // activity.
        unRegisterRefreshRxBus();
        super.onDestroy();
    }

    //刷新代派人列表
    private void getDatas() {
        // Each response replaces the whole adapter list rather than appending to it, because
        // load-more is switched off in onCreate.
        mModelDelegate.reqChildAccounts(this, mKeyWord, new OnResultListener<PagesBean<ChildAccount>>() {
            @Override
            public void onResult(PagesBean<ChildAccount> result) {
                List<ChildAccount> childAList=result.items;
                if(childAList!=null&&childAList.size()>0){
                    if(mViewDelegate!=null){
                        mViewDelegate.showSuccessViewport();
                    }

                    List<ChildAccount> list = recombineDatas(childAList);
                    RV_ClearAllDataAndAddDataList(list);
                } else {
                    // Tells "no accounts at all" apart from "search matched nothing": keyword ""
                    // with zero items shows the empty viewport, while keyword "abc" with zero
                    // items opens the add dialog.
                    if ("".equals(mKeyWord)) {
                        if (mViewDelegate != null) {
                            mViewDelegate.showEmptyViewport(null);
                        }
                    } else {
                        showNoResultDialog();
                    }
                }
            }

            @Override
            public void onFailed(final String msg) {
                if(mViewDelegate!=null){
                    // A null server message falls back to the default failure text, and tapping
                    // the error viewport retries with the current keyword.
                    mViewDelegate.showErrorViewport(msg==null?"加载失败":msg, new ViewClickListener() {
                        @Override
                        public void onViewClick(View view) {
                            getDatas();
                        }
                    });
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Ends the pull-to-refresh indicator once the request has completed.
                RV_PullRefreshComplete();
            }
        });
    }

    /**
     * Flags every item except the last to draw its divider, changing the list in place; for three
     * items the flags become true, true, false, and a single item gets false.
     */
    private List<ChildAccount> recombineDatas(List<ChildAccount> childAList){
        for(int i=0;i<childAList.size();i++){
            if(i==childAList.size()-1){
                childAList.get(i).isShowDivider=false;
            }else{
                childAList.get(i).isShowDivider=true;
            }
        }
        return childAList;
    }

    public void showDownPop(View view) {
        // Returns early while the menu is already open, so a second tap does not show it again.
        if(mPopupWindow!=null&&mPopupWindow.isShowing()){
            return;
        }

        if(mPopupWindow==null){
            mPopupWindow = new CustomPopupWindow.Builder(this)
                    .setContentView(R.layout.popupwindow_child_account)
                    .setSize(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT)
                    .setAnimationStyle(R.style.AnimDown)
                    .setChildListener(this)
                    .setOutsideTouchable(true).build();
        }
        mPopupWindow.showAsDropDown(view);
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        view.findViewById(R.id.popupwindow_child_account_add_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                Go.startActivity(ChildAccountListActivity.this,new Intent(ChildAccountListActivity.this, AddChildAccountActivity.class));
            }
        });
        view.findViewById(R.id.popupwindow_child_account_manage_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                Go.startActivity(ChildAccountListActivity.this,new Intent(ChildAccountListActivity.this, ManageChildAccountActivity.class));
            }
        });
    }

    @Override
    public void onRecyclerViewItemClick(ChildAccount model, int position) {

    }

    @Override
    public void onRecyclerViewItemLongClick(ChildAccount model, int position) {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {
        getDatas();
    }

    @Override
    public void onClick(View v) {
        // Only the search icon is checked by id; any other view that reaches here, such as the
        // navigation bar's more icon, opens the drop-down menu anchored below that view.
        if(v.getId()==R.id.activity_child_account_list_search_iv){
            if(mViewDelegate!=null){
                mKeyWord=mViewDelegate.getSearchParams();
                getDatas();
            }
        }else {
            showDownPop(v);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); //实现父类_要写在其他代码前面
        // The list has no paging, so only pull-to-refresh and full reloads remain.
        RV_CloseLoadingMoreFunction();
        // Must run before getDatas, because the viewport switches in the result callbacks go
        // through this loader.
        mViewDelegate.registerLoader();

        mViewDelegate.setAddItemClickListener(this);
        mViewDelegate.setOnClickListener(this,R.id.activity_child_account_list_search_iv);
        toEditorAction();

        // Starting from "" makes the first load unfiltered, so an empty first result shows the
        // empty viewport.
        mKeyWord="";
        getDatas();
        registerRefreshRxBus();
    }

    private void toEditorAction(){
        if(mViewDelegate!=null){
            mViewDelegate.mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the keyboard's search action is consumed; any other action returns
                    // false and keeps its default handling.
                    if(actionId== EditorInfo.IME_ACTION_SEARCH){

                        mKeyWord=mViewDelegate.getSearchParams();
                        getDatas();
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    private void registerRefreshRxBus(){
        // Refresh events are posted by other screens, such as the manage screen after a delete;
        // they are observed on the main thread because the handler touches views.
        Observable<NeedToRefreshChildAccount> observable=
                RxBus.getInstance().toObservable(NeedToRefreshChildAccount.class);
        Subscription subscription=observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NeedToRefreshChildAccount>() {
                    @Override
                    public void call(NeedToRefreshChildAccount event) {
                        // A refresh normally clears the search so the full list comes back; right
                        // after choosing add from the no-result dialog the keyword is kept for
                        // this one reload.
                        if(!mIsSearchToAdd){
                            clearSearchData();
                        }
                        mIsSearchToAdd=false;
                        getDatas();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if(null!=throwable){
                            ToastUtils.showCommonToastFromBottom(ChildAccountListActivity.this,throwable.getMessage());
                        }
                    }
                });
        // Stored under this activity as the key, which is what unSubscribe(this) in onDestroy uses
        // to release it.
        RxBus.getInstance().addSubscription(this, subscription);
    }

    private void unRegisterRefreshRxBus(){
        RxBus.getInstance().unSubscribe(this);
    }

    private void showNoResultDialog(){
        // Cancel clears the keyword and search box without reloading; add sets mIsSearchToAdd and
        // opens the add screen.
        new MoonBoxAlertDialog.Builder()
                .setMessage("搜索无结果\n是否需要添加")
                .setNegativeButton("取消", new MoonBoxAlertDialog.ButtonClickListener() {
                    @Override
                    public void onClick(DialogFragment dialog, View view) {
                        clearSearchData();
                    }
                })
                .setPositiveButton("添加", new MoonBoxAlertDialog.ButtonClickListener() {
                    @Override
                    public void onClick(DialogFragment dialog, View view) {
                        mIsSearchToAdd=true;
                        Intent intent=new Intent(ChildAccountListActivity.this, AddChildAccountActivity.class);
                        Go.startActivity(ChildAccountListActivity.this, intent);
                    }
                })
                .build().show(getSupportFragmentManager(), MoonBoxAlertDialog.class.getName());
    }

    /**
     * Resets both the keyword and the visible search field so they stay in step; it does not
     * reload by itself.
     */
    public void clearSearchData(){
        mKeyWord="";
        if(mViewDelegate!=null){
            mViewDelegate.setSearchParams("");
        }
    }
}
