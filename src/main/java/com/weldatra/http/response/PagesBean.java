package com.weldatra.http.response;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a paged answer: the page's items and whether a further page exists.
 */
public class PagesBean<T> implements Serializable {
    public List<T> items;
    public boolean hasNextPage;

    public List<T> getItems() {
        return items;
    }
}
