/*
 * Summarises a sign-in: the cumulative day count, the current day, missing days and two prizes,
 * one for the day and one cumulative.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.SignInPrizeB;

public class SignSimpleInfoP extends BaseProtocol {
    private int cumulative_sign_in_day;
    private int day;
    private int missing_day;
    /**
     * Both prizes use the SignInPrizeB type found in SignDetailsInfoP's milestone lists.
     */
    private SignInPrizeB sign_in_cumulative_prize;
    private SignInPrizeB sign_in_prize;

    public int getCumulative_sign_in_day() {
        return cumulative_sign_in_day;
    }

    public int getDay() {
        return day;
    }

    public int getMissing_day() {
        return missing_day;
    }

    public SignInPrizeB getSign_in_cumulative_prize() {
        return sign_in_cumulative_prize;
    }

    public SignInPrizeB getSign_in_prize() {
        return sign_in_prize;
    }
}
