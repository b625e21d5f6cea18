/*
 * Holds one video authentication record: an int id, the video URL, an integer auth status, cover
 * and fragment image strings, and the video's width and height. Every accessor reads or writes its
 * field directly, except that the width and height getters substitute 100 for a stored zero.
 */
package com.app.model.protocol.bean;

public class TalentAuthHistoryB {
    private String video_fragment_image;
    
    public String getVideo_fragment_image() {
        return video_fragment_image;
    }
    
    public void setVideo_fragment_image(String video_fragment_image) {
        this.video_fragment_image = video_fragment_image;
    }
    
    private int id;
    
    private String video_url;
    
    private int video_auth_status;
    
    private String video_cover_image;
    
    private int video_width;
    
    private int video_height;
    
    public int getId() {
        return id;
    }
    
    public void setId(int id) {
        this.id = id;
    }
    
    public String getVideo_url() {
        return video_url;
    }
    
    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }
    
    public int getVideo_auth_status() {
        return video_auth_status;
    }
    
    public void setVideo_auth_status(int video_auth_status) {
        this.video_auth_status = video_auth_status;
    }
    
    public String getVideo_cover_image() {
        return video_cover_image;
    }
    
    public void setVideo_cover_image(String video_cover_image) {
        this.video_cover_image = video_cover_image;
    }
    
    /**
     * A zero width, which is also the int default when setVideo_width was never called, reads back
     * as 100; negative values pass through unchanged.
     */
    public int getVideo_width() {
        if (video_width == 0) {
            return 100;
        }
        return video_width;
    }
    
    public void setVideo_width(int video_width) {
        this.video_width = video_width;
    }
    
    /**
     * Same fallback as width: a stored 0 height returns 100, so a record with neither size set
     * reports 100 by 100.
     */
    public int getVideo_height() {
        if (video_height == 0) {
            return 100;
        }
        return video_height;
    }
    
    public void setVideo_height(int video_height) {
        this.video_height = video_height;
    }
}
