/*
 * Tab strip entry whose title is read live from the fragment's titles array at its index; both
 * icon getters return 0.
 */
package com.app.yuewangame.game.group;

import com.flyco.tablayout.listener.CustomTabEntity;

class GameTabEntity implements CustomTabEntity {
    final GameGroupFragment fragment;
    final int index;

    GameTabEntity(GameGroupFragment fragment,int index){
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public String getTabTitle() {
        return fragment.titles[index];
    }

    @Override
    public int getTabSelectedIcon() {
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}
