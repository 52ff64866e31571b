/*
 * Stand-in for XRecyclerView (com.jcodecraeer.xrecyclerview.XRecyclerView by jianghejie), which
 * no registry serves. Written from this app's calls only: a RecyclerView with added header views,
 * a pull-to-refresh header and a load-more footer, reporting to a LoadingListener.
 */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.progressindicator.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class XRecyclerView extends RecyclerView {
    private static final int TYPE_REFRESH_HEADER = 10000;
    private static final int TYPE_FOOTER = 10001;
    private static final int TYPE_HEADER_FIRST = 10002;
    private static final float DRAG_RATE = 3;

    private final List<View> mHeaderViews = new ArrayList<>();
    private final RefreshHeader mRefreshHeader;
    private final TextView mFooterView;
    private WrapAdapter mWrapAdapter;
    private LoadingListener mLoadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean isLoadingData;
    private int refreshProgressStyle;
    private float mLastY = -1;

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRefreshHeader = new RefreshHeader(context);
        // The footer is a bare text row with one fixed message, while the library's loading footer
        // also shows a progress indicator and has a no-more state.
        mFooterView = new TextView(context);
        mFooterView.setGravity(Gravity.CENTER);
        int padding = (int) (15 * context.getResources().getDisplayMetrics().density);
        mFooterView.setPadding(0, padding, 0, padding);
        mFooterView.setText("正在加载...");
        mFooterView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mFooterView.setVisibility(GONE);
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled) {
            loadMoreComplete();
        }
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Kept for the caller; this stand-in draws one indicator for every style.
     */
    public void setRefreshProgressStyle(int style) {
        refreshProgressStyle = style;
    }

    public void setArrowImageView(int resId) {
        mRefreshHeader.mArrow.setImageResource(resId);
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    public void refreshComplete() {
        // The header drops to zero height at once here, while the library's header first shows a
        // refresh-done state and then animates back to zero after a short delay.
        mRefreshHeader.reset();
    }

    public void loadMoreComplete() {
        isLoadingData = false;
        mFooterView.setVisibility(GONE);
    }

    /**
     * Position is that of the row in the wrapped adapter.
     */
    public void notifyItemChanged(int position) {
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyItemChanged(position + headerCount());
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        mWrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(mWrapAdapter);
    }

    private int headerCount() {
        return 1 + mHeaderViews.size();
    }

    private boolean isOnTop() {
        return mRefreshHeader.getParent() != null && mRefreshHeader.getTop() >= getPaddingTop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mLastY == -1) {
            mLastY = e.getRawY();
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = e.getRawY() - mLastY;
                mLastY = e.getRawY();
                if (pullRefreshEnabled && isOnTop() && !mRefreshHeader.refreshing
                        && (deltaY > 0 || mRefreshHeader.visibleHeight() > 0)) {
                    mRefreshHeader.move(deltaY / DRAG_RATE);
                    if (mRefreshHeader.visibleHeight() > 0) {
                        return false;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastY = -1;
                if (pullRefreshEnabled && isOnTop() && mRefreshHeader.release() && mLoadingListener != null) {
                    mLoadingListener.onRefresh();
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        LayoutManager manager = getLayoutManager();
        if (state != SCROLL_STATE_IDLE || mLoadingListener == null || isLoadingData || !loadingMoreEnabled
                || mRefreshHeader.refreshing || !(manager instanceof LinearLayoutManager)) {
            return;
        }
        int last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        if (manager.getChildCount() > 0 && last >= manager.getItemCount() - 1
                && manager.getItemCount() > manager.getChildCount()) {
            isLoadingData = true;
            mFooterView.setVisibility(VISIBLE);
            mLoadingListener.onLoadMore();
        }
    }

    /**
     * Pull header: its height follows the drag; released past its full height, it refreshes.
     */
    private static class RefreshHeader extends LinearLayout {
        final ImageView mArrow;
        final AVLoadingIndicatorView mProgress;
        final TextView mStatus;
        final int mFullHeight;
        boolean refreshing;

        RefreshHeader(Context context) {
            super(context);
            setGravity(Gravity.BOTTOM);
            LinearLayout content = new LinearLayout(context);
            content.setGravity(Gravity.CENTER);
            int size = (int) (30 * context.getResources().getDisplayMetrics().density);
            mArrow = new ImageView(context);
            content.addView(mArrow, new LayoutParams(size, size));
            mProgress = new AVLoadingIndicatorView(context);
            mProgress.setVisibility(GONE);
            content.addView(mProgress, new LayoutParams(size, size));
            mStatus = new TextView(context);
            mStatus.setText("下拉刷新");
            content.addView(mStatus);
            mFullHeight = size * 2;
            addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mFullHeight));
            setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        }

        int visibleHeight() {
            return getLayoutParams().height;
        }

        void setVisibleHeight(int height) {
            ViewGroup.LayoutParams params = getLayoutParams();
            params.height = Math.max(0, height);
            setLayoutParams(params);
        }

        void move(float delta) {
            setVisibleHeight(visibleHeight() + (int) delta);
            // Only the status text changes as the pull crosses full height, while the library's
            // header also turns its arrow with an animation at that point.
            mStatus.setText(visibleHeight() > mFullHeight ? "释放立即刷新" : "下拉刷新");
        }

        /**
         * Returns true when the release starts a refresh.
         */
        boolean release() {
            if (refreshing || visibleHeight() <= mFullHeight) {
                if (!refreshing) {
                    setVisibleHeight(0);
                }
                return false;
            }
            refreshing = true;
            // The header jumps straight to full height here, while the library animates it back to
            // its refreshing height.
            setVisibleHeight(mFullHeight);
            mArrow.setVisibility(GONE);
            mProgress.setVisibility(VISIBLE);
            mStatus.setText("正在刷新...");
            return true;
        }

        void reset() {
            refreshing = false;
            mArrow.setVisibility(VISIBLE);
            mProgress.setVisibility(GONE);
            mStatus.setText("下拉刷新");
            setVisibleHeight(0);
        }
    }

    private static class SimpleViewHolder extends ViewHolder {
        SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Refresh header, added headers, the caller's rows, then the footer when loading more is on.
     */
    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter<ViewHolder> adapter;

        @SuppressWarnings("unchecked")
        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
            setHasStableIds(adapter.hasStableIds());
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(start + headerCount(), count);
                }

                @Override
                public void onItemRangeChanged(int start, int count, Object payload) {
                    notifyItemRangeChanged(start + headerCount(), count, payload);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start + headerCount(), count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start + headerCount(), count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    notifyDataSetChanged();
                }
            });
        }

        private boolean isRow(int position) {
            return position >= headerCount() && position < headerCount() + adapter.getItemCount();
        }

        @Override
        public int getItemCount() {
            return headerCount() + adapter.getItemCount() + (loadingMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (position < headerCount()) {
                return TYPE_HEADER_FIRST + position - 1;
            }
            if (!isRow(position)) {
                return TYPE_FOOTER;
            }
            int type = adapter.getItemViewType(position - headerCount());
            if (type >= TYPE_REFRESH_HEADER && type < TYPE_HEADER_FIRST + mHeaderViews.size()) {
                throw new IllegalStateException("view types from 10000 on are reserved by XRecyclerView");
            }
            return type;
        }

        @Override
        public long getItemId(int position) {
            return isRow(position) ? adapter.getItemId(position - headerCount()) : NO_ID;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                return new SimpleViewHolder(mRefreshHeader);
            }
            if (viewType == TYPE_FOOTER) {
                return new SimpleViewHolder(mFooterView);
            }
            if (viewType >= TYPE_HEADER_FIRST && viewType < TYPE_HEADER_FIRST + mHeaderViews.size()) {
                return new SimpleViewHolder(mHeaderViews.get(viewType - TYPE_HEADER_FIRST));
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (isRow(position)) {
                adapter.onBindViewHolder(holder, position - headerCount());
            }
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof GridLayoutManager) {
                final GridLayoutManager grid = (GridLayoutManager) manager;
                final GridLayoutManager.SpanSizeLookup rows = grid.getSpanSizeLookup();
                grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return isRow(position) ? rows.getSpanSize(position - headerCount()) : grid.getSpanCount();
                    }
                });
            }
            // Only the attach call is passed on to the inner adapter here; the library's wrapper
            // also forwards detach, recycling and window-attach calls and makes header and footer
            // rows span the full width of a staggered grid.
            adapter.onAttachedToRecyclerView(recyclerView);
        }
    }
}
