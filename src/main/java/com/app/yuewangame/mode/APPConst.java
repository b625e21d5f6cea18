/*
 * Mutable statics shared across the app; both start at zero in each new process.
 */
package com.app.yuewangame.mode;

/**
 * App-wide counters: unread system notices (sys_num) and when the banner last turned
 * (Banner_Timer, ms).
 */
public class APPConst {
    public static int sys_num = 0;
    public static long Banner_Timer = 0;
}
