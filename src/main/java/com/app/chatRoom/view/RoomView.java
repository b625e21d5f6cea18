/*
 * Contract between room logic and the chat-room screen, extending BaseView. It covers the room
 * lifecycle: start, end, close and exit. It also covers seat changes, locks and redraws, as well
 * as menus, themes, sharing, gifts, emojis, prompts and kicks. Agora channel, message and volume
 * events, plus room info, activities and topics, come through it as well. Most methods push data
 * into the view, but getUserForm and getSeatPositions let the caller read values back from it.
 */
package com.app.chatRoom.view;

import android.widget.ImageView;

import com.app.form.UserForm;
import com.app.model.agora.SimpleLiveMsgAgora;
import com.app.model.protocol.CommomsResultP;
import com.app.model.protocol.GiftBackP;
import com.app.model.protocol.GiftInfoP;
import com.app.model.protocol.KickUserInfoP;
import com.app.model.protocol.LiveRoomInfoP;
import com.app.model.protocol.PkActionInfoP;
import com.app.model.protocol.RoomActivitiesP;
import com.app.model.protocol.TopicDetailsP;
import com.app.model.protocol.bean.AgroaMsg;
import com.app.model.protocol.bean.EmojiB;
import com.app.model.protocol.bean.LiveSeatB;
import com.app.model.protocol.bean.MenuActionItemB;
import com.app.model.protocol.bean.ShareDetailsP;
import com.app.model.protocol.bean.SimpleSeatAgoraInfoB;
import com.app.model.protocol.bean.ThemeB;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

import com.app.result.BaseView;

public interface RoomView
        extends BaseView {

    public abstract void onRoomStart();

    public abstract void onRoomEnd();

    public abstract void onRoomClose();

    public abstract void showNotice(String s);

    public abstract void onSeatChanged(int i);

    public abstract void onSeatRemoved(int i);

    public abstract void lockSeat(LiveSeatB liveseatb);

    public abstract void onSeatLocked(int i);

    public abstract void onSeatUnlocked(int i);

    public abstract void updateSeat(LiveSeatB liveseatb);

    /**
     * Second updateSeat overload, taking an int together with the LiveSeatB; callers pick
     * whichever form fits.
     */
    public abstract void updateSeat(int i, LiveSeatB liveseatb);

    public abstract void removeSeat(LiveSeatB liveseatb);

    public abstract void showMenuAction(MenuActionItemB menuactionitemb);

    public abstract void showThemes(List<ThemeB> list);

    public abstract void showShare(ShareDetailsP sharedetailsp);

    public abstract void showPkAction(PkActionInfoP pkactioninfop);

    public abstract void showEmojis(List<EmojiB> list);

    public abstract void showGiftBack(GiftBackP giftbackp);

    public abstract void clearRoom();

    /**
     * Unlike GiftView.showGiftInfo, this variant carries an extra boolean with the GiftInfoP.
     */
    public abstract void showGiftInfo(GiftInfoP giftinfop, boolean flag);

    public abstract void showPrompt(String s, int i);

    public abstract void showKickUser(KickUserInfoP kickuserinfop, int i);

    public abstract void showTimedMessage(String s, int i);

    /**
     * Receives the joined channel's name as a String.
     */
    public abstract void onChannelJoined(String channelName);

    public abstract void showLiveMessage(SimpleLiveMsgAgora simpleliveeagora);

    public abstract void showEmoji(EmojiB emojib, String s);

    public abstract void showRoomInfo(LiveRoomInfoP liveroominfop);

    public abstract void showSeatAgoraInfo(SimpleSeatAgoraInfoB simpleseatagorainfob);

    public abstract void showCommonResult(CommomsResultP commomsresultp);

    /**
     * Receives the GifImageView to act on together with the seat, so the caller chooses which view
     * is updated.
     */
    public abstract void updateSeatGif(int i, LiveSeatB liveseatb, GifImageView gifimageview);

    /**
     * Besides the seat, this takes a single ImageView, an ImageView array and an int array in one
     * call.
     */
    public abstract void updateSeatAvatars(int i, LiveSeatB liveseatb, ImageView imageview, ImageView aimageview[], int ai[]);

    public abstract void setSeatState(int i, boolean flag);

    public abstract void showAgoraMessage(AgroaMsg agroamsg);

    public abstract void hideAgoraMessage(AgroaMsg agroamsg);

    /**
     * The list uses the AudioVolumeInfo type from the Agora SDK's IRtcEngineEventHandler, the type
     * that engine reports speaker volumes in.
     */
    public abstract void updateVolume(List<IRtcEngineEventHandler.AudioVolumeInfo> list);

    public abstract UserForm getUserForm();

    /**
     * Pull method: the caller reads a List of int arrays from the view rather than pushing data
     * into it.
     */
    public abstract List<int[]> getSeatPositions();

    /**
     * Overload of showMenuAction that takes an extra leading int.
     */
    public abstract void showMenuAction(int i, MenuActionItemB menuactionitemb);

    public abstract void dismissDialogs();

    public abstract void dismissGift();

    public abstract void refreshRoom();

    public abstract void showList(List<String> list);

    public abstract void showActivities(RoomActivitiesP roomactivitiesp);

    public abstract void showTopic(TopicDetailsP topicdetailsp);

    public abstract void onExit();
}
