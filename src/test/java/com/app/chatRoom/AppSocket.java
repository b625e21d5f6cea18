/*
 * Opens and closes WSManager's socket for tests. After init or disConnect it reads WSManager's
 * private client and webscoketThread fields by reflection and waits until the client is open, or
 * until both fields are null again. Tests call open before entering a room and close in a finally
 * block, so no connection carries over to the next test.
 */
package com.app.chatRoom;

import com.app.websocket.WSManager;

import org.java_websocket.client.WebSocketClient;

import java.lang.reflect.Field;

/** The app's socket to the server's push end point, as the home screen opens it at start (WSManager), and closed again. */
public final class AppSocket {
    public static void open() throws Exception {
        WSManager.instance().init();
        final Field client = field("client");
        ServerSession.idleUntil(() -> client.get(WSManager.instance()) != null
                && ((WebSocketClient) client.get(WSManager.instance())).isOpen());
    }

    public static void close() throws Exception {
        WSManager.instance().disConnect();
        final Field loop = field("webscoketThread");
        final Field client = field("client");
        ServerSession.idleUntil(() -> loop.get(WSManager.instance()) == null && client.get(WSManager.instance()) == null);
    }

    private static Field field(String name) throws Exception {
        Field f = WSManager.class.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }
}
