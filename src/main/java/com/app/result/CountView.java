/*
 * Page view that receives an integer count through setCount.
 */
package com.app.result;

public interface CountView extends PageView {
    void setCount(int i);
}
