// Stand-in for the Agora Signaling SDK io.agora.AgoraAPIOnlySignal: accounts, channels, messages and invites switched in process.
package io.agora;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class AgoraAPIOnlySignal implements IAgoraAPI {
    private static final int SDK_VERSION = 10100;
    private static final int LOGIN_E_INVALID_ACCOUNT = 1;
    private static final int LOGOUT_E_USER = 101;
    private static final int LOGOUT_E_KICKED = 103;
    private static final int JOIN_E_NOT_LOGGED_IN = 2;
    private static final int MESSAGE_E_NOT_LOGGED_IN = 1;
    private static final int MESSAGE_E_NOT_IN_CHANNEL = 2;
    private static final int MESSAGE_E_PEER_OFFLINE = 3;
    private static final int INVITE_E_PEER_OFFLINE = 1;

    private static final Map<String, AgoraAPIOnlySignal> ONLINE = new HashMap<>();
    private static final Map<String, Map<String, AgoraAPIOnlySignal>> CHANNELS = new HashMap<>();
    private static int nextUid = 1;

    private final String appId;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ICallBack callBack;
    private String account;
    private int uid;

    private AgoraAPIOnlySignal(String appId) {
        this.appId = appId;
    }

    /**
     * Each call gives a new client; clients in one process reach each other when they use the same appId.
     */
    public static AgoraAPIOnlySignal getInstance(Context context, String appId) {
        return new AgoraAPIOnlySignal(appId);
    }

    private interface Event {
        void deliver(ICallBack callBack);
    }

    /**
     * In this stub, events reach the callback on the main thread, and only if a callback is set
     * when the event runs, while the Agora Signaling SDK invokes its callbacks from its own
     * thread.
     */
    private void post(final Event event) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    event.deliver(callBack);
                }
            }
        });
    }

    private String key(String name) {
        return appId + "/" + name;
    }

    private boolean isOnline() {
        return account != null && ONLINE.get(key(account)) == this;
    }

    @Override
    public void callbackSet(ICallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * getSdkVersion gives a fixed number in this stub, while the Agora Signaling SDK reports the
     * version of the library it ships.
     */
    @Override
    public int getSdkVersion() {
        return SDK_VERSION;
    }

    @Override
    public void setAttr(String name, String value) {
    }

    /**
     * Login here involves no server, and token, deviceID, retryTimeInS and retryCount are ignored,
     * so only an empty account or an appId other than the client's fails. A uid of 0 takes the
     * next value of a counter kept for the process. The Agora Signaling SDK instead authenticates
     * the token with its server, which assigns the uid, and retries a failed login by the given
     * count and interval.
     */
    @Override
    public void login2(String appId, String account, String token, int uid, String deviceID, int retryTimeInS, int retryCount) {
        synchronized (ONLINE) {
            if (TextUtils.isEmpty(account) || !this.appId.equals(appId)) {
                post(new Event() {
                    @Override
                    public void deliver(ICallBack callBack) {
                        callBack.onLoginFailed(LOGIN_E_INVALID_ACCOUNT);
                    }
                });
                return;
            }
            if (isOnline()) {
                goOffline(LOGOUT_E_USER);
            }
            AgoraAPIOnlySignal previous = ONLINE.get(key(account));
            if (previous != null) {
                previous.goOffline(LOGOUT_E_KICKED);
            }
            this.account = account;
            this.uid = uid != 0 ? uid : nextUid++;
            ONLINE.put(key(account), this);
            final int loggedUid = this.uid;
            post(new Event() {
                @Override
                public void deliver(ICallBack callBack) {
                    callBack.onLoginSuccess(loggedUid, 0);
                }
            });
        }
    }

    @Override
    public void logout() {
        synchronized (ONLINE) {
            if (isOnline()) {
                goOffline(LOGOUT_E_USER);
            }
        }
    }

    private void goOffline(final int code) {
        for (Map.Entry<String, Map<String, AgoraAPIOnlySignal>> channel : new ArrayList<>(CHANNELS.entrySet())) {
            if (channel.getValue().get(account) == this) {
                leave(channel.getKey().substring(appId.length() + 1), channel.getValue(), 0);
            }
        }
        ONLINE.remove(key(account));
        post(new Event() {
            @Override
            public void deliver(ICallBack callBack) {
                callBack.onLogout(code);
            }
        });
    }

    @Override
    public void channelJoin(final String channelID) {
        synchronized (ONLINE) {
            if (!isOnline() || TextUtils.isEmpty(channelID)) {
                post(new Event() {
                    @Override
                    public void deliver(ICallBack callBack) {
                        callBack.onChannelJoinFailed(channelID, JOIN_E_NOT_LOGGED_IN);
                    }
                });
                return;
            }
            Map<String, AgoraAPIOnlySignal> members = CHANNELS.get(key(channelID));
            if (members == null) {
                members = new LinkedHashMap<>();
                CHANNELS.put(key(channelID), members);
            }
            AgoraAPIOnlySignal previous = members.put(account, this);
            if (previous == this) {
                return;
            }
            final String[] accounts = members.keySet().toArray(new String[0]);
            final int[] uids = new int[accounts.length];
            for (int i = 0; i < accounts.length; i++) {
                uids[i] = members.get(accounts[i]).uid;
            }
            post(new Event() {
                @Override
                public void deliver(ICallBack callBack) {
                    callBack.onChannelJoined(channelID);
                    callBack.onChannelUserList(accounts, uids);
                }
            });
            final String joined = account;
            final int joinedUid = uid;
            for (AgoraAPIOnlySignal member : members.values()) {
                if (member != this) {
                    member.post(new Event() {
                        @Override
                        public void deliver(ICallBack callBack) {
                            callBack.onChannelUserJoined(joined, joinedUid);
                        }
                    });
                }
            }
        }
    }

    @Override
    public void channelLeave(String channelID) {
        synchronized (ONLINE) {
            Map<String, AgoraAPIOnlySignal> members = CHANNELS.get(key(channelID));
            if (account != null && members != null && members.get(account) == this) {
                leave(channelID, members, 0);
            }
        }
    }

    private void leave(final String channelID, Map<String, AgoraAPIOnlySignal> members, final int code) {
        members.remove(account);
        if (members.isEmpty()) {
            CHANNELS.remove(key(channelID));
        }
        post(new Event() {
            @Override
            public void deliver(ICallBack callBack) {
                callBack.onChannelLeaved(channelID, code);
            }
        });
        final String left = account;
        final int leftUid = uid;
        for (AgoraAPIOnlySignal member : members.values()) {
            member.post(new Event() {
                @Override
                public void deliver(ICallBack callBack) {
                    callBack.onChannelUserLeaved(left, leftUid);
                }
            });
        }
    }

    private void sendError(final String msgID, final int code) {
        post(new Event() {
            @Override
            public void deliver(ICallBack callBack) {
                callBack.onMessageSendError(msgID, code);
            }
        });
    }

    private void sendSuccess(final String msgID) {
        post(new Event() {
            @Override
            public void deliver(ICallBack callBack) {
                callBack.onMessageSendSuccess(msgID);
            }
        });
    }

    /**
     * Every member of the channel, the sender included, receives the message.
     */
    @Override
    public void messageChannelSend(final String channelID, final String msg, String msgID) {
        synchronized (ONLINE) {
            if (!isOnline()) {
                sendError(msgID, MESSAGE_E_NOT_LOGGED_IN);
                return;
            }
            Map<String, AgoraAPIOnlySignal> members = CHANNELS.get(key(channelID));
            if (members == null || members.get(account) != this) {
                sendError(msgID, MESSAGE_E_NOT_IN_CHANNEL);
                return;
            }
            final String from = account;
            final int fromUid = uid;
            for (AgoraAPIOnlySignal member : members.values()) {
                member.post(new Event() {
                    @Override
                    public void deliver(ICallBack callBack) {
                        callBack.onMessageChannelReceive(channelID, from, fromUid, msg);
                    }
                });
            }
            sendSuccess(msgID);
        }
    }

    @Override
    public void messageInstantSend(String peer, int peerUid, final String msg, String msgID) {
        synchronized (ONLINE) {
            if (!isOnline()) {
                sendError(msgID, MESSAGE_E_NOT_LOGGED_IN);
                return;
            }
            AgoraAPIOnlySignal receiver = ONLINE.get(key(peer));
            if (receiver == null) {
                sendError(msgID, MESSAGE_E_PEER_OFFLINE);
                return;
            }
            final String from = account;
            final int fromUid = uid;
            receiver.post(new Event() {
                @Override
                public void deliver(ICallBack callBack) {
                    callBack.onMessageInstantReceive(from, fromUid, msg);
                }
            });
            sendSuccess(msgID);
        }
    }

    @Override
    public void queryUserStatus(final String peer) {
        synchronized (ONLINE) {
            final String status = ONLINE.containsKey(key(peer)) ? "1" : "0";
            post(new Event() {
                @Override
                public void deliver(ICallBack callBack) {
                    callBack.onQueryUserStatusResult(peer, status);
                }
            });
        }
    }

    @Override
    public void channelInviteUser2(final String channelID, final String peer, final String extra) {
        synchronized (ONLINE) {
            final AgoraAPIOnlySignal receiver = ONLINE.get(key(peer));
            if (!isOnline() || receiver == null) {
                post(new Event() {
                    @Override
                    public void deliver(ICallBack callBack) {
                        callBack.onInviteFailed(channelID, peer, 0, INVITE_E_PEER_OFFLINE, extra);
                    }
                });
                return;
            }
            final String from = account;
            final int fromUid = uid;
            receiver.post(new Event() {
                @Override
                public void deliver(ICallBack callBack) {
                    callBack.onInviteReceived(channelID, from, fromUid, extra);
                }
            });
            post(new Event() {
                @Override
                public void deliver(ICallBack callBack) {
                    callBack.onInviteReceivedByPeer(channelID, peer, receiver.uid);
                }
            });
        }
    }

    @Override
    public void channelInviteAccept(final String channelID, String inviter, int inviterUid, final String extra) {
        synchronized (ONLINE) {
            AgoraAPIOnlySignal receiver = ONLINE.get(key(inviter));
            if (isOnline() && receiver != null) {
                final String from = account;
                final int fromUid = uid;
                receiver.post(new Event() {
                    @Override
                    public void deliver(ICallBack callBack) {
                        callBack.onInviteAcceptedByPeer(channelID, from, fromUid, extra);
                    }
                });
            }
        }
    }

    @Override
    public void channelInviteRefuse(final String channelID, String inviter, int inviterUid, final String extra) {
        synchronized (ONLINE) {
            AgoraAPIOnlySignal receiver = ONLINE.get(key(inviter));
            if (isOnline() && receiver != null) {
                final String from = account;
                final int fromUid = uid;
                receiver.post(new Event() {
                    @Override
                    public void deliver(ICallBack callBack) {
                        callBack.onInviteRefusedByPeer(channelID, from, fromUid, extra);
                    }
                });
            }
        }
    }

    @Override
    public void channelInviteEnd(final String channelID, final String peer, final int peerUid) {
        synchronized (ONLINE) {
            if (!isOnline()) {
                return;
            }
            AgoraAPIOnlySignal receiver = ONLINE.get(key(peer));
            if (receiver != null) {
                final String from = account;
                final int fromUid = uid;
                receiver.post(new Event() {
                    @Override
                    public void deliver(ICallBack callBack) {
                        callBack.onInviteEndByPeer(channelID, from, fromUid, "");
                    }
                });
            }
            post(new Event() {
                @Override
                public void deliver(ICallBack callBack) {
                    callBack.onInviteEndByMyself(channelID, peer, peerUid);
                }
            });
        }
    }
}
