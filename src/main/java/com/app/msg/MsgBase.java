/*
 * Generic base for message sources. It keeps a lazily created set of listeners and hands each
 * object, whether passed to receive or parsed from JSON by parseAndDispatch, to every registered
 * listener. The lifecycle methods do nothing here; CometClient and NotifyPoller override them.
 */
package com.app.msg;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.app.util.Logger;

import java.util.HashSet;
import java.util.Set;

public abstract class MsgBase<T> {

	private Set<MessageListener<T>> listeners = null;
	
	public void connect(String url, Class<T> tClass){}
	public void start(){};
	public void stop(){};
	public void receive(T t){ notifyListeners(t); }
	
	public void parseAndDispatch(String json, Class<T> tClass) {
		try{
			// A parse failure caught as JSONException is logged with the raw string, and no listener is
			// called.
			T t = JSON.parseObject(json, tClass);
			notifyListeners(t);
		}catch(JSONException ex){
			Logger.error("消息MsgBase:com.alibaba.fastjson.JSONException:" + json); 
		}
	}
	
	
	public void addListener(MessageListener<T> listener) {
		
		// A listener that is already present is not added again.
		if(listeners == null) listeners = new HashSet<MessageListener<T>>();
		if(!listeners.contains(listener)) listeners.add(listener);
	}
	

	public void removeListener(MessageListener<T> listener ) {
		
		if(listeners != null) listeners.remove(listener);
	}
	
	public void notifyListeners(T t) {
		
		// If no listener was ever added, delivery is skipped without error.
		if(listeners != null) {
			
			for(MessageListener<T> listener : listeners) {
				listener.message(t);
			}
		}
	}
	
	public boolean hasListeners() {
		return listeners != null && listeners.size() != 0;
	}
}
