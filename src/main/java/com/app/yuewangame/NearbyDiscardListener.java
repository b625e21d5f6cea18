/*
 * Dialog callback for the nearby settings discard prompt. Confirming calls finishWithResult(false)
 * on the outer listener's NearbySettingActivity, so the screen closes without saving; cancel and
 * custom do nothing.
 */
package com.app.yuewangame;

import com.app.widget.DialogManager;

class NearbyDiscardListener implements DialogManager.DialogCallback {
    final NearbySettingBackListener outer;

    NearbyDiscardListener(NearbySettingBackListener outer) {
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
