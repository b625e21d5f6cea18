package com.app.model.protocol;

public class SignBoxP extends BaseProtocol {
    private String message;
    private int signStatus;
    private int sign_in_status;
    private boolean noSign;

    public String getMessage() {
        return message;
    }

    public int getSignStatus() {
        return signStatus;
    }

    public int getSign_in_status() {
        return sign_in_status;
    }

    public boolean isNoSign() {
        return noSign;
    }
}
