/*
 * Callback that reports how many items are selected, along with an enabled flag.
 */
package com.app.chatRoom.manager;

public interface OnSelectionListener{
	public void onSelectionChanged(int selectedNum, boolean isEnable);
}
