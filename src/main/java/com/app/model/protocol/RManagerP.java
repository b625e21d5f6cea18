/*
 * Holds a list of RManagerB managers, the same element type LiveRoomInfoP keeps.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.RManagerB;

import java.util.List;

public class RManagerP extends BaseProtocol {
    private List<RManagerB> managers;

    public List<RManagerB> getManagers() {
        return managers;
    }
}
