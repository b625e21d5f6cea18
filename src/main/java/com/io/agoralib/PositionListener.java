/*
 * Receives position values, position changes marked as user-triggered or not, and durations.
 */
package com.io.agoralib;

public interface PositionListener {
  void onPosition(int value);
  void onPositionChanged(int value, boolean userTriggered);
  void onDurationChanged(int value);
}
