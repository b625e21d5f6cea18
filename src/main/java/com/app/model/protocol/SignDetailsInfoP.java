/*
 * Describes a month of sign-in state: the cumulative day count, missing days, month length,
 * per-day entries, descriptions, status, title and a supplement_sign_in_diamond amount, plus prize
 * lists for fixed cumulative milestones. Setters on the cumulative and missing day counts let
 * callers adjust those two on an existing object.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.SignDayInfoB;
import com.app.model.protocol.bean.SignInPrizeB;

import java.util.List;

public class SignDetailsInfoP extends BaseProtocol {
    private int cumulative_sign_in_day;
    /**
     * Nested type that holds one prize list per milestone.
     */
    private CumulativePrizeInfo cumulative_sign_in_prize_info;
    private int missing_day;
    private int month_max_day;
    private List<SignDayInfoB> sign_in_date_info;
    private List<String> sign_in_description;
    private int sign_in_status;
    private String sign_in_title;
    /**
     * Ints throughout, so unset counts read 0.
     */
    private int supplement_sign_in_diamond;

    public int getCumulative_sign_in_day() {
        return cumulative_sign_in_day;
    }

    public void setCumulative_sign_in_day(int cumulative_sign_in_day) {
        this.cumulative_sign_in_day = cumulative_sign_in_day;
    }

    public CumulativePrizeInfo getCumulative_sign_in_prize_info() {
        return cumulative_sign_in_prize_info;
    }

    public int getMissing_day() {
        return missing_day;
    }

    public void setMissing_day(int missing_day) {
        this.missing_day = missing_day;
    }

    public int getMonth_max_day() {
        return month_max_day;
    }

    public List<SignDayInfoB> getSign_in_date_info() {
        return sign_in_date_info;
    }

    public List<String> getSign_in_description() {
        return sign_in_description;
    }

    public int getSign_in_status() {
        return sign_in_status;
    }

    public String getSign_in_title() {
        return sign_in_title;
    }

    public int getSupplement_sign_in_diamond() {
        return supplement_sign_in_diamond;
    }

    /**
     * The milestones are fixed fields for days 3, 7, 14, 21 and 30. There is no map keyed by day
     * count, so a new milestone needs a new field and getter.
     */
    public static class CumulativePrizeInfo {
        /**
         * Each list is null when that milestone has no entry.
         */
        private List<SignInPrizeB> day3;
        private List<SignInPrizeB> day7;
        private List<SignInPrizeB> day14;
        private List<SignInPrizeB> day21;
        private List<SignInPrizeB> day30;

        public List<SignInPrizeB> getDay3() {
            return day3;
        }

        public List<SignInPrizeB> getDay7() {
            return day7;
        }

        public List<SignInPrizeB> getDay14() {
            return day14;
        }

        public List<SignInPrizeB> getDay21() {
            return day21;
        }

        public List<SignInPrizeB> getDay30() {
            return day30;
        }
    }
}
