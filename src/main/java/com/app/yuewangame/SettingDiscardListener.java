/*
 * Dialog callback for the match settings discard prompt. Confirming calls finishWithResult(false)
 * on the outer listener's MatchCpSettingActivity, so the screen closes without saving; cancel and
 * custom do nothing.
 */
package com.app.yuewangame;

import com.app.widget.DialogManager;

class SettingDiscardListener implements DialogManager.DialogCallback {
    final SettingBackClickListener outer;

    SettingDiscardListener(SettingBackClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void sureListener() {
        outer.activity.finishWithResult(false);
    }

    @Override
    public void cancleListener() {

    }

    @Override
    public void customListener(Object object) {

    }
}
