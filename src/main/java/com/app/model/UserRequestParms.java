/*
 * Public fields naming a user and what a user request should include.
 */
package com.app.model;

public class UserRequestParms {

    public int user_id;
    public int feed_num;
    public int need_medals;
    public int need_ornaments;
    public int need_user_gift_num;

}
