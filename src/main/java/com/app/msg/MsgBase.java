package com.app.msg;

import com.alibaba.a.a_2;
import com.alibaba.a.d_2;
import com.app.util.Logger;

import java.util.HashSet;
import java.util.Set;

public abstract class MsgBase<T> {

	private Set<MessageListener<T>> listeners = null;
	
	public void connect(String url, Class<T> tClass){}
	public void start(){};
	public void stop(){};
	public void receive(T t){ notifyListeners(t); }
	
	public void parseAndDispatch(String str, Class<T> tClass) {
		try{
			// A parse failure caught as d_2 is logged with the raw string, and no listener is
			// called.
			T t = a_2.parseObject(str, tClass);
			notifyListeners(t);
		}catch(d_2 ex){
			Logger.error("消息MsgBase:com.alibaba.fastjson.JSONException:" + str); 
		}
	}
	
	
	public void addListener(MessageListener<T> listener) {
		
		if(listeners == null) listeners = new HashSet<MessageListener<T>>();
		// The set ignores duplicates, and the order in which listeners are notified is not
		// defined.
		if(!listeners.contains(listener)) listeners.add(listener);
	}
	

	public void removeListener(MessageListener<T> listener ) {
		
		if(listeners != null) listeners.remove(listener);
	}
	
	public void notifyListeners(T t) {
		
		if(listeners != null) {
			
			// A listener must not add or remove listeners from inside message, because the set is
			// being iterated.
			for(MessageListener<T> listener : listeners) {
				listener.message(t);
			}
		}
	}
	
	public boolean hasListeners() {
		return listeners != null && listeners.size() != 0;
	}
}
