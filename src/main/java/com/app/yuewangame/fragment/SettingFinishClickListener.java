/*
 * Back-button click handler for SettingFragment; a tap finishes the activity that hosts the
 * fragment.
 */
package com.app.yuewangame.fragment;

import android.view.View;

/**
 * 返回按键
 */
class SettingFinishClickListener implements View.OnClickListener {
    final SettingFragment fragment;

    SettingFinishClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Closes the whole host activity, not only this fragment. Requires the fragment to still
        // be attached.
        fragment.getActivity().finish();
    }
}
