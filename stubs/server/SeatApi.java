// Stands in for the app's server: the seats of a voice room (up, down, invite, lock, mute, music permission).
package server;

import com.google.gson.JsonObject;

public class SeatApi {
    private final Store store;
    private final RoomApi rooms;

    SeatApi(Main m, RoomApi rooms) {
        this.store = m.store;
        this.rooms = rooms;
        m.route("/api/room_seats/up", this::up);
        m.route("/api/room_seats/down", this::down);
        m.route("/api/room_seats/confirm_up", r -> {
            Store.User me = r.user();
            Store.Seat s = seat(r.num("id"));
            if (s.waiting != me.id) {
                throw new Req.Fail(-1, "no invitation for this seat");
            }
            s.waiting = 0;
            take(roomOf(s), s, me);
            return r.obj();
        });
        m.route("/api/room_seats/cancel_up", r -> {
            Store.User me = r.user();
            Store.Seat s = seat(r.num("id"));
            if (s.waiting == me.id) {
                s.waiting = 0;
                if (s.userId == me.id) {
                    free(roomOf(s), s);
                }
            }
            return rooms.seatJson(roomOf(s), s);
        });
        m.route("/api/room_seats/close", r -> {
            Store.Seat s = managed(r);
            Store.Room room = roomOf(s);
            if (s.userId != 0) {
                free(room, s);
            }
            s.closed = true;
            return changed(room, s);
        });
        m.route("/api/room_seats/open", r -> {
            Store.Seat s = managed(r);
            s.closed = false;
            return changed(roomOf(s), s);
        });
        m.route("/api/room_seats/close_microphone", r -> {
            Store.Seat s = selfOrManaged(r);
            s.micClosed = true;
            return changed(roomOf(s), s);
        });
        m.route("/api/room_seats/open_microphone", r -> {
            Store.Seat s = selfOrManaged(r);
            s.micClosed = false;
            return changed(roomOf(s), s);
        });
        m.route("/api/room_seats/open_music_permission", r -> {
            Store.Seat s = managed(r);
            s.music = true;
            return changed(roomOf(s), s);
        });
        m.route("/api/room_seats/close_music_permission", r -> {
            Store.Seat s = managed(r);
            s.music = false;
            return changed(roomOf(s), s);
        });
        m.route("/api/room_seats/detail", r -> {
            Store.Room room = rooms.room(r.num("room_id"));
            for (Store.Seat s : room.seats) {
                if ((r.num("id") > 0 && s.id == r.num("id")) || (r.num("id") == 0 && r.num("user_id") > 0 && s.userId == r.num("user_id"))) {
                    return rooms.seatJson(room, s);
                }
            }
            if (r.num("user_id") > 0) {
                JsonObject o = Store.o("error", -1, "error_code", -10, "error_reason", "this user is not on a seat",
                        "user_id", r.num("user_id"));
                return o;
            }
            throw new Req.Fail(-1, "seat not found");
        });
    }

    Store.Seat seat(int id) {
        Store.Room room = store.rooms.get(id / 100);
        if (room != null) {
            for (Store.Seat s : room.seats) {
                if (s.id == id) {
                    return s;
                }
            }
        }
        throw new Req.Fail(-1, "seat not found");
    }

    Store.Room roomOf(Store.Seat s) {
        return store.rooms.get(s.id / 100);
    }

    private Store.Seat managed(Req r) {
        Store.Seat s = seat(r.num("id"));
        rooms.manage(r, roomOf(s).id);
        return s;
    }

    private Store.Seat selfOrManaged(Req r) {
        Store.Seat s = seat(r.num("id"));
        if (s.userId != r.user().id) {
            rooms.manage(r, roomOf(s).id);
        }
        return s;
    }

    private JsonObject changed(Store.Room room, Store.Seat s) {
        JsonObject seat = rooms.seatJson(room, s);
        store.pushRoom(room, Store.o("action", "room_notice", "notify_type", "ptp", "type", "seat", "room_seat", seat));
        return seat;
    }

    private void take(Store.Room room, Store.Seat s, Store.User u) {
        if (!room.users.contains(u.id)) {
            throw new Req.Fail(-1, "enter the room first");
        }
        if (s.closed) {
            throw new Req.Fail(-1, "this seat is locked");
        }
        if (s.userId != 0 && s.userId != u.id) {
            throw new Req.Fail(-10, "this seat is taken");
        }
        for (Store.Seat other : room.seats) {
            if (other.userId == u.id && other != s) {
                other.userId = 0;
            }
        }
        s.userId = u.id;
        JsonObject msg = rooms.roomMsg("up", u, "room_seat", rooms.seatJson(room, s));
        store.pushRoom(room, msg);
    }

    private void free(Store.Room room, Store.Seat s) {
        Store.User u = store.user(s.userId);
        s.userId = 0;
        s.micClosed = false;
        store.pushRoom(room, rooms.roomMsg("down", u, "room_seat", rooms.seatJson(room, s)));
    }

    private JsonObject up(Req r) {
        Store.User me = r.user();
        Store.Room room = r.num("room_id") > 0 ? rooms.room(r.num("room_id")) : r.num("id") > 0 ? roomOf(seat(r.num("id")))
                : rooms.room(me.roomId);
        Store.Seat s = null;
        if (r.num("id") > 0) {
            s = seat(r.num("id"));
        } else {
            for (Store.Seat x : room.seats) {
                if (s == null && x.userId == 0 && !x.closed) {
                    s = x;
                }
            }
            if (s == null) {
                throw new Req.Fail(-1, "no free seat");
            }
        }
        int target = r.num("user_id");
        if (target > 0 && target != me.id) {
            rooms.manage(r, room.id);
            Store.User u = store.need(target);
            if (!room.users.contains(u.id)) {
                throw new Req.Fail(-1, "this user is not in the room");
            }
            if (s.userId != 0 || s.closed) {
                throw new Req.Fail(-10, "this seat is not free");
            }
            // the host puts the user on the seat; the user confirms it (confirm_up) or declines and leaves it (cancel_up)
            take(room, s, u);
            s.waiting = u.id;
            store.pushTo(u.id, rooms.roomMsg("room_notice", me, "type", "invite_up", "room_id", room.id,
                    "room_seat", rooms.seatJson(room, s), "content", store.nick(me) + " invites you to a seat"));
            return rooms.seatJson(room, s);
        }
        take(room, s, me);
        return rooms.seatJson(room, s);
    }

    private JsonObject down(Req r) {
        Store.User me = r.user();
        Store.Seat s = seat(r.num("id"));
        Store.Room room = roomOf(s);
        int target = r.num("user_id") > 0 ? r.num("user_id") : me.id;
        if (s.userId != target) {
            throw new Req.Fail(-1, "this user is not on the seat");
        }
        if (target != me.id) {
            rooms.manage(r, room.id);
        }
        free(room, s);
        return rooms.seatJson(room, s);
    }
}
