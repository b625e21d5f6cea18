/*
 * Callback with three overloads, each forwarding to the shorter one, ending in a no-op
 * single-argument method.
 */
package com.app.controller;

public class DataCallback<T> {
    public void dataCallback(final T object) {
    }
    
    public void dataCallback(final int errorCode, final T object) {
        dataCallback(object);
    }
    
    public void dataCallback(final int errorCode, final T object, final byte[] data) {
        dataCallback(errorCode, object);
    }
}
