/*
 * A theme's price amount, id, name and images (icon, preview, title, avatar and seat backgrounds),
 * plus an is_new flag. Every field is read-only except seletor, the one flag that can change after
 * the object is filled.
 */
package com.app.model.protocol.bean;

public class ThemeB {
    private int amount;
    private String icon_url;
    private int id;
    private String image_url;
    private String name;
    private String theme_image_url;
    private boolean is_new;
    /**
     * The only field with a setter. It is false until setSeletor is called, because boolean fields
     * default to false.
     */
    private boolean seletor;
    private String title_background_image_url;
    private String avatar_background_image_url;
    private String seat_background_image_small_url;

    public int getAmount() {
        return amount;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public int getId() {
        return id;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getName() {
        return name;
    }

    public String getTheme_image_url() {
        return theme_image_url;
    }

    public boolean isIs_new() {
        return is_new;
    }

    public boolean isSeletor() {
        return seletor;
    }

    public void setSeletor(boolean seletor) {
        this.seletor = seletor;
    }

    public String getTitle_background_image_url() {
        return title_background_image_url;
    }

    public String getAvatar_background_image_url() {
        return avatar_background_image_url;
    }

    public String getSeat_background_image_small_url() {
        return seat_background_image_small_url;
    }
}
