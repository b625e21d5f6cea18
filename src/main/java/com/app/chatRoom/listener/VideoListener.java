package com.app.chatRoom.listener;

import com.app.model.protocol.VideoResultP;
import com.app.model.protocol.VideoUserInfoP;
import com.app.result.BaseView;

/**
 * Callback contract, built on the shared base view, for video replies: one result, one user-info
 * reply, and an end reply that reuses the result type.
 */
public interface VideoListener extends BaseView {
    void onVideoResult(VideoResultP p);
    void onVideoUserInfo(VideoUserInfoP p);
    void onVideoEnd(VideoResultP p);
}
