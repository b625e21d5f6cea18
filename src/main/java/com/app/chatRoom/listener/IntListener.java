/*
 * Callback contract that reports a single int value to its listener through onIndex.
 */
package com.app.chatRoom.listener;

public interface IntListener {
    void onIndex(int type);
}
