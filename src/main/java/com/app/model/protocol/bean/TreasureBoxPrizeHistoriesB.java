/*
 * One line of treasure box prize history: a ready-made time text, a small image URL and a prize
 * name, all read-only.
 */
package com.app.model.protocol.bean;

public class TreasureBoxPrizeHistoriesB {
    private String created_at_text;
    private String image_small_url;
    private String name;

    public String getCreated_at_text() {
        return created_at_text;
    }

    public String getImage_small_url() {
        return image_small_url;
    }

    public String getName() {
        return name;
    }
}
