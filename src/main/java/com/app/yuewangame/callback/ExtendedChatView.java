/*
 * Adds nothing to ChatView; any implementation must still provide every ChatView method.
 */
package com.app.yuewangame.callback;

public interface ExtendedChatView extends ChatView {
}
