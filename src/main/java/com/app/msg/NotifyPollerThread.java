/*
 * Each cycle waits out any pause, sleeps 10 s, posts what 0 to the handler, requests notifies
 * directly and sleeps 22 s; an interrupt from stop or halt ends the thread through the catch.
 */
package com.app.msg;

import com.app.util.Logger;

class NotifyPollerThread extends Thread {
	
	final NotifyPoller poller;
	
	NotifyPollerThread(NotifyPoller poller){
		
		this.poller = poller;
	}
	
	@Override
	public void run() {
		
		super.run();

		try {
			while(poller.running) {

				Logger.debug("notifies", "getNotifyes");
				
				if(poller.paused) {

					synchronized(poller.thread){
						
						poller.thread.wait();
					}
				}
				
				Thread.sleep(10 * 1000);
				poller.handler.sendEmptyMessage(0);
				poller.requestNotifies();
				Thread.sleep(22 * 1000);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
