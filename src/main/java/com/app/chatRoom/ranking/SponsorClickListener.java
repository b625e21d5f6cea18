/*
 * Opens the profile of a row's sponsor on tap. The adapter's header callback supplies the current
 * user for comparison.
 */
package com.app.chatRoom.ranking;

import android.view.View;

import com.app.controller.ControllerHub2;
import com.app.form.UserForm;
import com.app.model.protocol.bean.CoupleB;

class SponsorClickListener implements View.OnClickListener {
    final CoupleRankAdapter outer;
    final CoupleB couple;

    SponsorClickListener(CoupleRankAdapter outer, CoupleB couple) {
        this.outer = outer;
        this.couple = couple;
    }

    @Override
    public void onClick(View v) {
        UserForm form = new UserForm();
        // For the signed-in user's own avatar, user_id is left unset on the form.
        if (couple.getSponsor().getId() != outer.callback.getCurrentUser().getId()) {
            form.user_id = couple.getSponsor().getId();
        }
        ControllerHub2.getEventDispatcher().goToUserDeatails(form);
    }
}
