/*
 * Holds a page of RecommendFriendsB users plus a self_introduce string, on top of
 * BaseListProtocol's list fields.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.RecommendFriendsB;

import java.util.List;

public class RecommendFriendsP extends BaseListProtocol {
    private String self_introduce;
    private List<RecommendFriendsB> users;

    public String getSelf_introduce() {
        return self_introduce;
    }

    public List<RecommendFriendsB> getUsers() {
        return users;
    }
}
