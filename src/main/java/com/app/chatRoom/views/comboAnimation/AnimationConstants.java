/*
 * Shared constants for the combo animation, plus screen size fields that are not final and can be
 * reassigned.
 */
package com.app.chatRoom.views.comboAnimation;

public class AnimationConstants {

    public static final int BASE_SIZE = 200;
    public static final float SCALE_FACTOR = 1.0F;
    public static final String DEFAULT_TEXT = "0";
    public static final long DISPLAY_DURATION_MS = 3000L;

    public static int screenWidth = 720;
    public static int screenHeight = 1280;
}
