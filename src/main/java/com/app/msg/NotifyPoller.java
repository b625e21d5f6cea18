/*
 * Polls the notifies endpoint from a background thread that can be started, paused, resumed and
 * stopped. NotifyPollerThread checks running and paused, and waits on the thread object's monitor
 * while paused. pause and resume change paused under that same monitor, and resume's notify wakes
 * the waiting thread.
 */
package com.app.msg;

import android.os.Handler;

import com.app.model.RuntimeData;
import com.app.model.net.HTTPCaller;
import com.app.model.net.HttpResponseHandler;

public class NotifyPoller extends MsgBase {
	
	private static NotifyPoller instance = null;
	Thread thread = null;	
	boolean running = false;
	boolean paused = false;
	Handler handler = null;
	private final int notifyWhat = 0;
	private HttpResponseHandler callback = new NotifyResponseHandler(this) ;
	
	public static NotifyPoller getInstance(){
		if(instance == null) instance = new NotifyPoller();
		
		return instance;
	}
	
	private NotifyPoller() {
		// Created in the constructor, so the handler binds to the Looper of the thread that first
		// calls getInstance.
		handler = new NotifyPollerHandler(this);
	}
	
	@Override
	public void start(){
		startThread();
	}
	
	@Override
	public void stop(){
		if(thread != null && thread.isAlive()) {
			
			running = false;
			thread.interrupt();
		}
	}
	
	/**
	 * Takes effect only when the thread next reaches the top of its loop, not during its sleeps.
	 */
	public void pause(){
		
		if(thread != null && thread.isAlive()) {
			
			synchronized(thread){
				paused = true;
			}
		}
	}
	
	public void resume(){
		
		if(thread != null && thread.isAlive() && paused) {
			
			synchronized(thread){
				paused = false;
				thread.notify();
			}
		}
	}
	
	public void startThread(){
		
		if(thread == null || !thread.isAlive()){
			
			thread = new NotifyPollerThread(this);
			running = true;
			thread.start();
		}
	}
	
	/**
	 * Unlike stop, this also clears paused, and it sets running to false even when no thread is
	 * alive.
	 */
	public void halt(){
		
		running = false;
		paused = false;
		if(thread != null && thread.isAlive()){
			
			thread.interrupt();
		}
	}
	
	final void requestNotifies(){
		
		String url = RuntimeData.getInstance().getURL("/api/notifies");
		
		HTTPCaller.Instance().get(url,
				RuntimeData.getInstance().getHeaders(), callback);
	}
	
}
