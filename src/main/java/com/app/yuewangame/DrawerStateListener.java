/*
 * Mirrors the drawer's state into HomeActivity's drawerOpened flag. The flag is set only when the
 * drawer fully opens or closes, and slide and state-change events are ignored.
 */
package com.app.yuewangame;

import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

class DrawerStateListener implements DrawerLayout.DrawerListener {
    final HomeActivity activity;

    DrawerStateListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(@NonNull View drawerView) {
        activity.drawerOpened = true;
    }

    @Override
    public void onDrawerClosed(@NonNull View drawerView) {
        activity.drawerOpened = false;
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }
}
