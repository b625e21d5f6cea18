/*
 * Logs SDK connection changes. On a disconnect, it posts a DisconnectTask with the error code to
 * the UI thread of the current activity that RuntimeData holds.
 */
package com.app.chat;

import com.app.model.RuntimeData;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.util.EMLog;

class ConnectionListener implements EMConnectionListener {
    final ChatHelper chatHelper;

    ConnectionListener(ChatHelper hx2) {
        this.chatHelper = hx2;
    }

    @Override // com.hyphenate.EMConnectionListener
    public void onConnected() {
        EMLog.d("XX", "onConnected");
    }

    @Override // com.hyphenate.EMConnectionListener
    public void onDisconnected(int error) {
        EMLog.d("XX", "onDisconnect" + error);
        // With no current activity, the disconnect is only logged and no task runs.
        if (RuntimeData.getInstance().getCurrentActivity() != null) {
            RuntimeData.getInstance().getCurrentActivity().runOnUiThread(new DisconnectTask(this, error));
        }
    }
}
