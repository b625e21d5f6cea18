package com.app.model.protocol.bean;

public class CoupleB {
    private String couple_value_text;
    private String pursuer;
    private String sponsor;

    public String getCouple_value_text() {
        return couple_value_text;
    }

    public String getPursuer() {
        return pursuer;
    }

    public String getSponsor() {
        return sponsor;
    }
}
