/*
 * Runs on the Looper thread it was created on and passes each ICometB that CometReadThread posts
 * to CometClient.dispatchMessage.
 */
package com.app.msg;

import android.os.Handler;
import android.os.Message;

import com.app.model.protocol.bean.ICometB;

class CometHandler extends Handler {

	final CometClient client;
	
	CometHandler(CometClient client){
		
		this.client = client;
	}
	
	@Override
	public void handleMessage(Message msg) {
		
		ICometB msgObj = (ICometB) msg.obj;
		client.dispatchMessage(msgObj);
		msgObj = null;
	}
	
}
