/*
 * Extends BaseProtocol with share details: title, description, image URL, link URL, a share
 * history id and a platform string, plus type and xcx_id that can only be set. The nested Platform
 * enum maps each constant to a lowercase string.
 */
package com.app.model.protocol.bean;

import com.app.model.protocol.BaseProtocol;

public class ShareDetailsP extends BaseProtocol {
    private String description;
    private String image_url;
    private int share_history_id;
    private String share_platform;
    private String title;
    private String url;
    private String type;
    private String xcx_id;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public int getShare_history_id() {
        return share_history_id;
    }

    public void setShare_history_id(int share_history_id) {
        this.share_history_id = share_history_id;
    }

    public String getShare_platform() {
        return share_platform;
    }

    public void setShare_platform(String share_platform) {
        this.share_platform = share_platform;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * type and xcx_id have setters but no getters in this class.
     */
    public void setType(String type) {
        this.type = type;
    }

    public void setXcx_id(String xcx_id) {
        this.xcx_id = xcx_id;
    }

    /**
     * getVelue returns the string given to the constructor, so WX_MOMENTS gives wx_moments.
     */
    public enum Platform {
        WX_FRIEND("wx_friend"),
        WX_MOMENTS("wx_moments"),
        SINAWEIBO("sinaweibo"),
        QQ_FRIEND("qq_friend"),
        QQ_ZONE("qq_zone"),
        ROOMSHARECONTENT("room_share_content");

        /**
         * Assigned once in the constructor and never changed afterwards.
         */
        private String velue;

        Platform(String velue) {
            this.velue = velue;
        }

        public String getVelue() {
            return velue;
        }
    }
}
