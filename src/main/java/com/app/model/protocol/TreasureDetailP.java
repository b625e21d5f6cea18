/*
 * Describes a treasure box: a diamond amount as text, an image, intro lines, prizes, a key count
 * and two flags.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.PrizesB;

import java.util.List;

public class TreasureDetailP extends BaseProtocol {
    private String diamond;
    private String image_url;
    private List<String> introduce;
    private List<PrizesB> prizes;
    private int treasure_box_key_num;
    /**
     * autoOpen and notice are camelCase, unlike the other fields, and both default to false.
     */
    private boolean autoOpen;
    private boolean notice;

    public String getDiamond() {
        return diamond;
    }

    /**
     * diamond and treasure_box_key_num both have setters, so a caller can update them in place.
     */
    public void setDiamond(String diamond) {
        this.diamond = diamond;
    }

    public String getImage_url() {
        return image_url;
    }

    public List<String> getIntroduce() {
        return introduce;
    }

    public List<PrizesB> getPrizes() {
        return prizes;
    }

    public int getTreasure_box_key_num() {
        return treasure_box_key_num;
    }

    public void setTreasure_box_key_num(int treasure_box_key_num) {
        this.treasure_box_key_num = treasure_box_key_num;
    }

    public boolean isAutoOpen() {
        return autoOpen;
    }

    public boolean isNotice() {
        return notice;
    }
}
