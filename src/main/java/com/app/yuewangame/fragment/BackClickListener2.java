package com.app.yuewangame.fragment;

import android.view.View;

/**
 * 返回按键
 */
class BackClickListener2 implements View.OnClickListener {
    final SettingFragment fragment;

    BackClickListener2(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Closes the whole host activity, not only this fragment. Requires the fragment to still
        // be attached.
        fragment.getActivity().finish();
    }
}
