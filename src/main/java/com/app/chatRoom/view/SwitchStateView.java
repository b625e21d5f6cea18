/*
 * ToggleView that also accepts an int toggle index.
 */
package com.app.chatRoom.view;

public interface SwitchStateView
        extends ToggleView {

    public abstract void setToggleIndex(int i);
}
