/*
 * Adapts the java_websocket client for WSManager: it optionally swaps in a TLS socket, parses each
 * text frame into MsgP with Gson, and hands both the parsed object and the raw bytes to one
 * listener. A connectClosed flag, set on any close or error and never cleared, is what WSManager
 * polls to decide when to build a new client, so each instance serves one connection.
 */
package com.app.websocket;

import android.util.Log;

import com.app.model.protocol.MsgP;
import com.app.util.Logger;
import com.google.gson.Gson;

import java.io.IOException;
import java.net.Socket;
import java.net.URI;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.java_websocket.WebSocket;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

public class XYClient extends WebSocketClient {

    private XYSocketListener listener;

    private Gson gson = new Gson();
    private int logCount = 0;
    private boolean connectClosed = false;
    @SuppressWarnings("unused")
    private boolean isOnline = false;

    public static interface XYSocketListener{
        public void onWSMessage(MsgP msgP, byte[] original);
        public void onError(Exception ex);
        public void onClose();
    }

    public XYClient(URI serverUri, XYSocketListener listener, boolean isUseWSS) throws IOException {
        super(serverUri);
        this.listener = listener;
        // sc.init with null key and trust managers uses the platform defaults; the unconnected
        // socket is given to the library, which connects it to serverUri.
        if (isUseWSS) {
            SSLContext sc = null;
            try {
                sc = SSLContext.getInstance("TLS");
            } catch (NoSuchAlgorithmException e2) {
                e2.printStackTrace();
            }
            try {
                // 使用系统默认的证书校验
                sc.init(null, null, new SecureRandom());
            } catch (KeyManagementException e1) {
                e1.printStackTrace();
            }
            SSLSocketFactory sf = sc.getSocketFactory();
            Socket socket = sf.createSocket();
            setSocket(socket);
        }
    }
    
    public boolean isConnectClosed(){
        return connectClosed;
    }

    public void sendHeartbeat(SendMsgB pingMsgB) {
        String msgJson = pingMsgB.getValue();
        try {
            send(msgJson);
        } catch (Exception e) {
            Logger.warn("XX", "发送心跳包: " + e.toString());
            return;
        }
        if (Logger.enabled) {
            // Logs only the first 12 successful heartbeats; the thirteenth logs a notice and sets
            // logCount to -1, after which neither branch matches and heartbeats are no longer
            // logged.
            if (logCount < 12 && logCount >= 0) {
                Log.v("XX", "发送心跳包: " + msgJson);
                logCount++;
            } else if (logCount >= 12) {
                Log.v("XX", "防止日志太多刷屏，不发了");
                logCount = -1;
            }
        }
    }

    public boolean sendData(String data) {
        try {
            // Data is sent only while the socket is OPEN; in any other state nothing is sent, yet
            // the method still returns true and logs the data.
            if (this.getReadyState().equals(WebSocket.READYSTATE.OPEN)) {
                send(data);
            }
        } catch (Exception e) {
            Logger.error("XX", "发送webscoket错误: " + e.toString());
            return false;
        }
        if (Logger.enabled)
            Logger.info("XX", "发送webscoket: " + data);
        return true;
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        Logger.debug("XX", "opened connection:"
                + handshakedata.getHttpStatus() + ","
                + handshakedata.getHttpStatusMessage());
    }

    @Override
    public void onMessage(String message) {
        // The raw text is passed along too, because WSManager rebuilds the forwarded message from
        // the original bytes rather than from MsgP.
        if (null != listener)
            listener.onWSMessage(gson.fromJson(message, MsgP.class), message.getBytes());
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        Logger.verbose("XX", code + " Connection closed by "
                + (remote ? "remote peer" : "us") + ",原因:"
                + reason);
        // The listener hears only about closes started by the server, but the flag is set for any
        // close so the loop reconnects either way.
        if (remote && null != listener)
            listener.onClose();
        connectClosed = true;
    }

    @Override
    public void onError(Exception ex) {
        if (null != listener)
            listener.onError(ex);
        ex.printStackTrace();
        connectClosed = true;
    }
}
