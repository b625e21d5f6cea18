/*
 * Process-wide registry that forwards each seat update to every registered listener. register,
 * release and the snapshot step all hold one lock. dispatch copies the list under that lock and
 * calls the listeners outside it. A listener can therefore register or release during delivery
 * without changing the current round.
 */
package com.app.chatRoom.component;

import com.app.model.protocol.bean.LiveSeatB;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands a seat update received on the room channel to the views that show that seat.
 */
public class SeatUpdateDispatcher {

    public interface SeatUpdateListener {
        void onSeatUpdate(LiveSeatB seat);
    }

    private static SeatUpdateDispatcher instance;
    private final List<SeatUpdateListener> listeners = new ArrayList<>();

    public static synchronized SeatUpdateDispatcher getInstance() {
        if (instance == null) {
            instance = new SeatUpdateDispatcher();
        }
        return instance;
    }

    public synchronized void register(SeatUpdateListener listener) {
        // Null and repeat registrations are ignored, and a repeat is found by equals.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void dispatch(LiveSeatB seat) {
        List<SeatUpdateListener> current;
        synchronized (this) {
            current = new ArrayList<>(listeners);
        }
        for (SeatUpdateListener listener : current) {
            listener.onSeatUpdate(seat);
        }
    }

    public synchronized void release() {
        listeners.clear();
    }
}
