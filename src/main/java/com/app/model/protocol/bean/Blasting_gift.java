/*
 * Holds one record's values in public mutable fields with no logic, so callers read and set them
 * directly.
 */
package com.app.model.protocol.bean;

public class Blasting_gift {
    public String client_url;
    public int current_value;
    public long expire_at;
    public String image_color;
    public String render_type;
    public int room_id;
    public int show_rank;
    public int status;
    public String svga_image_url;
    public int total_value;
}
