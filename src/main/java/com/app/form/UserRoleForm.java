/*
 * Holds one role-state code for a user in a room; the constants numbered 1 to 7 name the states,
 * and rolestate starts at 0, which none of them use.
 */
package com.app.form;

import com.app.model.form.Form;

public class UserRoleForm extends Form {

    //离开座位
    public static  int STATE_LEAVE_SEAT=1;
    //打开音樂權限
    public static  int STATE_OPEN_MUSIC_POWER=2;
    //關閉音樂權限
    public static  int STATE_CLOSE_MUSIC_POWER=3;
    //離開房間
    public static  int STATE_LEAVE_ROOM=4;
    //禁麥
    public static  int STATE_MUTE_MIC=5;
    //開啓麥克風
    public static  int STATE_OPEN_MIC=6;
    //關閉坐席
    public static  int STATE_SEAT_CLOSE=7;

    private int rolestate=0;

    public int getRolestate() {
        return rolestate;
    }

    public void setRolestate(int rolestate) {
        this.rolestate = rolestate;
    }
}
