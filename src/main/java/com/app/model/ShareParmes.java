/*
 * Public fields describing a share: feed, source, room, game, internal flag.
 */
package com.app.model;

public class ShareParmes {

    public String feed_id;
    public String share_source;

    public int room_id;
    public int game_id;

    //内部分享用
    public int internal_share;

}
