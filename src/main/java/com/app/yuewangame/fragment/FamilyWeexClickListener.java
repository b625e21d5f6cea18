/*
 * Click handler bound to one FamilyP when its row is built; a tap passes that family's url to the
 * event dispatcher's openWeex.
 */
package com.app.yuewangame.fragment;

import android.text.TextUtils;
import android.view.View;

import com.app.controller.ControllerHub2;
import com.app.model.protocol.FamilyP;

/**
 * Opens the family's page (its url) in the weex / web view.
 */
class FamilyWeexClickListener implements View.OnClickListener {
    final FindFamilyFragment.FamilyAdapter adapter;
    final FamilyP family;

    FamilyWeexClickListener(FindFamilyFragment.FamilyAdapter adapter, FamilyP family) {
        this.adapter = adapter;
        this.family = family;
    }

    @Override
    public void onClick(View v) {
        // A null or empty url makes the tap do nothing.
        if (!TextUtils.isEmpty(family.getUrl())) {
            ControllerHub2.getEventDispatcher().openWeex(family.getUrl());
        }
    }
}
