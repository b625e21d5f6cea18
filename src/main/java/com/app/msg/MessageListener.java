/*
 * Callback for a delivered message of type T and for a client id with its source.
 */
package com.app.msg;

public interface MessageListener<T> {
	
	public void message(T m);
	public void cid(String cid, String type);
}
