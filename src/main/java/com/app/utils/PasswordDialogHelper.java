/*
 * Resolves a fragment or activity target to a context and wraps room entry in a confirm callback.
 * With needConfirm, the callback goes to CommonUtils.showDialogOrRun; without it, entry runs at
 * once. The form must already carry the password.
 */
package com.app.utils;

import android.content.Context;

import com.app.activity.CoreActivity;
import com.app.base2.BaseFragment;
import com.app.controller.ControllerHub2;
import com.app.dialog.DialogHelper;
import com.app.form.UserForm;

/**
 * Enters a locked room once its password is in the form, first asking to leave the current room
 * when needConfirm is set.
 */
public class PasswordDialogHelper {

    public void submit(final Object target, final UserForm form, boolean needConfirm) {
        // Anything that is not a BaseFragment is cast to Context, so target must be one of the
        // two.
        Context context = target instanceof BaseFragment ? ((BaseFragment) target).getActivity() : (Context) target;
        DialogHelper.ConfirmCallback enter = new DialogHelper.ConfirmCallback() {
            @Override
            public void onConfirm() {
                if (target instanceof BaseFragment) {
                    ControllerHub2.getEventDispatcher().gotoChatRoom((BaseFragment) target, form);
                } else if (target instanceof CoreActivity) {
                    ControllerHub2.getEventDispatcher().gotoChatRoom((CoreActivity) target, form);
                }
            }
        };
        if (needConfirm) {
            CommonUtils.showDialogOrRun(context, null, enter);
        } else {
            enter.onConfirm();
        }
    }
}
