// Stands in for Android-PullToRefresh's PullToRefreshListView (handmark, not served by Maven Central): a ListView that reports pull-down and pull-up refresh.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        // The base constructor clears this list's id, whereas the real PullToRefreshListView gives
        // it android.R.id.list.
        return new ListView(context, attrs);
    }
}
