/*
 * Carries the outcome of a sign-in: gold earned, gold_works entries, status, several message
 * strings, and a bind-mobile gold amount and status.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.SignInResultB;

import java.util.List;

public class SignInResultP extends BaseProtocol {
    private int bind_mobile_gold;
    /**
     * An int status, so it reads 0 when unset.
     */
    private int bind_mobile_status;
    private int gold;
    private List<SignInResultB> gold_works;
    /**
     * message, sign_in_message and tip are three separate strings, so each must be read from its
     * own getter.
     */
    private String message;
    private String sign_in_message;
    private int sign_in_status;
    private String tip;

    public int getBind_mobile_gold() {
        return bind_mobile_gold;
    }

    public int getBind_mobile_status() {
        return bind_mobile_status;
    }

    public int getGold() {
        return gold;
    }

    public List<SignInResultB> getGold_works() {
        return gold_works;
    }

    public String getMessage() {
        return message;
    }

    public String getSign_in_message() {
        return sign_in_message;
    }

    public int getSign_in_status() {
        return sign_in_status;
    }

    public String getTip() {
        return tip;
    }
}
