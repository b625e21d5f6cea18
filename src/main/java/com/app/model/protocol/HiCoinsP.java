/*
 * Holds a page of HiCoinsB users plus a rank change and its display text, on top of
 * BaseListProtocol's list fields.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.HiCoinsB;

import java.util.List;

public class HiCoinsP extends BaseListProtocol {
    /**
     * Kept as an int, so it reads 0 when unset.
     */
    private int changed_rank;
    private String current_rank_text;
    private List<HiCoinsB> users;

    public int getChanged_rank() {
        return changed_rank;
    }

    public String getCurrent_rank_text() {
        return current_rank_text;
    }

    public List<HiCoinsB> getUsers() {
        return users;
    }
}
