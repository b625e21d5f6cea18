/*
 * Holds one slot's index and the X and Y translation that AnimationHelper reads from a positions
 * array by slot number.
 */
package com.app.animation;

public class ItemPosition {
    public int index;
    public float translationX;
    public float translationY;
}
