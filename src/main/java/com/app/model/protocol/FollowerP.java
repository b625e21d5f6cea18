/*
 * A paged reply with follow_num, a count, and users, the FollowerB entries on this page.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.FollowerB;

import java.util.List;

public class FollowerP extends BaseListProtocol {
    private int follow_num;
    private List<FollowerB> users;

    public int getFollow_num() {
        return follow_num;
    }

    public List<FollowerB> getUsers() {
        return users;
    }
}
