/*
 * Performs a scheduled retry on the Timer's thread: it counts the attempt, writes the next seq
 * into the URL on the first retry, then resets the state to idle and calls doConnect.
 */
package com.app.msg;

import android.net.Uri;
import android.text.TextUtils;

import com.app.util.Logger;

import java.util.TimerTask;

class CometReconnectTask extends TimerTask {
	
	final CometClient client;
	
	CometReconnectTask(CometClient client) {
		super();
		this.client = client;
	}

	@Override
	public void run() {
		
		client.retryCount ++;
		// Only the first retry after a live stream bumps seq: 41 becomes 42, and "seq=41" in the
		// URL becomes "seq=42".
		if(client.retryCount == 1) {
			
			client.seq ++;
			
			String seq = Uri.parse(client.url).getQueryParameter("seq");
			
			if(TextUtils.isEmpty(seq)) {
				
				if(client.url.indexOf("seq=") > -1) {
					
					client.url = client.url.replace("seq=", "seq="+client.seq);
					
				}else {
					
					client.url += "&seq="+client.seq;
				}
				
			}else {

				client.url = client.url.replace("seq="+seq, "seq="+client.seq);
			}
		}
		
		Logger.info("XX", "CoreMessage:url:"+ client.url);
		
		// back to idle so that doConnect opens a new connection
		client.state = 0;
		client.doConnect();
	}
}
