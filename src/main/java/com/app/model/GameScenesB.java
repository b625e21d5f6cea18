/*
 * Read-only scene data: name, description, payment type, fee and reward; no setters exist.
 */
package com.app.model;

public class GameScenesB {

    private String name;
    private String desc;
    private String pay_type;
    private int fee;
    private int reward;

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getPay_type() {
        return pay_type;
    }

    public int getFee() {
        return fee;
    }

    public int getReward() {
        return reward;
    }

}
