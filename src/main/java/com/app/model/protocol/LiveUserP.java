/*
 * Holds a page of LiveUserB users on top of BaseListProtocol's list fields. The setter stores the
 * given list reference as is.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.LiveUserB;

import java.util.List;

public class LiveUserP extends BaseListProtocol {
    private List<LiveUserB> users;

    public List<LiveUserB> getUsers() {
        return users;
    }

    public void setUsers(List<LiveUserB> users) {
        this.users = users;
    }
}
