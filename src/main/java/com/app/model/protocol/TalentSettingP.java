/*
 * Holds talent settings as read-only strings: a description, three acceptance flags, and for video
 * and voice each a duration, gift ids, a start time and an over time.
 */
package com.app.model.protocol;

public class TalentSettingP extends BaseProtocol {
    private String description;
    /**
     * Flags, durations, times and gift id lists are all Strings, so callers parse or compare them
     * as text. Nothing here validates their format, and a missing value is null rather than 0 or
     * false.
     */
    private String is_accept_stranger;
    private String is_accept_video;
    private String is_accept_voice;
    private String video_duration;
    private String video_gift_ids;
    private String video_over_time;
    private String video_start_time;
    private String voice_duration;
    private String voice_gift_ids;
    private String voice_over_time;
    private String voice_start_time;

    public String getDescription() {
        return description;
    }

    public String getIs_accept_stranger() {
        return is_accept_stranger;
    }

    public String getIs_accept_video() {
        return is_accept_video;
    }

    public String getIs_accept_voice() {
        return is_accept_voice;
    }

    public String getVideo_duration() {
        return video_duration;
    }

    public String getVideo_gift_ids() {
        return video_gift_ids;
    }

    public String getVideo_over_time() {
        return video_over_time;
    }

    public String getVideo_start_time() {
        return video_start_time;
    }

    public String getVoice_duration() {
        return voice_duration;
    }

    public String getVoice_gift_ids() {
        return voice_gift_ids;
    }

    public String getVoice_over_time() {
        return voice_over_time;
    }

    public String getVoice_start_time() {
        return voice_start_time;
    }
}
