/*
 * Holds the data for one share request: target uri, title, link, text, icon, two bitmaps and a
 * JsCallback. The four is-methods match uri exactly against one QQ or WeChat target each. uri
 * starts as an empty string, so all four return false until setUri is called.
 */
package com.app.model;

import android.graphics.Bitmap;

import com.app.callback.JsCallback;

public class ShareB {

    /**
     * QQ：app://share/qq/friend
     * QQ：app://share/qq/zone
     * 微信：app://share/wx/friend
     * 微信：app://share/wx/moments
     */
    private String uri = "";
    public Bitmap img_bitmap;
    public Bitmap compress_bitmap;

    public String title = "";
    public String url = "";
    public String content = "";
    public String icon = "";

    public JsCallback callback = null;//回调

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public Bitmap getImg_bitmap() {
        return img_bitmap;
    }

    public void setImg_bitmap(Bitmap img_bitmap) {
        this.img_bitmap = img_bitmap;
    }

    public Bitmap getCompress_bitmap() {
        return compress_bitmap;
    }

    public void setCompress_bitmap(Bitmap compress_bitmap) {
        this.compress_bitmap = compress_bitmap;
    }

    /**
     * Uses an exact, case-sensitive comparison, and setting uri to null makes each of these checks
     * throw a NullPointerException.
     */
    public boolean isQQFriend() {
        if (uri.equals("app://share/qq/friend")) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isQQZone() {
        if (uri.equals("app://share/qq/zone")) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isWXFriend() {
        if (uri.equals("app://share/wx/friend")) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isWXMoments() {
        if (uri.equals("app://share/wx/moments")) {
            return true;
        } else {
            return false;
        }
    }

}
