/*
 * Builds a horizontal RecyclerView of banners and adds it as a header of the pull-to-refresh list,
 * all in the constructor.
 */
package com.app.jokes.widgets;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.AbsListView;

import com.app.jokes.adapter.BannerAdapter;
import com.app.model.protocol.bean.BannerB;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * Header row of the feed list: the feed banners side by side in a horizontal strip.
 */
public class BannerHeader {
    private final RecyclerView bannerList;

    public BannerHeader(Context context, List<BannerB> banners, PullToRefreshListView listView) {
        bannerList = new RecyclerView(context);
        // ListView lays out its children with AbsListView.LayoutParams, so the header is given
        // that type: full width and as tall as its content.
        bannerList.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        bannerList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        bannerList.setAdapter(new BannerAdapter(context, banners));
        // Each construction adds another header to the inner ListView.
        listView.getRefreshableView().addHeaderView(bannerList);
    }
}
