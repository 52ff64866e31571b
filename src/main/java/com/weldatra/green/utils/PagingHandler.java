package com.weldatra.green.utils;

import com.weldatra.http.response.PagesBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Counts the pages of a paged list. getPlusCurPage gives the next page to ask for (1 first);
 * handlePaging hands each page's items on and opens load-more while the server has a next page.
 */
public class PagingHandler {
    /**
     * The page last asked for; 0 before the first.
     */
    private int currentPage;
    private OnPagingToggleListener mListener;

    public interface OnPagingToggleListener {
        void onPagingAddMore(List list);

        void onPagingOpen();

        void onPagingClose();
    }

    public void setOnPagingToggleListener(OnPagingToggleListener listener) {
        mListener = listener;
    }

    public int getPlusCurPage() {
        return ++currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void reset() {
        currentPage = 0;
    }

    public void handlePaging(PagesBean pagesBean) {
        if (mListener == null) {
            return;
        }
        List items = pagesBean == null || pagesBean.items == null ? new ArrayList() : pagesBean.items;
        mListener.onPagingAddMore(items);
        if (pagesBean != null && pagesBean.hasNextPage) {
            mListener.onPagingOpen();
        } else {
            mListener.onPagingClose();
        }
    }
}
