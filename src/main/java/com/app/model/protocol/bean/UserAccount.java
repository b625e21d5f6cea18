/*
 * A user's diamond and gold balances plus a pay URL, each read-only through its getter.
 */
package com.app.model.protocol.bean;

public class UserAccount {
    private int diamond;
    private int gold;
    private String pay_url;

    public int getDiamond() {
        return diamond;
    }

    public int getGold() {
        return gold;
    }

    public String getPay_url() {
        return pay_url;
    }
}
