/*
 * A reply carrying android_stable_version as an integer, which is 0 when absent.
 */
package com.app.model.protocol;

public class GeneralResultP extends BaseProtocol {
    private int android_stable_version;

    public int getAndroid_stable_version() {
        return android_stable_version;
    }
}
