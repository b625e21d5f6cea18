/*
 * Abstract list adapter that turns ListAdapterBase's refresh hooks into paging calls: subclasses
 * load the first page in firstPageData and the following page in nextPageData.
 */
package com.app.widget;

import android.widget.ListView;

/**
 * List adapter that pages through its data: a refresh asks for the first page, reaching the end
 * asks for the next one.
 */
public abstract class PaginationAdapter<T> extends ListAdapterBase<T> {

    public PaginationAdapter(ListView listView) {
        super(listView);
    }

    protected abstract void firstPageData();

    protected abstract void nextPageData();

    @Override
    protected void onBeginRefresh() {
        firstPageData();
    }

    @Override
    protected void onEndRefresh() {
        nextPageData();
    }
}
