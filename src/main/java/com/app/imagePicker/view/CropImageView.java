/*
 * Holds only the Style enum with the two crop-frame shapes.
 */
package com.app.imagePicker.view;

/**
 * Crop settings of the image picker.
 */
public class CropImageView {

    /**
     * Shape of the crop frame.
     */
    public enum Style {
        RECTANGLE, CIRCLE
    }
}
