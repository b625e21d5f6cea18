/*
 * Holds ONLINE as the string "1" for code in this package.
 */
package com.app.chatRoom;

/**
 * Agora signaling user status values.
 */
class Constant {
    static final String ONLINE = "1";
}
