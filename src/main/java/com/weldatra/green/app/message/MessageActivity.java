/*
 * Shows the user's messages as a paged list that can be refreshed and extended. onCreate sets up
 * the loading, error and empty viewports, creates a PagingHandler with this activity as its paging
 * listener, requests the first page and subscribes to refresh events. Each page result goes to
 * PagingHandler.handlePaging. As that listener, the activity appends or replaces rows in
 * onPagingAddMore and turns load-more on or off in onPagingOpen and onPagingClose. mIsRefresh is
 * shared between the refresh paths and onPagingAddMore. Tapping a row runs its action, then
 * expands a read message locally or marks an unread one as read on the server.
 */
package com.weldatra.green.app.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.weldatra.basics.utils.Go;
import com.weldatra.green.app.web.WebActivity;
import com.weldatra.green.entity.Message;
import com.weldatra.green.entity.MessageActionEnum;
import com.weldatra.green.entity.MessageStateEnum;
import com.weldatra.green.entity.RxBusEntity.NeedToRefreshMessage;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.PagingHandler;
import com.weldatra.green.utils.RxBus;
import com.weldatra.green.utils.ToastUtils;
import com.weldatra.green.view.loader.ViewClickListener;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.route.MVPRouter;
import com.weldatra.mvp.rv.RVActivityPresenterDelegate;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

@MVPRouter(modelDelegate = MessageModel.class, viewDelegate = MessageView.class)
public class MessageActivity extends RVActivityPresenterDelegate<MessageModel, MessageView, Message> implements PagingHandler.OnPagingToggleListener {

    /**
     * Hands out page numbers for requests and receives each page result; reset() makes the next
     * request start over.
     */
    private PagingHandler mPagingHandler;
    /**
     * Page number of the most recent request, kept so the retry handler can step back from it.
     */
    private int currentPage;
    /**
     * Set by pull-to-refresh and the refresh event. It makes the next result replace the list instead of appending
     * to it, and is cleared after that one use.
     */
    private boolean mIsRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the first request, because the failure and empty paths use the error
        // and empty viewport objects that registerLoader creates.
        mViewDelegate.registerLoader();
        mPagingHandler = new PagingHandler();
        mPagingHandler.setOnPagingToggleListener(this);
        getLatestMessages();
        registerRefreshRxBus();
    }

    @Override
    protected void onDestroy() {
        // Each delegate is checked for null before it is released.
        if (mViewDelegate != null) {
            mViewDelegate.unRegisterLoader();
        }
        if (mModelDelegate != null) {
            // Cancels requests made with this activity as context, so their listeners do not act
            // on a destroyed screen.
            mModelDelegate.cancelReqMessage(this);
        }
        unRegisterRefreshRxBus();
        super.onDestroy();
    }

    public void getLatestMessages() {
        // Stores the number from getPlusCurPage() before sending the request, so a failed page can
        // be requested again.
        currentPage = mPagingHandler.getPlusCurPage();
        mModelDelegate.reqLatestMessage(this, currentPage, new OnResultListener<PagesBean<Message>>() {
            @Override
            public void onResult(PagesBean<Message> messagePagesBean) {
                mPagingHandler.handlePaging(messagePagesBean);
            }

            @Override
            public void onFailed(String errorMessage) {
                if (mViewDelegate != null) {
                    mViewDelegate.showErrorViewport(errorMessage, new ViewClickListener() {
                        @Override
                        public void onViewClick(View view) {
                            // Step back one page so the retry requests the failed page again
                            int tempPage = (MessageActivity.this.currentPage - 1);
                            // Clamps at zero: when currentPage is 0, tempPage is -1 and the page
                            // is set to 0 instead.
                            if (tempPage >= 0) {
                                mPagingHandler.setCurrentPage(tempPage);
                            } else {
                                mPagingHandler.setCurrentPage(0);
                            }
                            MessageActivity.this.getLatestMessages();
                        }
                    });
                }
            }

            @Override
            public void onComplete() {
                // Runs whether the request was a pull-to-refresh or a load-more, so both
                // indicators are stopped each time.
                super.onComplete();
                RV_PullRefreshComplete();
                RV_LoadMoreComplete();
            }
        });
    }


    /**
     * A HYPERLINK message opens WebActivity, passing its title and URL as the "webTitle" and
     * "webUrl" extras; any other action opens nothing.
     */
    public void judgeActionMessage(Message message) {
        if (MessageActionEnum.HYPERLINK == message.getAction()) {
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("webTitle", message.getTitle());
            intent.putExtra("webUrl", message.getUrl());
            Go.startActivity(this, intent);
        } else if (MessageActionEnum.NONE == message.getAction()) {

        }
    }

    @Override
    public void onRecyclerViewItemClick(Message item, int position) {
        judgeActionMessage(item);
        // A read message only toggles its expanded state. isNeedAnim is set so that MessageView
        // animates the collapse instead of hiding the content at once. An unread message is
        // toggled only after the server marks it read.
        if (MessageStateEnum.READ == item.getState()) {
            item.setLoadMore(!item.isLoadMore());
            if (mViewDelegate != null) {
                mViewDelegate.isNeedAnim = true;
                mViewDelegate.notifyItemChanged(position);
            }
        } else {
            updateLatestMessage(item, position);
        }
    }

    @Override
    public void onRecyclerViewItemLongClick(Message item, int position) {

    }

    @Override
    public void onRefresh() {
        // The reset must come before the request so getPlusCurPage starts from the beginning
        // again; mIsRefresh makes that result replace the list.
        mPagingHandler.reset();
        mIsRefresh = true;
        getLatestMessages();
    }

    @Override
    public void onLoadMore() {
        // mIsRefresh is false here, so the next page is appended.
        getLatestMessages();
    }

    public void updateLatestMessage(Message item, int position) {
        mModelDelegate.updateLatestMessage(this, item.getId(), new OnResultListener<Message>() {
            @Override
            public void onResult(Message message) {
                // A null result leaves the row unchanged. Otherwise the row toggles, and each
                // field from the server copy is written into the same list object, so the
                // adapter's entry updates in place.
                if (message != null) {
                    item.setLoadMore(!item.isLoadMore());
                    item.setState(message.getState());
                    item.setId(message.getId());
                    item.setAction(message.getAction());
                    item.setIcon(message.getIcon());
                    item.setImageUrl(message.getImageUrl());
                    item.setInsertTime(message.getInsertTime());
                    item.setSummary(message.getSummary());
                    item.setTitle(message.getTitle());
                    item.setUpdateTime(message.getUpdateTime());
                    item.setUrl(message.getUrl());
                    if (mViewDelegate != null) {
                        mViewDelegate.notifyItemChanged(position);
                    }
                }
            }

            @Override
            public void onFailed(String errorMessage) {
                ToastUtils.showCommonToastFromBottom(MessageActivity.this, errorMessage);
            }
        });
    }

    /**
     * The call is skipped once the view delegate is gone.
     */
    public void hasMore(boolean hasMore) {
        if (mViewDelegate != null) {
            if (hasMore) {
                RV_OpenLoadingMoreFunction();
            } else {
                RV_CloseLoadingMoreFunction();
            }
        }
    }

    @Override
    public void onPagingAddMore(List list) {
        // Results that arrive after the view delegate is gone are dropped.
        if (mViewDelegate == null) return;
        if (mIsRefresh) {
            RV_ClearAllDataAndAddDataList(list);
        } else {
            RV_AddDataList(list);
        }
        mIsRefresh = false;
        // The list is shown first; if it still has no items after adding, the empty viewport
        // replaces it. Tapping that viewport reloads from the first page.
        mViewDelegate.showSuccessViewport();
        if (mViewDelegate.getItemCount() == 0) {
            mViewDelegate.showEmptyViewport(new ViewClickListener() {
                @Override
                public void onViewClick(View view) {
                    mPagingHandler.reset();
                    getLatestMessages();
                }
            });
        }
    }

    @Override
    public void onPagingOpen() {
        hasMore(true);
    }

    @Override
    public void onPagingClose() {
        hasMore(false);
    }



    public void registerRefreshRxBus() {
        // The subscription is registered under this activity, and unRegisterRefreshRxBus removes
        // it by the same key. Events are observed on the main thread because onRefresh leads to
        // view updates.
        RxBus.getInstance().addSubscription(this,
                RxBus.getInstance().toObservable(NeedToRefreshMessage.class)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<NeedToRefreshMessage>() {
                                       @Override
                                       public void call(NeedToRefreshMessage message) {
                                           // Reloads from the beginning, replacing the shown
                                           // list.
                                           onRefresh();
                                       }
                                   },
                                new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        // Errors on the event stream are shown as a toast instead
                                        // of being thrown.
                                        if (throwable != null) {
                                            ToastUtils.showCommonToastFromBottom(MessageActivity.this, throwable.getMessage());
                                        }
                                    }
                                }));
    }

    public void unRegisterRefreshRxBus() {
        RxBus.getInstance().unSubscribe(this);
    }


}
