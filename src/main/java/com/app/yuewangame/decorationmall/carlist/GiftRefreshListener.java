/*
 * Pull-to-refresh handler for the gift grid. Pulling down clears the presenter's stored page info
 * and requests again; pulling up asks for more.
 */
package com.app.yuewangame.decorationmall.carlist;

import android.widget.GridView;

import com.app.utils.CommonUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class GiftRefreshListener implements PullToRefreshBase.OnRefreshListener2<GridView> {

    final GiftCarFragment fragment;

    GiftRefreshListener(GiftCarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        fragment.presenter.setGiftInfo(null);
        fragment.presenter.buyGift();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        // Pulling up at the last page, e.g. current 3 of total 3, shows a toast and ends the
        // animation here; with no stored info it still requests.
        if (!CommonUtils.isNull(fragment.presenter.getGiftInfo()) && fragment.presenter.getGiftInfo().getCurrent_page() >= fragment.presenter.getGiftInfo().getTotal_page()) {
            fragment.showToast("已经没有啦~");
            fragment.gridView.onRefreshComplete();
        } else {
            fragment.presenter.buyGift();
        }
    }
}
