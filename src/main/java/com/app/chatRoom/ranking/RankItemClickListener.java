/*
 * Opens the user-details screen when the avatar on a ranking row is clicked.
 */
package com.app.chatRoom.ranking;

import android.view.View;

import com.app.controller.ControllerHub2;
import com.app.form.UserForm;
import com.app.model.protocol.bean.HiCoinsB;

class RankItemClickListener implements View.OnClickListener {

    final RankListAdapter adapter;
    final HiCoinsB item;

    RankItemClickListener(RankListAdapter adapter, HiCoinsB item){
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        UserForm userForm = new UserForm();
        // On the current user's own row, user_id is left unset, so the details request names no
        // other user.
        if (item.getId() != adapter.tabListener.getCurrentUser().getId()){
            userForm.user_id = item.getId();
        }
        ControllerHub2.getEventDispatcher().goToUserDeatails(userForm);
    }

}
