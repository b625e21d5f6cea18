/*
 * Carries the sender and receiver user records for a video session, along with a description and a
 * remaining-time count, all as public fields.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.VideoUserInfoB;

public class VideoUserInfoP extends BaseProtocol {
    public String description;
    public VideoUserInfoB receiver_info;
    public int remain_time;
    public VideoUserInfoB sender_info;
}
