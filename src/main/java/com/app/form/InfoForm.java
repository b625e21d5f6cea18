/*
 * Holds a user's profile fields for the form layer: nickname, monologue text, the monologue voice
 * URL with its duration, and a match flag.
 */
package com.app.form;

import com.app.model.form.Form;
import com.app.utils.CommonUtils;

/**
 * 个人用户信息
 */
public class InfoForm extends Form {

    private int duration;
    //独白语音地址
    private String voice_url;
    //独白
    private String monologue;
    //昵称
    private String name;

    private boolean isMatch;

    public boolean isMatch() {
        return isMatch;
    }

    public void setMatch(boolean match) {
        isMatch = match;
    }

    public String getName() {
        return name;
    }

    /**
     * True whenever a voice URL is present; the emptiness test is delegated to
     * CommonUtils.isEmptyString, so what counts as empty follows that helper.
     */
    public boolean isHaveVoice(){
        return !CommonUtils.isEmptyString(voice_url);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMonologue() {
        return monologue;
    }

    public void setMonologue(String monologue) {
        this.monologue = monologue;
    }

    public String getVoice_url() {
        return voice_url;
    }

    public void setVoice_url(String voice_url) {
        this.voice_url = voice_url;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
