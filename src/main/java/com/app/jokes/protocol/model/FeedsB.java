/*
 * Serializable bean for one feed post. It holds author details (id, age, sex, nickname, avatars,
 * room id, follow flag), topic, text, like and step flags with their counts, share, comment and
 * browse counts, voice, video and image attachments, and the boolean flags isTop and isCountDown.
 * Identity rests on the String id alone: equals and hashCode read only id, so a HashSet or
 * List.indexOf treats two instances with the same non-empty id as one feed whatever their other
 * fields hold.
 */
package com.app.jokes.protocol.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding, removing or
 * retyping a field changes it and older serialized instances fail to read back.
 */
public class FeedsB implements Serializable {

    /**
     * The only field equals and hashCode consult; leaving it null or empty makes the feed unequal
     * to every object.
     */
    private String id;
    private int user_id;
    private int age;
    private int sex;
    private String nickname;
    private String avatar_small_url;
    private String avatar_url;
    private int current_room_id;

    private boolean is_follow;
    /**
     * Kept as an int next to the display string created_at_text; the two are set separately and
     * nothing here keeps them consistent.
     */
    private int created_at;

    private String feed_topic_id; //话题的id
    private String feed_topic_name;  //话题的名称

    private String content;    //内容
    private boolean is_liked;    // 当前用户是否赞过
    private int like_users_num;  // 赞数量

    private boolean is_step;    // 当前用户是否踩过
    private int step_users_num;  //踩人数
    private int browse_num;
    private String created_at_text;
    private int share_users_num;
    private int share_num;
    private int comment_users_num;
    /**
     * A long, unlike the int counters around it; stored and returned as given.
     */
    private long remin_duration;
    private boolean isTop;
    /**
     * Voice data comes as both voice_file and voice_file_url, each with its own accessors; nothing
     * here derives one from the other.
     */
    private String voice_file_url;
    private String voice_file;
    private int duration;  //录音的时长
    private String location;  //位置

    /**
     * These flat video fields sit alongside the VideoInfoB video object below; they are filled
     * independently.
     */
    private String video_file_url;
    private String video_image_file_url;
    private String video_image_size;
    private int video_duration;

    public int getVideo_duration() {
        return video_duration;
    }

    public void setVideo_duration(int video_duration) {
        this.video_duration = video_duration;
    }

    public void setCurrent_room_id(int current_room_id) {
        this.current_room_id = current_room_id;
    }

    public int getCurrent_room_id() {
        return current_room_id;
    }

    public String getVideo_file_url() {
        return video_file_url;
    }

    public void setVideo_file_url(String video_file_url) {
        this.video_file_url = video_file_url;
    }

    public String getVideo_image_file_url() {
        return video_image_file_url;
    }

    public void setVideo_image_file_url(String video_image_file_url) {
        this.video_image_file_url = video_image_file_url;
    }

    public String getVideo_image_size() {
        return video_image_size;
    }

    public void setVideo_image_size(String video_image_size) {
        this.video_image_size = video_image_size;
    }

    public boolean isCountDown() {
        return isCountDown;
    }

    public void setCountDown(boolean countDown) {
        isCountDown = countDown;
    }

    /**
     * Declared after its accessors but an ordinary instance field like the rest; defaults to
     * false.
     */
    private boolean isCountDown;
    public void setBrowse_num(int browse_num) {
        this.browse_num = browse_num;
    }

    public int getBrowse_num() {
        return browse_num;
    }


    private VideoInfoB video;


    public void setVideo(VideoInfoB video) {
        this.video = video;
    }

    public VideoInfoB getVideo() {
        return video;
    }

    /**
     * No initializer, so getFeed_images returns null until setFeed_images runs and callers must
     * check before iterating. Elements are FeedsImageInfo, which is Serializable as well.
     */
    private List<FeedsImageInfo> feed_images;
    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public void setRemin_duration(long remin_duration) {
        this.remin_duration = remin_duration;
    }

    public long getRemin_duration() {
        return remin_duration;
    }




    public void setStep_users_num(int step_users_num) {
        this.step_users_num = step_users_num;
    }

    public int getStep_users_num() {
        return step_users_num;
    }



    public void setFeed_topic_name(String feed_topic_name) {
        this.feed_topic_name = feed_topic_name;
    }

    public int getShare_num() {
        return share_num;
    }

    public void setShare_num(int share_num) {
        this.share_num = share_num;
    }

    public String getFeed_topic_name() {
        return feed_topic_name;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getAge() {
        return age;
    }

    public void setVoice_file(String voice_file) {
        this.voice_file = voice_file;
    }

    public String getVoice_file() {
        return voice_file;
    }

    public String getFeed_topic_id() {
        return feed_topic_id;
    }

    public void setFeed_topic_id(String feed_topic_id) {
        this.feed_topic_id = feed_topic_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public String getAvatar_small_url() {
        return avatar_small_url;
    }

    public void setAvatar_small_url(String avatar_small_url) {
        this.avatar_small_url = avatar_small_url;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCreated_at_text() {
        return created_at_text;
    }

    public void setCreated_at_text(String created_at_text) {
        this.created_at_text = created_at_text;
    }

    public int getCreated_at() {
        return created_at;
    }

    public void setCreated_at(int created_at) {
        this.created_at = created_at;
    }

    public int getShare_users_num() {
        return share_users_num;
    }

    public void setShare_users_num(int share_users_num) {
        this.share_users_num = share_users_num;
    }

    public boolean isIs_liked() {
        return is_liked;
    }

    public void setIs_liked(boolean is_liked) {
        this.is_liked = is_liked;
    }

    public boolean isIs_step() {
        return is_step;
    }

    public void setIs_step(boolean is_step) {
        this.is_step = is_step;
    }

    public boolean isIs_follow() {
        return is_follow;
    }

    public void setIs_follow(boolean is_follow) {
        this.is_follow = is_follow;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getVoice_file_url() {
        return voice_file_url;
    }

    public void setVoice_file_url(String voice_file_url) {
        this.voice_file_url = voice_file_url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getLike_users_num() {
        return like_users_num;
    }

    public void setLike_users_num(int like_users_num) {
        this.like_users_num = like_users_num;
    }

    public int getComment_users_num() {
        return comment_users_num;
    }

    public void setComment_users_num(int comment_users_num) {
        this.comment_users_num = comment_users_num;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public List<FeedsImageInfo> getFeed_images() {
        return feed_images;
    }

    public void setFeed_images(List<FeedsImageInfo> feed_images) {
        this.feed_images = feed_images;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * Starts false and turns true only when o is a FeedsB whose id is non-empty and equals this
     * id. Example: ids "42" and "42" match, "42" and "43" do not, and if o's id is null or "" the
     * result is false, even when o is this same object. Any other type, including null, also
     * yields false.
     */
    @Override
    public boolean equals(Object o) {
        boolean f = false;
        if(this == null && o == null){

        }else if( o instanceof  FeedsB  ){
            FeedsB obj = (FeedsB)o;
            // TextUtils.isEmpty guards the call on obj.getId(), so a null id on o never throws;
            // this.getId() may be null and equals then just returns false.
            if(!TextUtils.isEmpty(obj.getId()) && obj.getId().equals(this.getId())){
                f =  true;
            }
        }

        return f;
    }

    /**
     * Mirrors equals by hashing only id, with 0 for a null id, so feeds that compare equal always
     * share a hash; change both methods together.
     */
    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
