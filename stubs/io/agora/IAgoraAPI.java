// Stand-in for the Agora Signaling SDK interface io.agora.IAgoraAPI: the calls and callbacks the app uses.
package io.agora;

public interface IAgoraAPI {

    /**
     * Declares only the callbacks the app implements; the Agora Signaling SDK's ICallBack also has
     * others, such as onError and onReconnecting, that an implementer of this one never sees.
     */
    interface ICallBack {
        void onLoginSuccess(int uid, int fd);

        void onLoginFailed(int ecode);

        void onLogout(int ecode);

        void onChannelJoined(String channelID);

        void onChannelJoinFailed(String channelID, int ecode);

        void onChannelLeaved(String channelID, int ecode);

        void onChannelUserJoined(String account, int uid);

        void onChannelUserLeaved(String account, int uid);

        void onChannelUserList(String[] accounts, int[] uids);

        void onMessageSendSuccess(String messageID);

        void onMessageSendError(String messageID, int ecode);

        void onMessageInstantReceive(String account, int uid, String msg);

        void onMessageChannelReceive(String channelID, String account, int uid, String msg);

        void onQueryUserStatusResult(String name, String status);

        void onInviteReceived(String channelID, String account, int uid, String extra);

        void onInviteReceivedByPeer(String channelID, String account, int uid);

        void onInviteAcceptedByPeer(String channelID, String account, int uid, String extra);

        void onInviteRefusedByPeer(String channelID, String account, int uid, String extra);

        void onInviteFailed(String channelID, String account, int uid, int ecode, String extra);

        void onInviteEndByPeer(String channelID, String account, int uid, String extra);

        void onInviteEndByMyself(String channelID, String account, int uid);
    }

    void callbackSet(ICallBack callBack);

    void login2(String appId, String account, String token, int uid, String deviceID, int retryTimeInS, int retryCount);

    void logout();

    void setAttr(String name, String value);

    int getSdkVersion();

    void channelJoin(String channelID);

    void channelLeave(String channelID);

    void messageChannelSend(String channelID, String msg, String msgID);

    void messageInstantSend(String account, int uid, String msg, String msgID);

    void queryUserStatus(String account);

    void channelInviteUser2(String channelID, String account, String extra);

    void channelInviteAccept(String channelID, String account, int uid, String extra);

    void channelInviteRefuse(String channelID, String account, int uid, String extra);

    void channelInviteEnd(String channelID, String account, int uid);
}
