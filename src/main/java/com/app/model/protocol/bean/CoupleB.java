/*
 * Pairs two HiCoinsB users, pursuer and sponsor, with a couple value already formatted as text;
 * read-only.
 */
package com.app.model.protocol.bean;

public class CoupleB {
    private String couple_value_text;
    private HiCoinsB pursuer;
    private HiCoinsB sponsor;

    public String getCouple_value_text() {
        return couple_value_text;
    }

    public HiCoinsB getPursuer() {
        return pursuer;
    }

    public HiCoinsB getSponsor() {
        return sponsor;
    }
}
