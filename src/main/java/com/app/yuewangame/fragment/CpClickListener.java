/*
 * Handles taps on the CP match image. If userDetail reports a voice URL, it opens MatchCPActivity.
 * Otherwise it opens RecorderVoiceActivity with a form marked as a match. userDetail is a fresh
 * UserDetailP until the fragment's showUserDetail replaces it.
 */
package com.app.yuewangame.fragment;

import android.view.View;

import com.app.form.InfoForm;
import com.app.yuewangame.MatchCPActivity;
import com.app.yuewangame.RecorderVoiceActivity;

class CpClickListener implements View.OnClickListener {
    final RoomOnceFragment fragment;

    CpClickListener(RoomOnceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.userDetail.isHaveVoiceUrl()) {
            fragment.navigateTo(MatchCPActivity.class);
        } else {
            InfoForm infoForm = new InfoForm();
            infoForm.setMatch(true);
            fragment.navigateTo(RecorderVoiceActivity.class, infoForm);
        }
    }
}
