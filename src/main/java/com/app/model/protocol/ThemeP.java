/*
 * Holds a diamond string, the current room theme, the list of room themes and a payment URL, on
 * top of BaseListProtocol's list fields.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.ThemeB;

import java.util.List;

public class ThemeP extends BaseListProtocol {
    /**
     * A String rather than a number, so arithmetic on it needs parsing first.
     */
    private String diamond;
    private ThemeB room_theme;
    private List<ThemeB> room_themes;

    public String getDiamond() {
        return diamond;
    }

    public ThemeB getRoom_theme() {
        return room_theme;
    }

    public List<ThemeB> getRoom_themes() {
        return room_themes;
    }

    private String pay_url;

    /**
     * Overrides an accessor declared by a supertype, but reads the pay_url field declared in this
     * class.
     */
    @Override
    public String getPay_url() {
        return pay_url;
    }

    /**
     * Writes this class's own pay_url, which is the field the overriding getter returns.
     */
    @Override
    public void setPay_url(String pay_url) {
        this.pay_url = pay_url;
    }
}
