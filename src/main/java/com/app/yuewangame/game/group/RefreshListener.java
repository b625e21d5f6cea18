/*
 * Handles pull-to-refresh for GameHallFragment's scroll view. Pulling down asks the shared
 * presenter to refresh. Pulling up loads nothing and closes the indicator at once.
 */
package com.app.yuewangame.game.group;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.OnRefreshListener2<ScrollView> {
        final GameHallFragment fragment;

        RefreshListener(GameHallFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            fragment.getPresenter().refresh(true);

        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

            // Closes the indicator right away, since nothing is loaded for this direction.
            fragment.refreshView.onRefreshComplete();
        }
    }
