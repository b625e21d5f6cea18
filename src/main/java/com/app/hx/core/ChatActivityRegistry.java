/*
 * Holds in public static fields the activity classes for one-to-one, group and admin chat, which
 * other code can read directly. setConfig fills them from a map whose keys are the field names.
 */
package com.app.hx.core;

import java.util.Map;

/**
 * The chat screens a notification opens, handed in by the application at start.
 */
public class ChatActivityRegistry {
    private static ChatActivityRegistry instance;
    public static Class<?> chatActivityClass;
    public static Class<?> groupChatActivityClass;
    public static Class<?> adminChatActivityClass;

    private ChatActivityRegistry() {
    }

    public static synchronized ChatActivityRegistry getInstance() {
        if (instance == null) {
            instance = new ChatActivityRegistry();
        }
        return instance;
    }

    /**
     * Keys left out of the map keep the screen set before.
     */
    public void setConfig(Map<String, Object> config) {
        if (config == null) {
            return;
        }
        // A value that is not a Class, null included, is skipped just like a missing key instead
        // of failing the cast.
        if (config.get("chatActivityClass") instanceof Class) {
            chatActivityClass = (Class<?>) config.get("chatActivityClass");
        }
        if (config.get("groupChatActivityClass") instanceof Class) {
            groupChatActivityClass = (Class<?>) config.get("groupChatActivityClass");
        }
        if (config.get("adminChatActivityClass") instanceof Class) {
            adminChatActivityClass = (Class<?>) config.get("adminChatActivityClass");
        }
    }
}
