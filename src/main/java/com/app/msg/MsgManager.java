/*
 * Singleton that listens on MsgRegistrar for raw byte payloads, parses each one into an MsgP and
 * passes those with a non-empty client URL to handleMsg. It also forwards client ids to the chat
 * manager, tracks whether the app is in the background and posts typed events to its own handler.
 * A separate listener set, distinct from MsgRegistrar's, holds the MsgP listeners that
 * notifyListeners feeds.
 */
package com.app.msg;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.app.controller.ControllerHub2;
import com.app.model.protocol.MsgP;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MsgManager implements MessageListener<byte[]> {

	/**
	 * These values are used as the what code of the messages posted to handler.
	 */
	public static final int MSG_ONLINE = 2;
	
	public static final int MSG_OFFLINE = 5;
	public static final int MSG_SID = 4;
	public static final int MSG_HEARTBEAT = 7;
	public static final int MSG_BACKGROUND = 8;
	public static final int MSG_MESSAGE = 9;

	private static MsgManager instance = null;

	private boolean isBacked = false;
	
	private long lastTime = -1;

	@Override
	public void message(byte[] m) {
		handleBytes(m);
	}
	
	private MsgManager() {
		
	}

	public static MsgManager getInstance() {
		if (instance == null) {
			instance = new MsgManager();
		}

		return instance;
	}

	/**
	 * Must be called before the manager receives anything; construction alone does not subscribe
	 * it.
	 */
	public void register() {
		MsgRegistrar.getInstance().addListener(this);
	}
	
	@Override
	protected void finalize() {
		MsgRegistrar.getInstance().removeListener(this);
	}
	
	@Override
    public void cid(String cid, String source) {
		ControllerHub2.getChatManager().onClientId(cid, source);
	}

	public void handleBytes(byte[] data) {

		// The bytes are decoded with the platform default charset before JSON parsing.
		MsgP msg = JSON.parseObject(new String(data), MsgP.class);
		if (!TextUtils.isEmpty(msg.getClient_url())) {
			handleMsg(msg);
		}
	}


	public void handleMsg(MsgP msg) {
	}
	
	private void sendSid(MsgP msg) {
		
		sendEvent(MSG_SID, msg.getSid());
	}
	
	private void onMsgAck(MsgP msg) {
		
	}
	
	private void onMsgTimed(MsgP msg, long rtime, long timed) {
		
	}
	
	@SuppressWarnings("unused")
	private void dispatchIfForeground(MsgP msg) {
		if(!isBacked) {
			sendEvent(MSG_MESSAGE, msg);	
		}
	}

	private void sendEvent(int type, Object msg) {
		Message m = handler.obtainMessage();
		m.what = type;
		m.obj = msg;
		m.sendToTarget();
	}

	protected void onTagsChanged(List<String> tagsList, String tags) {
	}
	
	// 调整app前台和后台状态
	public void setBacked(boolean isBacked) {
		// The background event is posted only when the value actually changes, but the event
		// handler is told the value on every call.
		if (isBacked != this.isBacked){
			sendEvent(MSG_BACKGROUND, null);
		}
		this.isBacked = isBacked;
		ControllerHub2.getController().getEventHandler().setBacked(isBacked);
	}
	
	public void setLastTime(long time){
		this.lastTime = time;
	}
	
	/**
	 * Initialized along with the instance, so the handler binds to the Looper of the thread that
	 * first calls getInstance.
	 */
	private Handler handler = new MsgManagerHandler(this);
	
	private Set<MessageListener<MsgP>> msgListeners = null;
	
	protected void notifyListeners(MsgP msg) {
		
		if(msgListeners != null) {
			
			for(MessageListener<MsgP> listener : msgListeners) {
				
				listener.message(msg);
			}
		}
	}
	
	public void addListener(MessageListener<MsgP> listener) {
		
		if(msgListeners == null) msgListeners = new HashSet<MessageListener<MsgP>>();
		if(!msgListeners.contains(listener)) msgListeners.add(listener);
	}
	

	public void removeListener(MessageListener<MsgP> listener ) {
		
		if(msgListeners != null) msgListeners.remove(listener);
	}
	
}
