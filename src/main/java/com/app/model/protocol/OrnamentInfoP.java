/*
 * Combines a diamond count, the current dynamic ornament image URL and two ornament lists, one of
 * all ornaments and one of the user's own, on top of BaseListProtocol's list fields.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.OrnamentInfoB;

import java.util.List;

public class OrnamentInfoP extends BaseListProtocol {
    /**
     * An int, so it reads 0 when unset.
     */
    private int diamond;
    private String ornament_dynamic_image_url;
    private List<OrnamentInfoB> ornaments;
    /**
     * Same element type as ornaments, so both lists can be handled by the same code.
     */
    private List<OrnamentInfoB> user_ornaments;

    public int getDiamond() {
        return diamond;
    }

    public String getOrnament_dynamic_image_url() {
        return ornament_dynamic_image_url;
    }

    public List<OrnamentInfoB> getOrnaments() {
        return ornaments;
    }

    public List<OrnamentInfoB> getUser_ornaments() {
        return user_ornaments;
    }
}
