/*
 * A paged reply with current_rank_text, a piece of text, and users, the list of CoupleB entries
 * for the current page.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.CoupleB;

import java.util.List;

public class CoupleP extends BaseListProtocol {
    private String current_rank_text;
    private List<CoupleB> users;

    public String getCurrent_rank_text() {
        return current_rank_text;
    }

    public List<CoupleB> getUsers() {
        return users;
    }
}
