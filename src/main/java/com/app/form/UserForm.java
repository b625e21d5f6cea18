/*
 * Carries the parameters passed along when navigating to a user, room, game or seat, as public
 * fields that callers set directly; GameClickListener, for example, fills only game_id,
 * channel_name and isDiamondGame.
 */
package com.app.form;

import android.app.Activity;

import com.app.model.form.Form;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户Form
 */
public class UserForm extends Form {
    public UserForm(){
        // Every new form starts with roomType 1 rather than the int default of 0.
        roomType = 1;
    }

    // 用户id
    public int user_id;

    // 可接受礼物位置
    public int receive_position;

    // 房间id
    public int room_id;

    // 游戏id
    public int game_id;

    // 座位id
    public int seat_id;

    // 密码
    public String passWord;

    public String nickName;

    // 频道名称
    public String channel_name;

    public String ornament_dynamic_image_url;

    public String search_Type;

    public int roomType;

    // 来源
    public String src;
    public String click_from;

    // 赠送礼物位置
    public int send_position;

    //麦上管理员
    public List<Integer> managerArray;

    //专属礼物跳转
    public  String  gift_src;

    public int room_src = 0;

    public String avatar_url;

    //跳转页面
    public  Class<? extends  Activity> aClass;

    public int clic_more;
    public int clic_mall;

    //是否需要聊天
    public boolean isNeedChat;

    /**
     * Starts as an empty list, so callers can add broadcasts without a null check.
     */
    public List<String> broadcast = new ArrayList<String>();  //房间广播

    public boolean isDiamondGame;
    // 客户端传的参数
    public String client_url;

}
