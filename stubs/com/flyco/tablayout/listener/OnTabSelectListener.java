// Stands in for FlycoTabLayout's OnTabSelectListener (not served by Maven Central): reports a tab picked or picked again.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
