/*
 * Shows the list of banks fetched from the server and returns the tapped one to the calling
 * activity as its result. onCreate turns off load-more and asks the model for the list, and each
 * pull-to-refresh repeats that request; every reply replaces the whole list.
 */
package com.weldatra.green.app.wallet.bank;

import android.content.Intent;
import android.os.Bundle;

import com.weldatra.green.entity.SupportBanks;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.ToastUtils;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.mvp.rv.RVActivityPresenterDelegate;

@MVPRouter(modelDelegate = BankListModel.class, viewDelegate = BankListView.class)
public class BankListActivity extends RVActivityPresenterDelegate<BankListModel, BankListView, SupportBanks.BankItem> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list arrives in one request, so paging stays off and onLoadMore is left empty.
        RV_CloseLoadingMoreFunction();
        getBankList();
    }

    private void getBankList() {
        mModelDelegate.reqBankList(this, new OnResultListener<SupportBanks>() {
            @Override
            public void onResult(SupportBanks supportBanks) {
                // Replaces rather than appends, so repeated refreshes never duplicate rows.
                RV_ClearAllDataAndAddDataList(supportBanks.items);
                // Called on both success and failure so the refresh indicator stops either way.
                RV_PullRefreshComplete();
            }

            @Override
            public void onFailed(String tip) {
                ToastUtils.showCommonToastFromBottom(BankListActivity.this, tip);
                RV_PullRefreshComplete();
            }
        });
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {
        getBankList();
    }

    @Override
    public void onRecyclerViewItemClick(SupportBanks.BankItem itemData, int position) {
        Intent data = new Intent();
        // putExtra only accepts an object that can travel in an Intent, so BankItem must be
        // Serializable or Parcelable; the caller reads it back under "support_bank" once RESULT_OK
        // arrives.
        data.putExtra("support_bank", itemData);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onRecyclerViewItemLongClick(SupportBanks.BankItem itemData, int position) {

    }

}
