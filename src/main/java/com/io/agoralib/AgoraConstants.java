/*
 * Shared constants: two mode values, a name tag and a table of six volume levels.
 */
package com.io.agoralib;

public class AgoraConstants {
  public static final int MODE_NORMAL = 0;
  public static final String NAME_TAG = "ecHANEL";
  public static final int MODE_FLAG = 3;
  public static int[] VOLUME_LEVELS = new int[]{0, 10, 20, 30, 40, 50};
}
