/*
 * Holds one user's profile and session state as a flat bean: identity, profile text and images,
 * counters, match and nearby-search preferences, verification status codes, room and seat
 * position, and audio switches. Almost every field is read and written through a plain getter and
 * setter pair. A few boolean helpers turn numeric status codes into yes or no answers for callers.
 * Equality and hashing rest on id alone, so collections treat two instances with the same id as
 * one user. No method depends on another having been called first, and fields keep Java defaults
 * except where an initializer sets the sex filters to -1 and microphone to true.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.AlbumB;
import com.app.jokes.protocol.model.FeedsB;
import com.app.model.protocol.bean.GiftB;
import com.app.model.protocol.bean.MedalsInfoB;
import com.app.model.protocol.bean.OrnamentInfoB;
import com.app.utils.CommonUtils;

import java.util.List;

public class UserDetailP extends BaseProtocol {
    /**
     * Identity-card status code; isCertificationId treats only the value 1 as verified, while
     * getId_card_auth returns the raw code.
     */
    private int id_card_auth;
    private int is_good_no;
    /**
     * Exposed through isIs_blacked and setIs_blacked; the setter's parameter is named block_status
     * but writes this same field.
     */
    private boolean is_blacked;
    /**
     * The array is stored and returned by reference, so changing its elements after setTags_text
     * or getTags_text changes what every holder of this object sees.
     */
    private String[] tags_text;
    /**
     * Raw greeting code; isAcceptGreet reads only 1 as yes, so 0, 2 or -1 all come out as no,
     * while getIs_accept_greet hands back the code unchanged.
     */
    private int is_accept_greet;
    private int is_accept_friend_voice;
    private int is_accept_friend_video;
    /**
     * This flag and nearby_is_auto_enlarge_distance are separate ints with their own accessors;
     * setting one never changes the other.
     */
    private int is_auto_enlarge_distance;
    private int nearby_is_auto_enlarge_distance;
    /**
     * The single medal_image_url and the medal_image_urls list are independent; neither setter
     * updates the other, so callers must keep them in step themselves.
     */
    private String medal_image_url;
    private List<String> medal_image_urls;
    /**
     * Kept as a String, so whatever text arrives (for example with a percent sign) is returned as
     * given; nothing here parses it as a number.
     */
    private String level_beat_percent;

    public String getLevel_beat_percent() {
        return level_beat_percent;
    }

    public void setLevel_beat_percent(String level_beat_percent) {
        this.level_beat_percent = level_beat_percent;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    /**
     * Public as well as having a getter and setter, so code can write it directly and skip
     * setApp_id; signaling_key below is exposed the same way.
     */
    public String   app_id;

    public String getSignaling_key() {
        return signaling_key;
    }

    public void setSignaling_key(String signaling_key) {
        this.signaling_key = signaling_key;
    }

    public String signaling_key;

    public int getCurrent_room_seat_id() {
        return current_room_seat_id;
    }

    public void setCurrent_room_seat_id(int current_room_seat_id) {
        this.current_room_seat_id = current_room_seat_id;
    }

    /**
     * The explicit 0 matches the Java default; this field is separate from seatId and neither
     * setter touches the other.
     */
    private int current_room_seat_id = 0;

    public int getCurrent_room_id() {
        return current_room_id;
    }

    public void setCurrent_room_id(int current_room_id) {
        this.current_room_id = current_room_id;
    }

    private int current_room_id;



    public boolean isCurrent_room_lock()
    {
        return current_room_lock;
    }

    public void setCurrent_room_lock(boolean current_room_lock)
    {
        this.current_room_lock=current_room_lock;
    }

    private boolean current_room_lock;

    public boolean isSpeaker()
    {
        return speaker;
    }

    public void setSpeaker(boolean speaker)
    {
        this.speaker=speaker;
    }

    public boolean isMicrophone()
    {
        return microphone;
    }

    public void setMicrophone(boolean microphone)
    {
        this.microphone=microphone;
    }

    private boolean speaker;
    /**
     * Starts true while speaker starts false, so a fresh instance reports the microphone on and
     * the speaker off until the setters change them.
     */
    private boolean microphone =true;

    public int getTalent_status() {
        return talent_status;
    }

    /**
     * Any nonzero status counts, including negative codes; for example talent_status 2 gives true
     * and 0 gives false.
     */
    public boolean isHasTalent()
    {
        return talent_status!=0;
    }

    public void setTalent_status(int talent_status) {
        this.talent_status = talent_status;
    }

    private int talent_status;

    public float getExperience() {
        return experience;
    }

    public void setExperience(float experience) {
        this.experience = experience;
    }

    /**
     * Experience is a float while next_level_experience is an int, so dividing them is float
     * division, e.g. 150.5f / 300 gives about 0.5017.
     */
    private float experience;

    public int getNext_level_experience() {
        return next_level_experience;
    }

    public void setNext_level_experience(int next_level_experience) {
        this.next_level_experience = next_level_experience;
    }

    private int next_level_experience;

    public int getDiamond() {
        return diamond;
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }

    private int diamond;


    public int getId_card_auth() {
        return id_card_auth;
    }

    public void setId_card_auth(int id_card_auth) {
        this.id_card_auth = id_card_auth;
    }




    public String getFriend_note() {
        return friend_note;
    }

    public void setFriend_note(String friend_note) {
        this.friend_note = friend_note;
    }

    private String friend_note;

    private String segment;
    private int        receive_gift_num;
    private String segment_text;
    private String constellation;
    private String birthday;
    private String im_password;
    private String avatar_url;
    private String voice_file_url;
    private String background_image_url;
    private int    followed_num;
    private int    follow_num;
    private int    friend_num;
    private int    feed_num;
    private int    height;
    private int    city_id;
    private int    room_id;
    private int    province_id;
    private String monologue;
    private String interests;
    /**
     * Both lists are stored and returned by reference and stay null until set, so callers reading
     * albums or user_gifts must allow for null.
     */
    private List<AlbumB> albums;
    private List<GiftB> user_gifts;

    public String getSegment_image_small_url() {
        return segment_image_small_url;
    }

    public void setSegment_image_small_url(String segment_image_small_url) {
        this.segment_image_small_url = segment_image_small_url;
    }

    public String getSegment_image_big_url() {
        return segment_image_big_url;
    }

    public void setSegment_image_big_url(String segment_image_big_url) {
        this.segment_image_big_url = segment_image_big_url;
    }

    private String segment_image_small_url;
    private String segment_image_big_url;

    /**
     * The only field equals and hashCode use; uid below is a separate value and plays no part in
     * equality.
     */
    private int    id;
    private String mobile;
    private String nickname;
    /**
     * Defaults to -1 rather than 0, so a sex never set reads as -1 and can be told apart from a
     * stored 0.
     */
    private int    sex=-1;
    private String province_name;
    private String city_name;
    private int    age;
    private int    uid;
    /**
     * Also -1 by default; the age bounds below default to 0 and nothing in this class checks that
     * min is at most max.
     */
    private int    cp_match_sex=-1;
    private int    cp_match_min_age;
    private int    cp_match_max_age;
    private int cp_match_distance;

    /**
     * Independent of current_room_seat_id; both start at 0 and nothing here links them.
     */
    private int                      seatId   = 0;
    private int nearby_distance;
    private int nearby_min_age;
    private int nearby_max_age;
    /**
     * Starts at -1 like sex; the nearby distance and age bounds above default to 0 with no range
     * checks.
     */
    private int nearby_sex=-1;

    public String getOrnament_dynamic_image_url() {
        return ornament_dynamic_image_url;
    }

    public void setOrnament_dynamic_image_url(String ornament_dynamic_image_url) {
        this.ornament_dynamic_image_url = ornament_dynamic_image_url;
    }

    private String ornament_dynamic_image_url;

    /**
     * Returns the stored list itself, null until setUser_medals is called.
     */
    public List<MedalsInfoB> getUser_medals()
    {
        return user_medals;
    }

    public void setUser_medals(List<MedalsInfoB> list)
    {
        this.user_medals=list;
    }


    public List<OrnamentInfoB> getUser_ornaments()
    {
        return user_ornaments;
    }

    public void setUser_ornaments(List<OrnamentInfoB> user_ornaments)
    {
        this.user_ornaments=user_ornaments;
    }

    private List<OrnamentInfoB> user_ornaments;
    private List<MedalsInfoB> user_medals;

    public boolean isNeed_update_tag() {
        return need_update_tag;
    }

    public void setNeed_update_tag(boolean need_update_tag) {
        this.need_update_tag = need_update_tag;
    }

    private boolean need_update_tag;


    public int getLevel()
    {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    private int level;

    /**
     * Video and voice verification codes; the value 3 is the one the isWaitingVideo and
     * isWaitingVoice helpers test for.
     */
    private int video_auth_status;
    private int voice_auth_status;
    private int voice_duration;
    /**
     * Follow and friend flags are independent booleans; nothing in this class keeps them
     * consistent with each other or with the counters.
     */
    private boolean is_follow;
    private boolean is_friend;

    public int getCar_num() {
        return car_num;
    }

    public void setCar_num(int car_num) {
        this.car_num = car_num;
    }

    private int    car_num;

    public int getNearby_sex() {
        return nearby_sex;
    }

    public void setNearby_sex(int nearby_sex) {
        this.nearby_sex = nearby_sex;
    }

    public int getNearby_min_age() {
        return nearby_min_age;
    }

    public void setNearby_min_age(int nearby_min_age) {
        this.nearby_min_age = nearby_min_age;
    }

    public int getNearby_max_age() {
        return nearby_max_age;
    }

    public void setNearby_max_age(int nearby_max_age) {
        this.nearby_max_age = nearby_max_age;
    }

    public int getNearby_distance() {
        return nearby_distance;
    }

    public void setNearby_distance(int nearby_distance) {
        this.nearby_distance = nearby_distance;
    }

    public int getNearby_is_auto_enlarge_distance() {
        return nearby_is_auto_enlarge_distance;
    }

    public void setNearby_is_auto_enlarge_distance(int nearby_is_auto_enlarge_distance) {
        this.nearby_is_auto_enlarge_distance = nearby_is_auto_enlarge_distance;
    }

    public List<String> getMedal_image_urls() {
        return medal_image_urls;
    }

    public void setMedal_image_urls(List<String> medal_image_urls) {
        this.medal_image_urls = medal_image_urls;
    }

    public int getIs_accept_friend_voice() {
        return is_accept_friend_voice;
    }

    public void setIs_accept_friend_voice(int is_accept_friend_voice) {
        this.is_accept_friend_voice = is_accept_friend_voice;
    }

    public int getIs_accept_friend_video() {
        return is_accept_friend_video;
    }

    public void setIs_accept_friend_video(int is_accept_friend_video) {
        this.is_accept_friend_video = is_accept_friend_video;
    }


    public int getIs_accept_greet() {
        return is_accept_greet;
    }

    /**
     * True only when the code equals 1; getIs_accept_greet gives the raw value for callers that
     * need to tell other codes apart.
     */
    public boolean isAcceptGreet() {
        return is_accept_greet==1;
    }

    public void setIs_accept_greet(int is_accept_greet) {
        this.is_accept_greet = is_accept_greet;
    }

    public int getVideo_auth_status() {
        return video_auth_status;
    }

    public void setVideo_auth_status(int video_auth_status) {
        this.video_auth_status = video_auth_status;
    }

    public int getVoice_auth_status() {
        return voice_auth_status;
    }

    /**
     * True only for the exact code 3; every other voice status gives false, so other codes are not
     * interpreted here.
     */
    public boolean isWaitingVoice()
    {
        return voice_auth_status == 3;
    }

    /**
     * Same rule as the voice check, applied to video_auth_status: only 3 gives true.
     */
    public boolean isWaitingVideo()
    {
        return video_auth_status == 3;
    }

    /**
     * Only 1 counts as certified; for example 0 or 2 both give false.
     */
    public boolean isCertificationId()
    {
        return id_card_auth==1;
    }

    public void setVoice_auth_status(int voice_auth_status) {
        this.voice_auth_status = voice_auth_status;
    }

    public int getVoice_duration() {
        return voice_duration;
    }

    public void setVoice_duration(int voice_duration) {
        this.voice_duration = voice_duration;
    }

    public int getCp_match_sex() {
        return cp_match_sex;
    }

    public void setCp_match_sex(int cp_match_sex) {
        this.cp_match_sex = cp_match_sex;
    }

    public int getCp_match_min_age() {
        return cp_match_min_age;
    }

    public void setCp_match_min_age(int cp_match_min_age) {
        this.cp_match_min_age = cp_match_min_age;
    }

    public int getCp_match_max_age() {
        return cp_match_max_age;
    }

    public void setCp_match_max_age(int cp_match_max_age) {
        this.cp_match_max_age = cp_match_max_age;
    }

    public int getIs_auto_enlarge_distance() {
        return is_auto_enlarge_distance;
    }

    public void setIs_auto_enlarge_distance(int is_auto_enlarge_distance) {
        this.is_auto_enlarge_distance = is_auto_enlarge_distance;
    }



    public int getCp_match_distance() {
        return cp_match_distance;
    }

    public void setCp_match_distance(int cp_match_distance) {
        this.cp_match_distance = cp_match_distance;
    }

    /**
     * One int read two ways: getHide_device_model turns it into text and isHidePhone tests it for
     * 2.
     */
    private int     hide_device_model;

    public int getIs_good_no() {
        return is_good_no;
    }

    public void setIs_good_no(int is_good_no) {
        this.is_good_no = is_good_no;
    }

    public String[] getTags_text() {
        return tags_text;
    }

    public void setTags_text(String[] tags_text) {
        this.tags_text = tags_text;
    }

    /**
     * Hands back the int as its decimal text rather than the number, so the getter's type differs
     * from the setter's int parameter.
     */
    public String getHide_device_model() {
        // String.valueOf on an int gives its decimal digits, e.g. 2 becomes "2" and 0 becomes "0";
        // null comes back only if CommonUtils.isEmptyString reports that text as empty.
        String hideDeviceModel = String.valueOf(hide_device_model);
        if(CommonUtils.isEmptyString(hideDeviceModel))
        {
            return null;
        }
        return hideDeviceModel;
    }

    /**
     * True only when the code is exactly 2; 0, 1 or any other value gives false.
     */
    public boolean isHidePhone()
    {
        return hide_device_model==2;
    }

    public void setHide_device_model(int hide_device_model) {
        this.hide_device_model = hide_device_model;
    }

    public int getFeed_num() {
        return feed_num;
    }

    public void setFeed_num(int feed_num) {
        this.feed_num = feed_num;
    }
    public String getVoice_file_url() {
        return voice_file_url;
    }

    public boolean isHaveVoiceUrl()
    {
        // The result is the negation of CommonUtils.isEmptyString on the URL, so it always agrees
        // with whatever that helper counts as empty.
        return !CommonUtils.isEmptyString(voice_file_url);
    }

    public void setVoice_file_url(String voice_file_url) {
        this.voice_file_url = voice_file_url;
    }

    /**
     * Reads the same field as isNeed_recommend further down; both getters always return the same
     * value, and setNeed_recommend is the only setter for it.
     */
    public boolean isNeedRecommend() {
        return need_recommend;
    }

    public void setNeed_recommend(boolean need_recommend) {
        this.need_recommend = need_recommend;
    }

    private boolean need_recommend;

    public List<FeedsB> getFeeds() {
        return feeds;
    }

    public void setFeeds(List<FeedsB> feeds) {
        this.feeds = feeds;
    }

    private List<FeedsB> feeds;

    /**
     * Setter placed before its getter; the pair stores and returns the URL unchanged.
     */
    public void setBroadcaster_image_url(String broadcaster_image_url)
    {
        this.broadcaster_image_url=broadcaster_image_url;
    }

    public String getBroadcaster_image_url()
    {
        return broadcaster_image_url;
    }

    private String broadcaster_image_url;

    /**
     * Writes the single medal URL only; medal_image_urls keeps its own value.
     */
    public void setMedal_image_url(String medal_image_url)
    {
        this.medal_image_url=medal_image_url;
    }

    public String getMedal_image_url()
    {
        return medal_image_url;
    }


    public String getUnion_name() {
        return union_name;
    }

    public void setUnion_name(String union_name) {
        this.union_name = union_name;
    }

    private String union_name;

    public List<AlbumB> getAlbums() {
        return albums;
    }

    public void setAlbums(List<AlbumB> albums) {
        this.albums = albums;
    }

    public List<GiftB> getUser_gifts() {
        return user_gifts;
    }

    public void setUser_gifts(List<GiftB> user_gifts) {
        this.user_gifts = user_gifts;
    }

    public String getSegment_text() {
        return segment_text;
    }

    public void setSegment_text(String segment_text) {
        this.segment_text = segment_text;
    }

    public String getSegment() {
        return segment;
    }

    public void setSegment(String segment) {
        this.segment = segment;
    }

    public int getReceive_gift_num() {
        return receive_gift_num;
    }

    public void setReceive_gift_num(int receive_gift_num) {
        this.receive_gift_num = receive_gift_num;
    }

    public boolean isIs_friend() {
        return is_friend;
    }

    public void setIs_friend(boolean is_friend) {
        this.is_friend = is_friend;
    }

    public boolean isIs_follow() {
        return is_follow;
    }

    public void setIs_follow(boolean is_follow) {
        this.is_follow = is_follow;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getIm_password() {
        return im_password;
    }

    public void setIm_password(String im_password) {
        this.im_password = im_password;
    }

    public String getBackground_image_url() {
        return background_image_url;
    }

    public void setBackground_image_url(String background_image_url) {
        this.background_image_url = background_image_url;
    }


    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getInterests() {
        return interests;
    }

    public void setInterests(String interests) {
        this.interests = interests;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getProvince_id() {
        return province_id;
    }

    public void setProvince_id(int province_id) {
        this.province_id = province_id;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public int getRoom_id() {
        return room_id;
    }

    public void setRoom_id(int room_id) {
        this.room_id = room_id;
    }

    public String getMonologue() {
        return monologue;
    }

    public void setMonologue(String monologue) {
        this.monologue = monologue;
    }

    public int getFollowed_num() {
        return followed_num;
    }

    public void setFollowed_num(int followed_num) {
        this.followed_num = followed_num;
    }

    public int getFollow_num() {
        return follow_num;
    }

    public void setFollow_num(int follow_num) {
        this.follow_num = follow_num;
    }
    public int getFriend_num() {
        return friend_num;
    }

    public void setFriend_num(int friend_num) {
        this.friend_num = friend_num;
    }
    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public String getAvatar_big_url() {
        return avatar_big_url;
    }

    public void setAvatar_big_url(String avatar_big_url) {
        this.avatar_big_url = avatar_big_url;
    }

    public String getAvatar_small_url() {
        return avatar_small_url;
    }

    public void setAvatar_small_url(String avatar_small_url) {
        this.avatar_small_url = avatar_small_url;
    }

    /**
     * Together with avatar_url and avatar_file these make four independent avatar fields; setting
     * one never fills in the others.
     */
    private String avatar_big_url;
    private String avatar_small_url;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }


    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    /**
     * Plain text with no default, null until setChannel_name is called.
     */
    private String channel_name;
    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public String getAvatar_file() {
        return avatar_file;
    }

    public void setAvatar_file(String avatar_file) {
        this.avatar_file = avatar_file;
    }

    private String avatar_file;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


    public int getSeatId() {
        return seatId;
    }

    public void setSeatId(int seatId) {
        this.seatId = seatId;
    }

    /**
     * Two instances are equal when their ids match, whatever their other fields hold; for example
     * two objects with id 42 but different nicknames are equal.
     */
    @Override
    public boolean equals(Object object) {
        // The cast runs before any check, so callers pass only null or UserDetailP instances; a
        // null argument casts to null without error.
        UserDetailP m = (UserDetailP) object;
        // With a null argument the expression yields false; otherwise the two ids alone decide the
        // result.
        return this != null && object != null ? this.getId() == m.getId() : false;
    }

    @Override
    public int hashCode() {
        // Returns id directly, which keeps it in step with equals: equal ids give equal hashes,
        // e.g. id 42 hashes to 42.
        return id;
    }

    /**
     * Same field as isNeedRecommend, so either getter can be used and both return the same answer.
     */
    public boolean isNeed_recommend()
    {
        return need_recommend;
    }

    public boolean isIs_blacked() {
        return is_blacked;
    }

    /**
     * The parameter name differs from the field, but the value is written to is_blacked and read
     * back by isIs_blacked.
     */
    public void setIs_blacked(boolean block_status) {
        this.is_blacked = block_status;
    }
}
