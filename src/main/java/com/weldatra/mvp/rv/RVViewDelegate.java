/*
 * Keeps a list screen's rows in one data list and shows them in an XRecyclerView through a private
 * adapter, which inflates the annotated row layout and hands each row to onBindView. initWidget
 * must run first: it finds the list, sets its layout manager, adapter and fling listener, then
 * calls initRVViews. Data changes go through addDataList and clearAllDataAndAddDataList, which
 * update the list and notify the adapter. Taps are forwarded, with their item and position, to the
 * listener set by setOnRVItemClickListener.
 */
package com.weldatra.mvp.rv;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.weldatra.green.R;
import com.weldatra.mvp.view.ViewDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * A view whose layout holds an XRecyclerView with the id {@code xrecyclerview}. Rows are inflated
 * from the class's {@link RVItemLayout} and filled by {@link #onBindView}.
 */
public abstract class RVViewDelegate<T> extends ViewDelegate {
    /**
     * Null until initWidget finds it in the root layout, so the presenter's calls on it must come
     * after that.
     */
    protected XRecyclerView mXRecyclerView;

    /**
     * Shared with the adapter, which reads it for counts and binding; change it only through the
     * two methods below so the adapter is told.
     */
    private final List<T> mDataList = new ArrayList<>();
    private RVAdapter mAdapter;
    private OnRVItemClickListener<T> mOnRVItemClickListener;

    /**
     * Further setup once the list is ready (title, headers, decorations).
     */
    public abstract void initRVViews();

    public abstract void onBindView(@NonNull RVViewHolder holder, T item, int position);

    /**
     * Called when the list starts flinging, and again when it settles.
     */
    public abstract void recyclerViewStartQuickScrollNeedPauseLoadImages();

    public abstract void recyclerViewStopQuickScrollNeedResumeLoadImages();

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mXRecyclerView = (XRecyclerView) getRootView().findViewById(R.id.xrecyclerview);
        mXRecyclerView.setLayoutManager(setupLayoutManager());
        // Throws IllegalStateException here when the subclass has no @RVItemLayout.
        mAdapter = new RVAdapter();
        mXRecyclerView.setAdapter(mAdapter);
        mXRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Set on entering SETTLING so that pause fires once per fling. A drag released without
            // a fling goes from DRAGGING to IDLE and fires neither callback.
            private boolean flinging;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_SETTLING && !flinging) {
                    flinging = true;
                    recyclerViewStartQuickScrollNeedPauseLoadImages();
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE && flinging) {
                    flinging = false;
                    recyclerViewStopQuickScrollNeedResumeLoadImages();
                }
            }
        });
        // Called last, so initRVViews finds the manager and adapter already in place.
        initRVViews();
    }

    /**
     * A vertical list unless a subclass returns another manager.
     */
    protected RecyclerView.LayoutManager setupLayoutManager() {
        return new RVLinearLayoutManager(getActivity());
    }

    /**
     * With no listener set, taps do nothing and long presses return false.
     */
    public void setOnRVItemClickListener(OnRVItemClickListener<T> listener) {
        mOnRVItemClickListener = listener;
    }

    public void addDataList(List<T> dataList) {
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        // Example: with 10 rows held, adding 5 gives start 10 and notifies positions 10 to 14, so
        // only the new rows bind.
        int start = mDataList.size();
        mDataList.addAll(dataList);
        mAdapter.notifyItemRangeInserted(start, dataList.size());
    }

    public void clearAllDataAndAddDataList(List<T> dataList) {
        mDataList.clear();
        // A null list just empties the screen.
        if (dataList != null) {
            mDataList.addAll(dataList);
        }
        mAdapter.notifyDataSetChanged();
    }

    public int getItemCount() {
        return mDataList.size();
    }

    private class RVAdapter extends RecyclerView.Adapter<RVViewHolder> {
        private final int mItemLayout;

        RVAdapter() {
            RVItemLayout itemLayout = RVViewDelegate.this.getClass().getAnnotation(RVItemLayout.class);
            if (itemLayout == null) {
                throw new IllegalStateException(RVViewDelegate.this.getClass().getName() + " has no @RVItemLayout");
            }
            mItemLayout = itemLayout.itemLayout();
        }

        @NonNull
        @Override
        public RVViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RVViewHolder(LayoutInflater.from(parent.getContext()).inflate(mItemLayout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RVViewHolder holder, final int position) {
            final T item = mDataList.get(position);
            // Listeners are set on every bind because a recycled holder shows a different item
            // each time.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnRVItemClickListener != null) {
                        mOnRVItemClickListener.onRecyclerViewItemClick(item, position);
                    }
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mOnRVItemClickListener != null) {
                        mOnRVItemClickListener.onRecyclerViewItemLongClick(item, position);
                        // Returning true consumes the long press so no click follows; false leaves
                        // it unconsumed.
                        return true;
                    }
                    return false;
                }
            });
            // Runs after the listeners are set, so a listener that onBindView puts on itemView
            // replaces them.
            onBindView(holder, item, position);
        }

        @Override
        public int getItemCount() {
            return mDataList.size();
        }
    }
}
