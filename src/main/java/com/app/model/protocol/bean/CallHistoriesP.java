package com.app.model.protocol.bean;

import com.app.model.protocol.BaseProtocol;

import java.util.List;

public class CallHistoriesP extends BaseProtocol {
    private List<CallHistoriesB> call_histories;
    private int current_page;
    private int total_page;

    public List<CallHistoriesB> getCall_histories() {
        return call_histories;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public int getTotal_page() {
        return total_page;
    }
}
