/*
 * Lets the user tick child accounts and delete all ticked ones in one request. The full,
 * unfiltered list is kept in mChildAccountList and shown in the adapter; an item click toggles its
 * isCheck flag and redraws from that list. The delete button gathers the ticked ids into mIdList
 * and sends them; after a successful delete a NeedToRefreshChildAccount event is posted on the
 * RxBus so the list screen reloads, and this screen reloads too.
 */
package com.weldatra.green.app.account;

import android.os.Bundle;
import android.view.View;

import com.weldatra.green.R;
import com.weldatra.green.entity.ChildAccount;
import com.weldatra.green.entity.RxBusEntity.NeedToRefreshChildAccount;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RxBus;
import com.weldatra.green.utils.ToastUtils;
import com.weldatra.green.view.loader.ViewClickListener;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.mvp.rv.RVActivityPresenterDelegate;

import java.util.ArrayList;
import java.util.List;

//代派人列表
@MVPRouter(viewDelegate = ManageChildAccountView.class, modelDelegate = ManageChildAccountModel.class)
public class ManageChildAccountActivity extends RVActivityPresenterDelegate<ManageChildAccountModel, ManageChildAccountView, ChildAccount>
        implements View.OnClickListener {
    /**
     * Holds the last loaded items; both the redraw after a toggle and the id collection read from
     * it, and it is emptied when a load returns nothing.
     */
    private List<ChildAccount> mChildAccountList=new ArrayList<>();
    /**
     * Ids to delete, rebuilt from the ticked items on every delete tap.
     */
    private List<Integer> mIdList=new ArrayList<>();

    @Override
    protected void onDestroy() {
        if(mViewDelegate!=null){
            mViewDelegate.unRegisterLoader();
        }
        super.onDestroy();
    }

    //加载代派人列表
    private void getDatas() {
        // Always requests the full list; this screen has no keyword.
        mModelDelegate.reqChildAccounts(this, "", new OnResultListener<PagesBean<ChildAccount>>() {
            @Override
            public void onResult(PagesBean<ChildAccount> result) {
                List<ChildAccount> childAList=result.items;
                if(childAList!=null&&childAList.size()>0){
                    List<ChildAccount> list = recombineDatas(childAList);
                    mChildAccountList.clear();
                    mChildAccountList.addAll(list);
                    if(mViewDelegate!=null){
                        mViewDelegate.showSuccessViewport();
                    }
                    RV_ClearAllDataAndAddDataList(list);
                } else {
                    mChildAccountList.clear();
                    if(mViewDelegate!=null){
                        mViewDelegate.showEmptyViewport(null);
                    }
                }
            }

            @Override
            public void onFailed(String msg) {
                if(mViewDelegate!=null){
                    // The server message is shown as received, and tapping the error viewport
                    // retries the load.
                    mViewDelegate.showErrorViewport(msg, new ViewClickListener() {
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
                RV_PullRefreshComplete();
            }
        });
    }

    //删除选中的代派人
    private void deleteChildAccount() {
        // The ids to delete travel in mIdList, as filled by onClick just before this call.
        mModelDelegate.reqDeleteChildAccounts(this, 0,mIdList,new OnResultListener<SuccessNoneBean>() {
            @Override
            public void onResult(SuccessNoneBean result) {
                // Posts the refresh event before reloading here so the list screen also picks up
                // the deletion.
                RxBus.getInstance().post(new NeedToRefreshChildAccount());
                ToastUtils.showCommonToastFromBottom(ManageChildAccountActivity.this,"删除成功");
                getDatas();
            }

            @Override
            public void onFailed(String msg) {
                ToastUtils.showCommonToastFromBottom(ManageChildAccountActivity.this,msg);
            }
        });
    }

    /**
     * Flags every item except the last to draw its divider, so with two items the flags become
     * true, false.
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

    @Override
    public boolean hasFinishAnimation() {
        return false;
    }

    @Override
    public void onRecyclerViewItemClick(ChildAccount model, int position) {
        // Flips the tick on the shared item object, then resubmits the whole list so the row is
        // redrawn.
        model.isCheck=!model.isCheck;
        RV_ClearAllDataAndAddDataList(mChildAccountList);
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
        // Ids are gathered in list order; with ids 4, 7 and 9 where 4 and 9 are ticked, mIdList
        // becomes [4, 9].
        mIdList.clear();
        for(ChildAccount childAccount:mChildAccountList){
            if(childAccount.isCheck){
                mIdList.add(childAccount.id);
            }
        }

        // With nothing ticked only a hint is shown and no request is sent.
        if(mIdList.size()==0){
            ToastUtils.showCommonToastFromBottom(ManageChildAccountActivity.this,"请选择要删除的代派人");
        }else {
            deleteChildAccount();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); //实现父类_要写在其他代码前面
        RV_CloseLoadingMoreFunction();
        mViewDelegate.registerLoader();

        // Only the delete button is routed to onClick.
        mViewDelegate.setOnClickListener(this,R.id.activity_manage_child_account_delete_btn);
        getDatas();
    }
}
