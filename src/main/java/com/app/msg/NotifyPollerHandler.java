/*
 * On what code 0, runs NotifyPoller.requestNotifies on the handler's Looper thread; other codes
 * are ignored.
 */
package com.app.msg;

import android.os.Handler;
import android.os.Message;

class NotifyPollerHandler extends Handler {

	final NotifyPoller poller;
	
	NotifyPollerHandler(NotifyPoller poller){
		
		this.poller = poller;
	}
	
	@Override
	public void handleMessage(Message msg) {
		
		super.handleMessage(msg);
		if(msg.what == 0)
			poller.requestNotifies();
	}
}
