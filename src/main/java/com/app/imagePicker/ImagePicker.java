/*
 * A lazily created singleton holding the picker options and the current selection shared by all
 * picker screens. The selection never holds two equal items, and ImageItem equality goes by path
 * alone. addSelectedImageItem changes the selection and then notifies every registered listener,
 * while clearSelectedImages empties it without notifying anyone. Options start as multi-select
 * with a limit of 9, cropping on, camera shown and rectangle style; the focus and output sizes
 * start at 0 until set.
 */
package com.app.imagePicker;

import com.app.imagePicker.bean.ImageItem;
import com.app.imagePicker.config.ImagePickerConfig;
import com.app.imagePicker.view.CropImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's shared image-picker settings and the images picked so far.
 */
public class ImagePicker {
    private static ImagePicker instance = null;

    private ImagePickerConfig imageLoader;
    private boolean multiMode = true;
    /**
     * This class does not enforce the limit: addSelectedImageItem adds past it, so callers compare
     * the selection size first.
     */
    private int selectLimit = 9;
    private boolean crop = true;
    private boolean showCamera = true;
    private boolean saveRectangle = false;
    private CropImageView.Style style = CropImageView.Style.RECTANGLE;
    private int focusWidth;
    private int focusHeight;
    private int outputWidth;
    private int outputHeight;
    private int currentFolderPosition = 0;
    private final ArrayList<ImageItem> selectedImages = new ArrayList<ImageItem>();
    private final List<ImagePickerListener> listeners = new ArrayList<ImagePickerListener>();

    /**
     * Told whenever an image is added to or taken from the selection.
     */
    public interface ImagePickerListener {
        void onImageSelected(int position, ImageItem item, boolean isAdd);
    }

    public static synchronized ImagePicker getInstance() {
        if (instance == null) {
            instance = new ImagePicker();
        }
        return instance;
    }

    public ImagePickerConfig getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(ImagePickerConfig imageLoader) {
        this.imageLoader = imageLoader;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public void setSaveRectangle(boolean saveRectangle) {
        this.saveRectangle = saveRectangle;
    }

    public void setStyle(CropImageView.Style style) {
        this.style = style;
    }

    public void setFocusWidth(int focusWidth) {
        this.focusWidth = focusWidth;
    }

    public void setFocusHeight(int focusHeight) {
        this.focusHeight = focusHeight;
    }

    public void setOutputWidth(int outputWidth) {
        this.outputWidth = outputWidth;
    }

    public void setOutputHeight(int outputHeight) {
        this.outputHeight = outputHeight;
    }

    public void setCurrentFolderPosition(int currentFolderPosition) {
        this.currentFolderPosition = currentFolderPosition;
    }

    /**
     * Returns the live list, not a copy, so a caller's edits bypass both the duplicate check and
     * the listeners.
     */
    public ArrayList<ImageItem> getSelectedImages() {
        return selectedImages;
    }

    public boolean isSelect(ImageItem item) {
        return selectedImages.contains(item);
    }

    /**
     * Adds the image to the selection (isAdd) or takes it out, then tells the listeners.
     */
    public void addSelectedImageItem(int position, ImageItem item, boolean isAdd) {
        if (isAdd) {
            // Adding an image that is already selected changes nothing but still notifies
            // listeners with isAdd true. Removing an unselected image likewise notifies them with
            // false.
            if (!selectedImages.contains(item)) {
                selectedImages.add(item);
            }
        } else {
            selectedImages.remove(item);
        }
        // Iterates over a copy, so a listener may add or remove listeners during its callback
        // without a ConcurrentModificationException.
        for (ImagePickerListener listener : new ArrayList<ImagePickerListener>(listeners)) {
            listener.onImageSelected(position, item, isAdd);
        }
    }

    public void clearSelectedImages() {
        selectedImages.clear();
    }

    public void addOnImageSelectedListener(ImagePickerListener listener) {
        // Registering the same listener twice keeps a single entry, so it is called once per
        // change.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeOnImageSelectedListener(ImagePickerListener listener) {
        listeners.remove(listener);
    }
}
