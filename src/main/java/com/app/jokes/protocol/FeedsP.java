/*
 * List response for feeds that keeps the regular feeds apart from a second list, top_feeds, and
 * adds four int counters. Both lists start null and are stored by reference. The counters default
 * to 0 when never set, so a 0 cannot be told apart from a missing value.
 */
package com.app.jokes.protocol;

import com.app.jokes.protocol.model.FeedsB;
import com.app.model.protocol.BaseListProtocol;

import java.util.List;

/**
 * 功能描述：Feed列表请求数据
 *
 */
public class FeedsP extends BaseListProtocol {
	private List<FeedsB> feeds;

	private  List<FeedsB> top_feeds;
	/**增加的feed数量*/
	private int increased_feed_num;

	/**
	 * Distinct from browse_users_num below; both are stored independently and nothing here relates
	 * them.
	 */
	private int browse_num;
	/** Feed总量*/
	private int feed_num;
	/**动态浏览人数 */
	private int browse_users_num;


	public void setBrowse_num(int browse_num) {
		this.browse_num = browse_num;
	}
	public int getBrowse_num() {
		return browse_num;
	}

	public void setTop_feeds(List<FeedsB> top_feeds) {
		this.top_feeds = top_feeds;
	}

	public List<FeedsB> getTop_feeds() {
		return top_feeds;
	}

	public void setIncreased_feed_num(int increased_feed_num) {
		this.increased_feed_num = increased_feed_num;
	}

	public int getIncreased_feed_num() {
		return increased_feed_num;
	}

	public void setFeed_num(int feed_num) {
		this.feed_num = feed_num;
	}

	public int getFeed_num() {
		return feed_num;
	}

	public void setBrowse_users_num(int browse_users_num) {
		this.browse_users_num = browse_users_num;
	}

	public int getBrowse_users_num() {
		return browse_users_num;
	}

	public List<FeedsB> getFeeds() {
		return feeds;
	}

	public void setFeeds(List<FeedsB> feeds) {
		this.feeds = feeds;
	}
}
