/*
 * Opens the profile of a row's pursuer on tap. The adapter's header callback supplies the current
 * user for comparison.
 */
package com.app.chatRoom.ranking;

import android.view.View;

import com.app.controller.ControllerHub2;
import com.app.form.UserForm;
import com.app.model.protocol.bean.CoupleB;

class PursuerClickListener implements View.OnClickListener {
    final CoupleRankAdapter outer;
    final CoupleB couple;

    PursuerClickListener(CoupleRankAdapter outer, CoupleB couple) {
        this.outer = outer;
        this.couple = couple;
    }

    @Override
    public void onClick(View v) {
        UserForm form = new UserForm();
        // For the signed-in user's own avatar, user_id is left unset on the form.
        if (couple.getPursuer().getId() != outer.callback.getCurrentUser().getId()) {
            form.user_id = couple.getPursuer().getId();
        }
        ControllerHub2.getEventDispatcher().goToUserDeatails(form);
    }
}
