/*
 * Orders GiftNotifyB items by timer, largest first, for GiftAdapter's sort.
 */
package com.app.chatRoom.adapter;

import com.app.model.protocol.bean.GiftNotifyB;

import java.util.Comparator;

class GiftTimeComparator implements Comparator {
	final GiftAdapter adapter;

	GiftTimeComparator(GiftAdapter giftAdapter) {
		adapter = giftAdapter;
	}

	@Override
	public int compare(Object first, Object second) {
		return compareByTimer((GiftNotifyB) first, (GiftNotifyB) second);
	}

	// 按timer降序
	public int compareByTimer(GiftNotifyB first, GiftNotifyB second) {
		// Subtracting first from second puts larger timers first. Timers 100 and 250 give 250 -
		// 100 = 150, so the 250 item sorts ahead.
		return (int) second.getTimer() - (int) first.getTimer();
	}
}
