/*
 * Callback for the comet GET. A 200 stream marks the client connected and feeds each received line
 * into its queue. A completed response, a failure, the end of the stream or a read error each ask
 * the client to reconnect.
 */
package com.app.msg;

import com.app.model.net.Header;
import com.app.model.net.HttpResponseHandler;
import com.app.util.Logger;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

class CometResponseHandler extends HttpResponseHandler {
	final CometClient client;
	CometResponseHandler(CometClient client,boolean isAsyn) {
		super(isAsyn);
		this.client = client;
	}
	@Override
	public void onSuccess(int statusCode, Header[] headers,byte[] responseBody) {
		
		
		Logger.info("XX", "CoreMessage:Icomet:建立成功"+ statusCode);
		// A completed response means the stream has ended, so it leads to a retry just as a
		// failure does.
		client.reconnect();
	}
	@Override
	public void onFailure(int statusCode, byte[] responseBody) {

		Logger.info("XX","CoreMessage:onFailure status:" + statusCode);
		client.reconnect();
	}
	@Override
	public void onStream(int statusCode, InputStream stream) {
		
		if (statusCode != 200) return;
		
		// connected
		client.state = 1;
		// Resetting the count makes the next drop wait the shortest delay and lets
		// CometReconnectTask bump seq again.
		client.retryCount = 0;
		
		BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
		
		try {
			
			String msg = null;
			
			// The state is checked only between lines, because readLine blocks until a line
			// arrives or the stream ends.
			while(client.state == 1) {

				Logger.info("XX","CoreMessage:开始读取消息");
				
				msg = reader.readLine();
				if(msg != null) {
					
					Logger.info("XX","CoreMessage:收到消息行:" + msg);
					
					client.enqueue(msg);
				} else {
					// end of stream: the long connection is gone, schedule a retry
					Logger.info("XX","CoreMessage:流已结束,开始进行重连");
					client.reconnect();
					break;
				}
			}
		} catch (Exception e) {
			
			Logger.error("XX","CoreMessage:出异常了:" + e.toString());
			
			// 2: connection was cancelled on purpose
			if(client.state != 2){
				
				Logger.error("XX","CoreMessage:出异常了开始进行重连");
				
				client.reconnect();
			}
		}
	}
	
}
