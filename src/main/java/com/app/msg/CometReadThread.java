/*
 * Drains CometClient's message queue in a loop, parses each line as JSON into an ICometB and posts
 * it to the client's handler, so dispatch happens on that handler's thread.
 */
package com.app.msg;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.app.model.protocol.bean.ICometB;

class CometReadThread extends Thread {
	
	final CometClient client;
	
	CometReadThread(CometClient client){
		
		this.client = client;
	}
	
	@Override
	public void run() {
		while(true){
		try{
			ICometB cometMsg = null;
			while(true){
				String line;
				synchronized (client.messageQueue) {
					line = client.messageQueue.poll();
				}
				if(line != null){
					cometMsg = JSON.parseObject(line, ICometB.class);
					
					Message m = client.handler.obtainMessage();
					m.obj = cometMsg;
					m.sendToTarget();
					
				}else{
					
					// poll faster while connected
					if(client.state == 1){
						Thread.sleep(500);
					}else{
						Thread.sleep(1000);
					}
				}
			}
		}catch(InterruptedException e){
			// An interrupt from stop ends the thread here; any other exception, such as a line
			// that fails to parse, is printed and the outer loop resumes polling.
			return;
		}catch(Exception e){
			
			e.printStackTrace();
		}
		}
		
	}
}
