/*
 * Closes the sign-in prize dialog in two steps. If a cumulative prize is pending, the same
 * fragment shows it and the field is cleared, so the next close dismisses the dialog.
 */
package com.app.yuewangame;

import com.app.yuewangame.dialog.SignPrizeDialogFragment;

class SignConfirmListener implements SignPrizeDialogFragment.PrizeCloseCallback {
    final SignActivity activity;

    SignConfirmListener(SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        if (activity.cumulativePrize != null) {
            activity.prizeFragment.setPrize(activity.cumulativePrize);
            activity.cumulativePrize = null;
        } else activity.prizeFragment.dismiss();
    }
}
