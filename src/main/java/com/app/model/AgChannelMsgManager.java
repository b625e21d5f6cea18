/*
 * Process-wide cache of a room's public-chat and gift messages. roomId records which room the
 * lists belong to, but the class never clears them on its own; callers compare roomId and call the
 * clear methods when the room changes.
 */
package com.app.model;

import com.app.model.protocol.bean.GiftNotifyB;
import com.app.model.protocol.bean.LiveSeatB;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道消息缓存：房间的公屏消息与礼物消息，再次进入同一房间时重放
 */
public class AgChannelMsgManager {

    private static AgChannelMsgManager instance = null;

    private int roomId;
    private List<LiveSeatB> topicMsgList = new ArrayList<LiveSeatB>();
    private List<GiftNotifyB> mGiftList = new ArrayList<GiftNotifyB>();

    public static synchronized AgChannelMsgManager getInstance() {
        if (instance == null) {
            instance = new AgChannelMsgManager();
        }
        return instance;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void addTopicMsg(LiveSeatB msg) {
        topicMsgList.add(msg);
    }

    /**
     * Returns the live list rather than a copy, so callers see later additions and their own
     * changes alter the cache.
     */
    public List<LiveSeatB> getTopicMsgList() {
        return topicMsgList;
    }

    public void clearTopicMsg() {
        topicMsgList.clear();
    }

    public void addGiftMsg(GiftNotifyB gift) {
        mGiftList.add(gift);
    }

    /**
     * Also the live list; clearGiftMsg empties the same object callers may still hold.
     */
    public List<GiftNotifyB> getmGiftList() {
        return mGiftList;
    }

    public void clearGiftMsg() {
        mGiftList.clear();
    }

}
