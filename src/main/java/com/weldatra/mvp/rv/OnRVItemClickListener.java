package com.weldatra.mvp.rv;

/**
 * Taps on a list row, with the row's item and its position in the data list.
 */
public interface OnRVItemClickListener<T> {
    void onRecyclerViewItemClick(T data, int position);

    void onRecyclerViewItemLongClick(T data, int position);
}
