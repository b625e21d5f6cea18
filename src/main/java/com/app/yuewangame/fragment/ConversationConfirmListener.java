/*
 * DialogManager callback used by ConversationFragment whose only action is calling
 * CommonUtils.onDialogConfirm when the sure button is pressed.
 */
package com.app.yuewangame.fragment;

import com.app.utils.CommonUtils;
import com.app.widget.DialogManager;

class ConversationConfirmListener implements DialogManager.DialogCallback {
    final ConversationFragment fragment;

    ConversationConfirmListener(ConversationFragment conversationFragment) {
        fragment = conversationFragment;
    }

    @Override
    public void sureListener() {
        // Only confirm acts; the cancel and custom callbacks do nothing, so cancelling leaves
        // state unchanged.
        CommonUtils.onDialogConfirm();
    }

    @Override
    public void cancleListener() {
    }

    @Override
    public void customListener(Object customJson){
    }
}
