/*
 * Holds the details of one voice or video call as plain public fields. These cover both parties'
 * names and avatars, the channel name and keys, the call and session numbers, the order id,
 * whether the call is incoming, and the duration and gift count.
 */
package com.app.form;

import com.app.model.form.Form;
import com.app.model.protocol.VideoUserInfoP;
import com.app.model.protocol.VoiceCallP;

/**
 * 通话信息Form
 */
public class CallInfoForm extends Form {

    // video 或 voice
    public String action;

    // 发起方用户id
    public String account;

    public int to_user_id;

    public String from_nickname;
    public String from_avatar;
    public String to_nickname;
    public String to_avatar;

    public String chanle_name;
    public String channel_key;
    public String sender_channel_key;
    public String receiver_channel_key;

    public String call_no;
    public int sessionId;
    public int talent_order_history_id;

    // 是否是来电
    public boolean iscoming;

    // 通话时长与收到的礼物数
    public int duration;
    public int gift_num;

    public VoiceCallP videoCallP;
    public VideoUserInfoP userInfo;

    /**
     * Only msgId is private; it is reached through getMsgId and setMsgId.
     */
    private String msgId;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

}
