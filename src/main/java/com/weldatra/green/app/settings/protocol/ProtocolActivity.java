/*
 * Shows a screen of protocol links and question items that all come from one request. onCreate
 * turns off list paging and pull refresh, then asks ProtocolModel for the data. The result goes to
 * ProtocolView.refreshPageDatas, which fills a header grid and the list. Tapping a question row
 * opens WebActivity with that row's url and question text as the page address and title.
 */
package com.weldatra.green.app.settings.protocol;

import android.content.Intent;
import android.os.Bundle;

import com.weldatra.basics.utils.Go;
import com.weldatra.green.app.web.WebActivity;
import com.weldatra.green.entity.ProtocolAndQuestion;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.ToastUtils;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.mvp.rv.RVActivityPresenterDelegate;

@MVPRouter(modelDelegate = ProtocolModel.class, viewDelegate = ProtocolView.class)
public class ProtocolActivity extends RVActivityPresenterDelegate<ProtocolModel,ProtocolView,ProtocolAndQuestion.QuestionsBean> {

    /**
     * A result that arrives after the view delegate is gone is dropped, so a late response never
     * touches views; a failure only shows its message as a toast.
     */
    private void getDatas() {
        mModelDelegate.reqProtocol(this, new OnResultListener<ProtocolAndQuestion>() {
            @Override
            public void onResult(ProtocolAndQuestion myProtocolAndQuestion) {
                if (null == mViewDelegate) {
                    return;
                }
                mViewDelegate.refreshPageDatas(myProtocolAndQuestion);
            }

            @Override
            public void onFailed(String errorMsg) {
                ToastUtils.showCommonToastFromBottom(ProtocolActivity.this, errorMsg);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both list gestures are off because all rows arrive in this one response, which is why
        // onRefresh and onLoadMore stay empty.
        RV_CloseLoadingMoreFunction();
        RV_ClosePullRefreshFunction();

        getDatas();
    }

    @Override
    public void onRecyclerViewItemClick(ProtocolAndQuestion.QuestionsBean questionsBean, int position) {
        Intent intent = new Intent(ProtocolActivity.this, WebActivity.class);
        intent.putExtra("webUrl", questionsBean.url);
        intent.putExtra("webTitle", questionsBean.question);
        Go.startActivity(ProtocolActivity.this, intent);
    }

    @Override
    public void onRecyclerViewItemLongClick(ProtocolAndQuestion.QuestionsBean questionsBean, int position) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }
}
