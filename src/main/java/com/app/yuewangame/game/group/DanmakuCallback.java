/*
 * Connects DanmuControl events to PlayFragment. When the shown barrages finish, it asks the
 * presenter to load barrages again. A tap on a barrage opens DetailsActivity for the user id
 * carried by that barrage.
 */
package com.app.yuewangame.game.group;

import com.app.form.UserForm;
import com.app.util.Logger;
import com.app.yuewangame.DetailsActivity;
import com.app.yuewangame.game.barrage.DanmuControl;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

class DanmakuCallback implements DanmuControl.ClickListener {
        final PlayFragment fragment;

        DanmakuCallback(PlayFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onFinished() {
            fragment.presenter.loadBarrages();
            Logger.info("XX", "datafinish");
        }

        @Override
        public void onClick(BaseDanmaku item) {
            UserForm form = new UserForm();
            form.user_id = item.userId;
            fragment.navigateTo(DetailsActivity.class, form);
        }
    }
