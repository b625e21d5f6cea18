/*
 * Rotates GameHallFragment's broadcast text for an AutoPageTimer. On each page change it shows the
 * entry at oldPage from the GameHallP it was built with, cast to CharSequence.
 */
package com.app.yuewangame.game.group;

import com.app.model.protocol.GameHallP;
import com.app.utils.AutoPageTimer;

class BroadcastListener implements AutoPageTimer.PageChangeListener {
        final GameHallFragment fragment;
        final GameHallP param;

        BroadcastListener(GameHallFragment fragment, GameHallP param) {
            this.fragment = fragment;
            this.param = param;
        }

        @Override
        public void onPageChanged(int oldPage, int newPage) {
            fragment.broadcastView.setText((CharSequence) param.getBroadcasts().get(oldPage));
        }
    }
