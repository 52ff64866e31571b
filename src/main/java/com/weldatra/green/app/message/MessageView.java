/*
 * Builds the message screen's views: the navigation bar with a back button, each list row, and a
 * Loader that swaps the list for a loading, error or empty viewport. Rows show an unread marker, a
 * formatted date, a title, an optional image and a summary that expands and collapses. The
 * activity drives it through notifyItemChanged, isNeedAnim and the show*Viewport methods.
 * registerLoader must run before any show*Viewport call, because those methods use the viewport
 * objects it creates.
 */
package com.weldatra.green.app.message;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.weldatra.basics.proxy.ImageLoaderProxy;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.green.entity.Message;
import com.weldatra.green.entity.MessageStateEnum;
import com.weldatra.green.utils.HiddenAnimUtils;
import com.weldatra.green.view.loader.ViewClickListener;
import com.weldatra.green.view.loader.ViewportEmpty;
import com.weldatra.green.view.loader.ViewportError;
import com.weldatra.green.view.loader.ViewportLoading;
import com.weldatra.loader.Loader;
import com.weldatra.loader.LoadingHelper;
import com.weldatra.mvp.rv.RVItemLayout;
import com.weldatra.mvp.rv.RVViewDelegate;
import com.weldatra.mvp.rv.RVViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;

@RVItemLayout(itemLayout = R.layout.adapter_item_message_new)
public class MessageView extends RVViewDelegate<Message> {
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    private ViewportError mErrorStatus;
    private ViewportEmpty mEmptyStatus;
    /**
     * When true, a row that is not expanded collapses with an animation; when false, its content
     * is hidden at once. The activity sets it before refreshing a row it toggled.
     */
    public boolean isNeedAnim;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void initRVViews() {
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_message);
    }

    @Override
    public void onBindView(@NonNull RVViewHolder holder, Message item, int position) {
        RelativeLayout xSwipeLayout = holder.getViewById(R.id.adapter_item_message_ll);
        ImageView isHasNew = holder.getViewById(R.id.adapter_item_message_new_has_new_iv);
        TextView dateTv = holder.getViewById(R.id.adapter_item_message_new_date_tv);
        TextView titleTv = holder.getViewById(R.id.adapter_item_message_new_title_tv);
        ImageView nextIv = holder.getViewById(R.id.adapter_item_message_new_next_iv);
        ImageView contentIv = holder.getViewById(R.id.adapter_item_message_new_content_iv);
        TextView contentTv = holder.getViewById(R.id.adapter_item_message_new_content_tv);
        LinearLayout contentLl = holder.getViewById(R.id.adapter_item_message_new_content_ell);
        View line = holder.getViewById(R.id.item_message_new_linew_v);
        // The divider line is hidden on the first row only.
        if (position == 0) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
        // INVISIBLE rather than GONE keeps the marker's space, so read and unread rows line up.
        if (MessageStateEnum.READ == item.getState()) {
            isHasNew.setVisibility(View.INVISIBLE);
        } else {
            isHasNew.setVisibility(View.VISIBLE);
        }
        titleTv.setText(item.getTitle());
        // Treats getInsertTime() as epoch milliseconds and shows it as month-day hour:minute,
        // without the year.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");
        dateTv.setText(simpleDateFormat.format(new Date(item.getInsertTime())));
        // A null or empty URL hides the image. Otherwise the image is loaded, with the launcher
        // icon as both placeholder and error image.
        if (TextUtils.isEmpty(item.getImageUrl())) {
            contentIv.setVisibility(View.GONE);
        } else {
            contentIv.setVisibility(View.VISIBLE);
            ImageLoaderProxy.loadImageFromUrl(getActivity(), item.getImageUrl(), contentIv, R.mipmap.ic_launcher, R.mipmap.ic_launcher);
        }
        // Two U+3000 ideographic spaces indent the first line of the summary.
        contentTv.setText("\u3000\u3000" + item.getSummary());
        // The content and arrow icon follow isLoadMore, so a rebind always shows the row's current
        // expanded state.
        if (item.isLoadMore()) {
            contentLl.setVisibility(View.VISIBLE);
            nextIv.setImageResource(R.drawable.btn_choose);
            HiddenAnimUtils.openAnim(contentLl);
        } else {
            nextIv.setImageResource(R.drawable.ic_arrow);
            if (isNeedAnim) {
                HiddenAnimUtils.closeAnimate(contentLl);
            } else {
                contentLl.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void recyclerViewStartQuickScrollNeedPauseLoadImages() {
        ImageLoaderProxy.pauseLoadImages(getActivity());
    }

    @Override
    public void recyclerViewStopQuickScrollNeedResumeLoadImages() {
        ImageLoaderProxy.resumeLoadImages(getActivity());
    }


    public void notifyItemChanged(int position) {
        mXRecyclerView.notifyItemChanged(position);
    }

    public void registerLoader() {
        mErrorStatus = new ViewportError();
        mEmptyStatus = new ViewportEmpty();
        ViewportLoading viewportLoading = new ViewportLoading();
        // The loading viewport is the default; the error and empty viewports stay in fields so
        // their text and click listeners can be set later.
        Loader mLoader = new Loader.Builder(mXRecyclerView)
                .addViewport(viewportLoading)
                .addViewport(mErrorStatus)
                .addViewport(mEmptyStatus)
                .setDefaultViewport(ViewportLoading.class)
                .build();
        LoadingHelper.getHelper().register(mXRecyclerView, mLoader);
    }

    public void unRegisterLoader() {
        LoadingHelper.getHelper().unRegister(mXRecyclerView);
    }

    public void showErrorViewport(String errorText, ViewClickListener viewClickListener) {
        // Switches the viewport first, then updates the text and listener on the same error
        // instance that was registered.
        LoadingHelper.getHelper().showViewport(mXRecyclerView, ViewportError.class);
        mErrorStatus.setErrorText(errorText);
        mErrorStatus.setViewClickListener(viewClickListener);
    }

    public void showEmptyViewport(ViewClickListener viewClickListener) {
        // Sets a fixed image and text each time; the listener passed in replaces any earlier one.
        LoadingHelper.getHelper().showViewport(mXRecyclerView, ViewportEmpty.class);
        mEmptyStatus.setEmptyDrawable(R.drawable.img_xiaoxi);
        mEmptyStatus.setEmptyText("还未收到消息");
        mEmptyStatus.setViewClickListener(viewClickListener);
    }

    public void showSuccessViewport() {
        // Hides the loader viewports so the list itself is shown again.
        LoadingHelper.getHelper().showSuccess(mXRecyclerView);
    }

    public XRecyclerView getXRecyclerView() {
        return mXRecyclerView;
    }


}
