/*
 * Lazily created shared instance that relays seat changes to at most one LiveSeatListener. Setting
 * a listener replaces the previous one, and clearing it turns notifications into no-ops.
 */
package com.app.chatRoom.medal;

import com.app.listener.LiveSeatListener;
import com.app.model.protocol.bean.LiveSeatB;

public class LiveSeatDispatcher {
    private static LiveSeatDispatcher instance = null;
    private LiveSeatListener listener;

    public static LiveSeatDispatcher getInstance() {
        if (instance == null) {
            instance = new LiveSeatDispatcher();
        }
        return instance;
    }

    /**
     * 设置观察者监听
     **/
    public void setListener(LiveSeatListener listener) {
        this.listener = listener;
    }

    public void notifySeat(LiveSeatB seat) {
        // A seat change is dropped silently while no listener is set.
        if (listener != null)
            listener.onSeatChanged(seat);
    }

    public void clearListener() {
        listener = null;
    }
}
