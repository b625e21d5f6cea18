// Stands in for the app's server: the WebSocket end point that pushes notices to the sessions of each user.
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.DefaultWebSocketServerFactory;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class Push extends WebSocketServer {
    private final Store store;
    private final Map<Integer, Set<WebSocket>> byUser = new HashMap<Integer, Set<WebSocket>>();
    private final Map<WebSocket, String> bases = new java.util.concurrent.ConcurrentHashMap<WebSocket, String>();
    /** Every socket accepted, so that stopping closes those still in their handshake too. */
    private final Set<SocketChannel> accepted = java.util.concurrent.ConcurrentHashMap.newKeySet();

    public Push(InetSocketAddress address, Store store) {
        super(address);
        this.store = store;
        setReuseAddr(true);
        setWebSocketFactory(new DefaultWebSocketServerFactory() {
            @Override
            public SocketChannel wrapChannel(SocketChannel channel, SelectionKey key) {
                accepted.add(channel);
                return channel;
            }
        });
    }

    /** Stops as the library does (it closes open sessions only), then closes the sockets still in their handshake. */
    @Override
    public void stop(int timeout) throws InterruptedException {
        super.stop(timeout);
        for (SocketChannel channel : accepted) {
            try {
                channel.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String res = handshake.getResourceDescriptor();
        String sid = null;
        int q = res.indexOf("sid=");
        if (q >= 0) {
            sid = res.substring(q + 4);
            int amp = sid.indexOf('&');
            if (amp >= 0) {
                sid = sid.substring(0, amp);
            }
            try {
                sid = URLDecoder.decode(sid, "UTF-8");
            } catch (Exception e) {
                // keep the raw value
            }
        }
        Store.User u;
        synchronized (store) {
            u = store.userBySid(sid);
        }
        if (u == null) {
            conn.close(1008, "no session");
            return;
        }
        conn.setAttachment(u.id);
        String host = handshake.getFieldValue("Host");
        int colon = host == null ? -1 : host.lastIndexOf(':');
        String h = host == null || host.isEmpty() ? "127.0.0.1" : colon > 0 ? host.substring(0, colon) : host;
        bases.put(conn, "http://" + h + ":" + (getPort() - 1));
        synchronized (byUser) {
            Set<WebSocket> set = byUser.get(u.id);
            if (set == null) {
                set = new LinkedHashSet<WebSocket>();
                byUser.put(u.id, set);
            }
            set.add(conn);
        }
        conn.send(Store.o("action", "create_token", "online_token", store.token()).toString());
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        Integer id = conn.getAttachment();
        bases.remove(conn);
        if (id != null) {
            synchronized (byUser) {
                Set<WebSocket> set = byUser.get(id);
                if (set != null) {
                    set.remove(conn);
                }
            }
        }
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        Integer id = conn.getAttachment();
        JsonObject m;
        try {
            m = new JsonParser().parse(message).getAsJsonObject();
        } catch (Exception e) {
            return;
        }
        String action = Store.s(m, "action");
        if (action.equals("ping")) {
            conn.send(Store.o("action", "ping", "timestamp", store.now()).toString());
        } else if (action.equals("exit_room_report") && id != null) {
            synchronized (store) {
                Store.User u = store.user(Store.i(m, "user_id"));
                if (u != null && u.roomId != 0) {
                    RoomApi.leave(store, u);
                }
            }
        } else {
            store.log("socket report " + action + " from " + id);
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        store.log("socket error " + ex);
    }

    @Override
    public void onStart() {
        store.log("websocket ready on " + getAddress());
    }

    public void send(int userId, JsonObject msg) {
        synchronized (byUser) {
            Set<WebSocket> set = byUser.get(userId);
            if (set == null) {
                return;
            }
            for (WebSocket c : set) {
                String base = bases.get(c);
                if (c.isOpen() && base != null) {
                    c.send(Main.absolute(msg, base).toString());
                }
            }
        }
    }
}
