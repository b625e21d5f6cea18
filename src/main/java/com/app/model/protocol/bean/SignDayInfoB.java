/*
 * Holds one day of a sign-in run: date text, a day number, and a sign_in_status code that
 * setSign_in_status overwrites with no check.
 */
package com.app.model.protocol.bean;

public class SignDayInfoB {
    private String date;
    private int day;
    private int sign_in_status;

    public String getDate() {
        return date;
    }

    public int getDay() {
        return day;
    }

    public int getSign_in_status() {
        return sign_in_status;
    }

    public void setSign_in_status(int sign_in_status) {
        this.sign_in_status = sign_in_status;
    }
}
