/*
 * Runs on the UI thread after a disconnect and uses the error code to decide whether to log the
 * app out.
 */
package com.app.chat;

import com.app.controller.ControllerHub2;

class DisconnectTask implements Runnable {
    final int code;
    final ConnectionListener parent;

    DisconnectTask(ConnectionListener listener, int errorCode) {
        this.parent = listener;
        this.code = errorCode;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Code 207 returns at once, code 206 calls loginOutAPP, and every other code does nothing.
        if (this.code == 207) {
            return;
        }
        if (this.code == 206) {
            ControllerHub2.getEventDispatcher().loginOutAPP();
        }
    }
}
