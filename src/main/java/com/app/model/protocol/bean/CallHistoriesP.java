/*
 * Holds a page of call history entries on top of BaseListProtocol; the list stays null unless
 * filled.
 */
package com.app.model.protocol.bean;

import com.app.model.protocol.BaseListProtocol;

import java.util.List;

public class CallHistoriesP extends BaseListProtocol {
    private List<CallHistoriesB> call_histories;

    public List<CallHistoriesB> getCall_histories() {
        return call_histories;
    }
}
