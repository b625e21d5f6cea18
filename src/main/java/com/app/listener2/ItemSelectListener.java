/*
 * Callback for a selected item, passing three strings and an int.
 */
package com.app.listener2;

public interface ItemSelectListener {
    void onItemSelected(String str, String str2, int i, String str3);
}
