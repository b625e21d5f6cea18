/*
 * CometClient registers this callback while offline; when the network returns it calls reconnect,
 * which then schedules a timed retry.
 */
package com.app.msg;

import com.app.util.Logger;
import com.app.widget.NetCallback;

class NetworkListener implements NetCallback {

	final CometClient client;
	
	NetworkListener(CometClient client){
		
		this.client = client;
	}
	
	@Override
	public void netCallback() {
		
		Logger.info("XX", "CoreMessage:网络连接。。。。");
		client.reconnect();
	}
}
