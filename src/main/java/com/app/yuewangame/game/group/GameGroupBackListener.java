/*
 * Click handler for the top-left back icon that finishes the activity hosting the
 * GameGroupFragment.
 */
package com.app.yuewangame.game.group;

import android.view.View;

class GameGroupBackListener implements View.OnClickListener{
    final GameGroupFragment fragment;

    GameGroupBackListener(GameGroupFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
