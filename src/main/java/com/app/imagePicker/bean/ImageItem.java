/*
 * Describes one image by path, size, width, height and position. Identity is the path alone, so
 * equals and hashCode ignore every other field.
 */
package com.app.imagePicker.bean;

import java.io.Serializable;

/**
 * 图片信息
 */
public class ImageItem implements Serializable {

    public String path;
    public long size;
    public int width;
    public int height;
    public int position;

    public ImageItem() {
    }

    public ImageItem(String path) {
        this.path = path;
    }

    public ImageItem(String path, int position) {
        this.path = path;
        this.position = position;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * 路径相同即为同一张图片
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ImageItem)) {
            return false;
        }
        ImageItem item = (ImageItem) o;
        // Two null paths are equal. For example, items for the same path at positions 2 and 5 are
        // equal, so a list's contains or remove finds either one.
        return path == null ? item.path == null : path.equals(item.path);
    }

    @Override
    public int hashCode() {
        // Matches equals: a null path hashes to 0, and any other path to its string hash.
        return path == null ? 0 : path.hashCode();
    }

}
