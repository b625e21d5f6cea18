/*
 * Plain holder for one emoji: its drawable resource id, its code and a file name, with getText
 * returning the code set through setCode.
 */
package com.app.chatinputmenu;

/**
 * 表情：图片资源与其表情代码，代码即输入框中显示的文字
 */
public class FaceItem {

    private int resId;
    private String code;
    private String fileName;

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getText() {
        return code;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

}
