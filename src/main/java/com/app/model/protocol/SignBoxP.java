/*
 * Holds a sign-in message and status, with a derived check for whether the user has not signed in.
 */
package com.app.model.protocol;

public class SignBoxP extends BaseProtocol {
    private String message;
    private int sign_in_status;

    public String getMessage() {
        return message;
    }

    public int getSign_in_status() {
        return sign_in_status;
    }

    /**
     * Reads the same field as getSign_in_status.
     */
    public int getSignStatus() {
        return sign_in_status;
    }

    /**
     * True for any status other than 1, so both 0 and 2 count as not signed.
     */
    public boolean isNoSign() {
        return sign_in_status != 1;
    }
}
