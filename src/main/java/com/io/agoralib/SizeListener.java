/*
 * Receives a new size, or a new size together with the previous width and height.
 */
package com.io.agoralib;

public interface SizeListener {
  void onSizeChanged(int width, int height);
  void onRectChanged(int width, int height, int oldw, int oldh);
}
