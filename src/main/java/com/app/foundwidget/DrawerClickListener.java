/*
 * Opens the drawer layout through the event dispatcher, using the fragment's current activity,
 * when the title bar's left icon is clicked.
 */
package com.app.foundwidget;

import android.view.View;

import com.app.controller.ControllerHub2;

class DrawerClickListener implements View.OnClickListener {
    final FindFragment fragment;

    DrawerClickListener(FindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ControllerHub2.getEventDispatcher().openDrawableLayout(this.fragment.getActivity());
    }
}
