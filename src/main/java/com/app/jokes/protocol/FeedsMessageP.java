/*
 * List response for feed messages: holds FeedsMessageB items, kept by reference, and the getter
 * returns null until the setter has run.
 */
package com.app.jokes.protocol;

import com.app.jokes.protocol.model.FeedsMessageB;
import com.app.model.protocol.BaseListProtocol;

import java.util.List;

/**feed消息列表
 */
public class FeedsMessageP extends BaseListProtocol {
	private List<FeedsMessageB> feed_messages;
	public void setFeed_messages(List<FeedsMessageB> feed_messages) {
		this.feed_messages = feed_messages;
	}
	public List<FeedsMessageB> getFeed_messages() {
		return feed_messages;
	}
}
