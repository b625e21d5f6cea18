/*
 * Runs the delayed barrage load that PlayFragment schedules at start-up. Only onFinish acts,
 * calling the fragment's presenter; start and cancel are ignored.
 */
package com.app.yuewangame.game.group;

import com.app.utils.TaskRunner;

class DataLoadCallback implements TaskRunner.TaskCallback {
        final PlayFragment fragment;

        DataLoadCallback(PlayFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onFinish() {
            fragment.presenter.loadBarrages();
        }
    }
