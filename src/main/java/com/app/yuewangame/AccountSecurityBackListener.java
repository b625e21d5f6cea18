/*
 * Back-button handler for the account-security screen: it either closes the activity or runs its
 * own back step, then hides the soft keyboard.
 */
package com.app.yuewangame;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class AccountSecurityBackListener implements View.OnClickListener {
    final AccountSecurityActivity activity;

    AccountSecurityBackListener(AccountSecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A non-empty activity.from closes the whole activity; otherwise the activity's handleBack
        // runs and the title is set back to the account-security heading.
        if (!TextUtils.isEmpty(activity.from)) {
            activity.finish();
        } else {
            activity.handleBack();
            activity.setTitle("账号与安全");
        }
        // Runs after either branch so an open keyboard is hidden; a null input manager is simply
        // skipped.
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
