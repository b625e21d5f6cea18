/*
 * One album folder: its name and its images, as public serializable fields.
 */
package com.app.imagePicker.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 相册文件夹
 */
public class AlbumItem implements Serializable {

    public String name;
    public ArrayList<ImageItem> images;

}
