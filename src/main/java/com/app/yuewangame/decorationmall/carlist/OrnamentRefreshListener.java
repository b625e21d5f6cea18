/*
 * Pull-to-refresh handler for the ornament grid. Pulling down clears the presenter's stored page
 * info and requests again; pulling up asks for more.
 */
package com.app.yuewangame.decorationmall.carlist;

import android.widget.GridView;

import com.app.utils.CommonUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class OrnamentRefreshListener implements PullToRefreshBase.OnRefreshListener2<GridView> {

    final OrnamentCarFragment fragment;

    OrnamentRefreshListener(OrnamentCarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        fragment.presenter.setOrnamentInfo(null);
        fragment.presenter.buyOrnament();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        // On the last page, e.g. current 2 of total 2, pulling up shows a toast and ends the
        // animation itself; with no stored info it requests.
        if (!CommonUtils.isNull(fragment.presenter.getOrnamentInfo()) && fragment.presenter.getOrnamentInfo().getCurrent_page() >= fragment.presenter.getOrnamentInfo().getTotal_page()) {
            fragment.showToast("已经没有啦~");
            fragment.gridView.onRefreshComplete();
        } else {
            fragment.presenter.buyOrnament();
        }
    }
}
