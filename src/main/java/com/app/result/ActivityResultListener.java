/*
 * Forwards an activity result's request code, result code and Intent.
 */
package com.app.result;

import android.content.Intent;

public interface ActivityResultListener {
    void onActivityResult(int requestCode, int resultCode, Intent intent);
}
