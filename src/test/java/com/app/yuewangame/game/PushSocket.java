package com.app.yuewangame.game;

import android.os.Handler;
import android.os.Looper;

import com.app.chatRoom.ServerSession;
import com.app.model.protocol.MsgP;
import com.app.service.YYServiceMain;
import com.app.websocket.XYClient;

import java.net.URI;

/**
 * The app's socket to the server's push end point, opened as WSManager opens it for the signed-in user; each notice that
 * arrives goes to the app's message service on the main thread, as WSManager hands it on.
 */
final class PushSocket implements XYClient.XYSocketListener {
    private final XYClient client;
    private final Handler main = new Handler(Looper.getMainLooper());

    PushSocket(ServerSession session, String sid) throws Exception {
        String endPoint = session.get(sid, "/api/websocket/end_point").get("end_point").getAsString();
        client = new XYClient(new URI(endPoint + "?sid=" + sid), this, false);
        client.connectBlocking();
    }

    @Override
    public void onWSMessage(MsgP msgP, byte[] original) {
        if (msgP.getAction().equals("ping") || msgP.getAction().equals("create_token")) {
            return;
        }
        String message = new String(original);
        final String data = "{\"isWebSocket\":\"true\"," + message.substring(message.indexOf("{") + 1);
        main.post(() -> YYServiceMain.instance().message(data.getBytes()));
    }

    @Override
    public void onError(Exception ex) {
    }

    @Override
    public void onClose() {
    }

    void close() throws InterruptedException {
        client.closeBlocking();
    }
}
