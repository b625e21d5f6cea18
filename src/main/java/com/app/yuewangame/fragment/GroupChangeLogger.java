/*
 * Listens to Hyphenate group-chat events for the host MessageFragment and writes each event's name
 * to the debug log. A join request is the one event that does more: it makes the host's presenter
 * reload friends, reading host.presenter directly, so that field must stay reachable from this
 * package. Every other callback ignores all of its arguments and only logs.
 */
package com.app.yuewangame.fragment;

import com.app.util.Logger;
import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.chat.EMMucSharedFile;

import java.util.List;

class GroupChangeLogger implements EMGroupChangeListener {
    /**
     * Used only by onRequestToJoinReceived; all other callbacks never touch the host.
     */
    final MessageFragment host;

    GroupChangeLogger(MessageFragment host) {
        this.host = host;
    }

    @Override
    public void onInvitationReceived(String s, String s1, String s2, String s3) {
        Logger.debug("XX", "环杏:群聊事件监听:onInvitationReceived");
    }

    @Override
    public void onRequestToJoinReceived(String s, String s1, String s2, String s3) {
        Logger.debug("XX", "环杏:群聊事件监听:onRequestToJoinReceived");
        // Triggers a full reload of friends through the host's presenter, ignoring all four string
        // arguments.
        host.presenter.loadFriends();
    }

    @Override
    public void onRequestToJoinAccepted(String s, String s1, String s2) {
        Logger.debug("XX", "环杏:群聊事件监听:onRequestToJoinAccepted");
    }

    @Override
    public void onRequestToJoinDeclined(String s, String s1, String s2, String s3) {
        Logger.debug("XX", "环杏:群聊事件监听:onRequestToJoinDeclined");
    }

    @Override
    public void onInvitationAccepted(String s, String s1, String s2) {
        Logger.debug("XX", "环杏:群聊事件监听:onInvitationAccepted");
    }

    @Override
    public void onInvitationDeclined(String s, String s1, String s2) {
        Logger.debug("XX", "环杏:群聊事件监听:onInvitationDeclined");
    }

    @Override
    public void onUserRemoved(String s, String s1) {
        Logger.debug("XX", "环杏:群聊事件监听:onUserRemoved");
    }

    @Override
    public void onGroupDestroyed(String s, String s1) {
        Logger.debug("XX", "环杏:群聊事件监听:onGroupDestroyed");
    }

    @Override
    public void onAutoAcceptInvitationFromGroup(String s, String s1, String s2) {
        Logger.debug("XX", "环杏:群聊事件监听:onAutoAcceptInvitationFromGroup");
    }

    @Override
    public void onMuteListAdded(String s, List<String> list, long l) {
        // The member list and the long value are not logged; only the event name is.
        Logger.debug("XX", "环杏:群聊事件监听:onMuteListAdded");
    }

    @Override
    public void onMuteListRemoved(String s, List<String> list) {
        Logger.debug("XX", "环杏:群聊事件监听:onMuteListRemoved");
    }

    @Override
    public void onAdminAdded(String s, String s1) {
        Logger.debug("XX", "环杏:群聊事件监听:onAdminAdded");

    }

    @Override
    public void onAdminRemoved(String s, String s1) {
        Logger.debug("XX", "环杏:群聊事件监听:onAdminRemoved");

    }

    @Override
    public void onOwnerChanged(String s, String s1, String s2) {
        Logger.debug("XX", "环杏:群聊事件监听:onOwnerChanged");
    }

    @Override
    public void onMemberJoined(String s, String s1) {
        Logger.debug("XX", "环杏:群聊事件监听:onMemberJoined");
    }

    @Override
    public void onMemberExited(String s, String s1) {
        Logger.debug("XX", "环杏:群聊事件监听:onMemberExited");
    }

    @Override
    public void onAnnouncementChanged(String s, String s1) {
        Logger.debug("XX", "环杏:群聊事件监听:onAnnouncementChanged");

    }

    @Override
    public void onSharedFileAdded(String s, EMMucSharedFile emMucSharedFile) {
        // The shared file object is ignored; only the event name is logged.
        Logger.debug("XX", "环杏:群聊事件监听:onSharedFileAdded");
    }

    @Override
    public void onSharedFileDeleted(String s, String s1) {
        Logger.debug("XX", "环杏:群聊事件监听:onSharedFileDeleted");
    }
}
