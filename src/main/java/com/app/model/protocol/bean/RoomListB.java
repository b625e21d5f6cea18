/*
 * Holds one room list entry: room and owner names, several avatar URL sizes, ids, counts, times,
 * tags, lock and follow flags, and a nested OtherUser with a second person's id, name and avatars.
 * Every field has a getter, and only is_follow can be changed through a setter. isHasRedPacket
 * turns the int has_red_packet into a boolean.
 */
package com.app.model.protocol.bean;

public class RoomListB {
    private String avatar_100x100_url;
    private String avatar_big_url;
    private String avatar_small_url;
    private String avatar_url;
    private String channel_name;
    private int current_room_id;
    /**
     * An int count, not a flag; isHasRedPacket treats any value above zero as present.
     */
    private int has_red_packet;
    private int id;
    private String image_small_url;
    /**
     * last_at and visited_at are longs with no unit fixed here.
     */
    private long last_at;
    private String monologue;
    private String name;
    private String nickname;
    private OtherUser other_user;
    /**
     * Returned as the same array, not a copy, so edits through the getter change this entry.
     */
    private String[] room_tag_names;
    private String type;
    private int uid;
    private int user_id;
    private int user_num;
    private long visited_at;
    private boolean current_room_lock;
    private boolean is_follow;
    private boolean lock;

    public String getAvatar_100x100_url() {
        return avatar_100x100_url;
    }

    public String getAvatar_big_url() {
        return avatar_big_url;
    }

    public String getAvatar_small_url() {
        return avatar_small_url;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public int getCurrent_room_id() {
        return current_room_id;
    }

    public int getHas_red_packet() {
        return has_red_packet;
    }

    public int getId() {
        return id;
    }

    public String getImage_small_url() {
        return image_small_url;
    }

    public long getLast_at() {
        return last_at;
    }

    public String getMonologue() {
        return monologue;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public OtherUser getOther_user() {
        return other_user;
    }

    public String[] getRoom_tag_names() {
        return room_tag_names;
    }

    public String getType() {
        return type;
    }

    public int getUid() {
        return uid;
    }

    public int getUser_id() {
        return user_id;
    }

    public int getUser_num() {
        return user_num;
    }

    public long getVisited_at() {
        return visited_at;
    }

    public boolean isCurrent_room_lock() {
        return current_room_lock;
    }

    public boolean isIs_follow() {
        return is_follow;
    }

    /**
     * The only setter in the class.
     */
    public void setIs_follow(boolean is_follow) {
        this.is_follow = is_follow;
    }

    public boolean isLock() {
        return lock;
    }

    /**
     * For example, 3 gives true, while 0 or any negative value gives false.
     */
    public boolean isHasRedPacket() {
        return has_red_packet > 0;
    }

    public static class OtherUser {
        private int other_user_id;
        private String nickname;
        private String avatar_small_url;
        private String avatar_100x100_url;
        /**
         * Public, unlike its neighbours, so it is read and written directly with no getter.
         */
        public String ornament_dynamic_image_url;

        public int getOther_user_id() {
            return other_user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar_small_url() {
            return avatar_small_url;
        }

        public String getAvatar_100x100_url() {
            return avatar_100x100_url;
        }
    }
}
