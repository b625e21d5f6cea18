/*
 * Holds a single barrage, a list of barrages, an is_next_free int and a pay URL, on top of
 * BaseProtocol.
 */
package com.app.model.protocol.bean;

import com.app.model.protocol.BaseProtocol;

import java.util.List;

public class BarragesP extends BaseProtocol {
    private BarragesB barrage;
    private List<BarragesB> barrages;
    private int is_next_free;

    public BarragesB getBarrage() {
        return barrage;
    }

    public List<BarragesB> getBarrages() {
        return barrages;
    }

    public int getIs_next_free() {
        return is_next_free;
    }

    private String pay_url;

    /**
     * These overrides read and write this class's own pay_url field. Because of dynamic dispatch,
     * a value set through a BaseProtocol reference lands here.
     */
    @Override
    public String getPay_url() {
        return pay_url;
    }

    @Override
    public void setPay_url(String pay_url) {
        this.pay_url = pay_url;
    }
}
