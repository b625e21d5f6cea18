/*
 * Callback ThirdManager calls after a share, passing the share history id, a channel number from 1
 * to 5 and status 1.
 */
package com.umeng.loginshare;

/**
 * Told the outcome of a third-party share, to report it to the server.
 */
public interface ShareListener {
    void shareReport(int shareResult, int callBackShareWay, int workStatus);
}
