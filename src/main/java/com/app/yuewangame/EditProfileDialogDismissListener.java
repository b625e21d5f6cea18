/*
 * Click handler that closes the sex choice popup held by the edit profile activity. The selected
 * value and hasChanges are left as they are.
 */
package com.app.yuewangame;

import android.view.View;

/**
 * Click listener that dismisses the sex popup
 */
class EditProfileDialogDismissListener implements View.OnClickListener {
    final EditProfileActivity activity;

    EditProfileDialogDismissListener(EditProfileActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.sexPopup.dismiss();
    }
}
