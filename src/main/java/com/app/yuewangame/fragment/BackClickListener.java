/*
 * Click handler for the message screen's back button. It asks the host activity to open or close
 * its navigation drawer.
 */
package com.app.yuewangame.fragment;

import android.view.View;

import com.app.yuewangame.HomeActivity;

//返回点击
class BackClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // The cast requires the fragment to be hosted by HomeActivity. Any other host throws
        // ClassCastException here.
        HomeActivity home = (HomeActivity) parent.getActivity();
        home.toggleDrawer();
    }

    final MessageFragment parent;

    BackClickListener(MessageFragment messageFragment) {
        parent = messageFragment;
    }
}
