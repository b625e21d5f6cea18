/*
 * Presenter contract with a single onDestroy teardown hook and nothing else.
 */
package com.app.result;

public interface Presenter {
    void onDestroy();
}
