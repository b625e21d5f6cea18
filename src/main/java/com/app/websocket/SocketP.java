/*
 * Holds the end_point string and the ping_interval number of a protocol reply, with getters for
 * both and a setter for end_point only.
 */
package com.app.websocket;

import com.app.model.protocol.BaseProtocol;

/**
 * Reply of /api/websocket/end_point: the socket address and the ping interval in seconds.
 */
public class SocketP extends BaseProtocol {
	private String end_point;
	private int ping_interval;

	public String getEnd_point() {
		return end_point;
	}

	public void setEnd_point(String end_point) {
		this.end_point = end_point;
	}

	public int getPing_interval() {
		return ping_interval;
	}
}
