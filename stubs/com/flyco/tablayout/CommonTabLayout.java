// Stands in for FlycoTabLayout's CommonTabLayout (not served by Maven Central): tabs with title and icons from CustomTabEntity, reporting the selected one.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

public class CommonTabLayout extends TabStrip {

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * An empty list gives an empty tab row here, unlike the real CommonTabLayout, which throws
     * IllegalStateException for a null or empty list.
     */
    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        String[] titles = new String[tabEntities.size()];
        int[] selectedIcons = new int[titles.length];
        int[] unselectedIcons = new int[titles.length];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = tabEntities.get(i).getTabTitle();
            selectedIcons[i] = tabEntities.get(i).getTabSelectedIcon();
            unselectedIcons[i] = tabEntities.get(i).getTabUnselectedIcon();
        }
        buildTabs(titles, selectedIcons, unselectedIcons);
    }
}
