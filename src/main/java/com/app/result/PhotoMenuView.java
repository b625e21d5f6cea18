/*
 * View that shows a take-picture menu and starts activities for results.
 */
package com.app.result;

import android.content.Intent;

public interface PhotoMenuView {
    void showTakePictureMenu();

    void startActivityForResult(Intent intent, int i);
}
