/*
 * Interface that hands out an Activity when asked.
 */
package com.app.base2;

import android.app.Activity;

public interface ActivityProvider {
     Activity getActivity();
}
