/*
 * Read-only holder for one sign-in prize's description, small image URL, name, title and type.
 * Nothing in the class sets its fields, so they stay null unless set by reflection.
 */
package com.app.model.protocol.bean;

public class SignInPrizeB {
    private String describe;
    private String image_small_url;
    private String name;
    private String title;
    private String type;

    public String getDescribe() {
        return describe;
    }

    public String getImage_small_url() {
        return image_small_url;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
