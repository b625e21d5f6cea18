/*
 * Keeps one long-lived HTTP streaming connection to a comet server and turns its lines into
 * dispatched messages. connect stores the URL and calls doConnect, which clears the shared queue,
 * starts CometReadThread and issues an async GET. CometResponseHandler pushes each received line
 * into the queue, the read thread parses it and posts it to CometHandler, and that handler calls
 * dispatchMessage on its own thread. A drop leads to reconnect, which either schedules
 * CometReconnectTask after a growing delay or waits for the network to return. The helper classes
 * write the state codes as the bare literals 0, 1 and 2, so those literals must stay in step with
 * the constants below.
 */
package com.app.msg;

import android.os.Handler;
import android.text.TextUtils;

import com.app.model.RuntimeData;
import com.app.model.net.HTTPCaller;
import com.app.model.net.HttpConfig;
import com.app.model.protocol.bean.ICometB;
import com.app.util.Logger;
import com.app.util.ScreenUtils;

import java.util.LinkedList;
import java.util.Timer;

public class CometClient extends MsgBase {
	
	private final String logTag = "XX";
	private final int stateIdle = 0;
	private final int stateConnected = 1;
	private final int stateReconnecting = 2;
	private final int stateWaiting = 3;
	
	private final int connectTimeout = 40;
	
	private static CometClient instance = null;
	
	String url = null;
	int state = stateIdle;
	
	private HTTPCaller httpCaller = null;
	LinkedList<String> messageQueue = null;
	private Thread readThread = null;
	
	private Class serviceClass;
	
	private long lastNoopTime = 0;
	int seq = 0;
	
	/**
	 * Delays in seconds, indexed by retryCount capped at 2: a count of 0 waits 3 s, 1 waits 12 s,
	 * and 2 or more waits 60 s.
	 */
	private final int[] retryDelays = new int[] { 3, 12, 60 };
	int retryCount = 0;
	/**
	 * Serves as the httpCaller request tag and as the key of the network callback; connect
	 * overwrites it with the URL's query string.
	 */
	private String connectionKey = "CoreMessage";
	
	private Timer reconnectTimer = null;
	
	public static CometClient getInstance() {
		
		if(instance == null) {

			instance = new CometClient();
		}
		return instance;
	}
	
	public CometClient() {
		
		HttpConfig config = new HttpConfig();
		config.setTime(connectTimeout, connectTimeout, connectTimeout);
		httpCaller = HTTPCaller.newInstance().setHttpConfig(config);
	}
	
	@Override
	public void stop(){
	
		// A cancelled Timer cannot be reused, so it is dropped here and reconnect later creates a
		// new one.
		if(reconnectTimer != null) {
			
			reconnectTimer.cancel();
			reconnectTimer.purge();
			reconnectTimer = null;
		}
		
		cancelConnection();
		
		if(readThread != null && readThread.isAlive()) {
			
			readThread.interrupt();
		}
		readThread = null;
	
		// Set after cancelConnection, which leaves the state at reconnecting; only the idle state
		// lets doConnect open a connection again.
		state = stateIdle;
	}
	
	@Override
	public void connect(String url, Class serviceClass) {
		
		// While connected the call is ignored; in the reconnecting or waiting state the URL is
		// stored, but doConnect does nothing because it requires idle.
		if(state != stateConnected && !TextUtils.isEmpty(url)) {
			
			this.url = url;
			
			//截取连接唯一名称
			if(url.contains("?")) {
				// Everything after the first '?' becomes the key, so "path?id=7&seq=3" gives
				// "id=7&seq=3"; a URL without '?' keeps the previous key.
				this.connectionKey = url.substring(url.indexOf("?")+1,url.length());
			}
			
			Logger.info(logTag, "CoreMessage:连接key:"+ this.connectionKey);
			
			this.serviceClass = serviceClass;
			doConnect();
		}
	}
	
	
	/**
	 * Cancels the in-flight request only when connected, but always leaves the state at
	 * reconnecting (2), which CometResponseHandler checks so that it does not treat the resulting
	 * read error as a drop.
	 */
	protected void cancelConnection(){
		
		if(state == stateConnected) {
			
			Logger.info(logTag, "CoreMessage:status:" + state + " connectionKey:"+ connectionKey);
			
			httpCaller.autoCancel(connectionKey);
		}
		state = stateReconnecting;
	}
	
	
	//重连机制
	protected void reconnect(){
		
		// A retry is already scheduled, so a second drop report must not add another timer task.
		if(state == stateWaiting) {
			
			return;
		}
		cancelConnection();
		
		if(com.app.hx.chat.CommonUtils.isNetWorkConnected(RuntimeData.getInstance().getContext())) {
			
			//连接中
			state = stateWaiting;
			
			if(reconnectTimer == null) {
				
				reconnectTimer = new Timer();							
			}
			reconnectTimer.schedule(new CometReconnectTask(this), retryDelays[retryCount>2?2:retryCount] * 1000);
		}else {
			
			Logger.info(logTag, "CoreMessage:网络不可用。。。开始监听");
			// The state stays at reconnecting here; NetworkListener calls reconnect again once the
			// network returns, and that call takes the timer path.
			RuntimeData.getInstance().registerNetCallback(connectionKey, new NetworkListener(this));
		}
		
	}
	
	protected void doConnect(){
		
		if(state == stateIdle){
			
			// The queue is cleared in place instead of being replaced, because enqueue and
			// CometReadThread both lock on this same object.
			if(messageQueue == null) {
				
				messageQueue = new LinkedList<String>();
			}else{
				synchronized (messageQueue) {
					messageQueue.clear();
				}
			}
			
			startReadThread();
			
			//HTTP 网络异步调用
			Logger.info(logTag,"CoreMessage 连接key:" + connectionKey +"url");
			
			httpCaller.get(connectionKey,url, null, new CometResponseHandler(this,true),false);
		}
	}
	
	void enqueue(String msg){
		
		if (!TextUtils.isEmpty(msg)) {
			
			synchronized (messageQueue) {
				// Past 1000 entries, the 100 oldest are dropped before the add: 1001 entries
				// become 901, then 902 after the new message.
				if (messageQueue.size() > 1000) {
					for (int i = 0; i < 100; i++) {
						messageQueue.remove();
					}
				}
				messageQueue.add(msg);
			}
		}
	}
	
	private void startReadThread() {
		
		// Keeps at most one reader alive; a thread that has ended, for example after stop
		// interrupted it, is replaced.
		if(readThread == null || !readThread.isAlive()) {
			
			readThread = new CometReadThread(this);
			readThread.start();
		}
	}
	
	/**
	 * Built with Handler's no-argument constructor, so it binds to the Looper of the thread that
	 * first creates the client; that thread must have a Looper.
	 */
	Handler handler = new CometHandler(this);
	
	
	public void dispatchMessage(ICometB msg){
		
		if(msg.isData() ){
			
			// The last data seq is kept so that CometReconnectTask can write the next number into
			// the URL on reconnect.
			seq = msg.seq;
			super.parseAndDispatch(msg.content, serviceClass);
			
		}else if(msg.isNoop() ) {
			
			lastNoopTime = System.currentTimeMillis();
			
		}else if(msg.isReset() ) {
			
			this.seq = msg.seq;
		}else if(msg.isClose() ){
			
			Logger.info(logTag, "CoreMessage:allMessage 关闭长连接");
			
			// A server close also cancels the retry timer, so no reconnect follows.
			stop();
			
		}else{
			Logger.error(logTag, "CoreMessage:error");
		}
	}
	
}
