/*
 * Callback that is handed the seat object after a seat changes.
 */
package com.app.listener;

import com.app.model.protocol.bean.LiveSeatB;

public interface LiveSeatListener {
    void onSeatChanged(LiveSeatB updatedSeatB);
}
