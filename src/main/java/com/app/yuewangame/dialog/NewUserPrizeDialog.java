/*
 * Shows a BaseDialog built from the present-poster layout that offers one prize room. Tapping the
 * present image opens that room's chat, and either tap dismisses the dialog and drops it.
 */
package com.app.yuewangame.dialog;

import android.view.View;

import com.app.activity.YWBaseActivity;
import com.app.controller.ControllerHub2;
import com.app.dialog.BaseDialog;
import com.app.form.UserForm;
import com.app.model.protocol.bean.NewUserPrizeB;
import com.kakazhibo.main.R;

public class NewUserPrizeDialog extends BaseDialog {
    private NewUserPrizeB prize = null;

    public NewUserPrizeDialog(YWBaseActivity activity,NewUserPrizeB prize) {
        super(activity);
        this.prize = prize;
    }

    @Override
    public void initViews() {
        super.initViews();
        // Both images route to this class's onClick, which switches on the view id.
        dialog.findViewById(R.id.imgView_present).setOnClickListener(this);
        dialog.findViewById(R.id.imgView_close).setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_presentposter;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgView_close:
                dialog.dismiss();
                dialog = null;
                break;
            case R.id.imgView_present:
                // A UserForm carrying only the prize's room id is handed to the event dispatcher,
                // together with the activity to navigate from.
                UserForm userForm = new UserForm();
                userForm.room_id = prize.getRoom_id();
                ControllerHub2.getEventDispatcher().gotoChatRoom(activity, userForm);
                dialog.dismiss();
                dialog = null;
                break;
        }
    }
}
