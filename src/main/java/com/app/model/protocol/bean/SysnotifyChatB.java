/*
 * A system notification chat entry: its content, content type, creation time, image, avatar and
 * link. Only content_type has a setter, and the nested ContentType enum holds the type strings it
 * can be compared with through getValue.
 */
package com.app.model.protocol.bean;

public class SysnotifyChatB {
    private String content;
    private String content_type;
    private int created_at;
    private String image_url;
    private String system_avatar_url;
    private String title;
    private String url;

    public String getContent() {
        return content;
    }

    public String getContent_type() {
        return content_type;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public int getCreated_at() {
        return created_at;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getSystem_avatar_url() {
        return system_avatar_url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public enum ContentType {
        /**
         * Each constant carries its wire string. For example, TYPE_TXT_NEWS.getValue() returns
         * "text/news". Compare content_type with getValue(), not with the constant's name.
         */
        TYPE_TXT_PLAIN("text/plain"),
        TYPE_TXT_NEWS("text/news");

        private String value;

        ContentType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
