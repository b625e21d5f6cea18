/*
 * BaseView callbacks for a video session's gifts and messages. They carry gift info and an int
 * gift count, the video user's info, the video result and emojis.
 */
package com.app.chatRoom.view;

import com.app.model.protocol.GiftBackP;
import com.app.model.protocol.GiftInfoP;
import com.app.model.protocol.VideoResultP;
import com.app.model.protocol.VideoUserInfoP;
import com.app.model.protocol.bean.EmojiB;

import java.util.List;

import com.app.result.BaseView;

public interface VideoGiftView
        extends BaseView {

    public abstract void showGiftInfo(GiftInfoP giftinfop);

    public abstract void showGiftCount(int i);

    public abstract void showVideoUser(VideoUserInfoP videouserinfop);

    public abstract void showVideoResult(VideoResultP videoresultp);

    /**
     * showGiftBack and showVideoMessage each have a matching hide call, hideGiftBack and
     * hideVideoMessage, that takes the same kind of argument.
     */
    public abstract void showGiftBack(GiftBackP giftbackp);

    public abstract void showVideoMessage(String s);

    public abstract void showEmojis(List<EmojiB> list);

    public abstract void hideGiftBack(GiftBackP giftbackp);

    public abstract void hideVideoMessage(String s);
}
