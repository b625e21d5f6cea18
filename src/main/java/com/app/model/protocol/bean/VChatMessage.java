/*
 * Public-field message carrying an action, a CallInfoForm, a gift URL and a remaining time.
 */
package com.app.model.protocol.bean;

import com.app.form.CallInfoForm;

public class VChatMessage {
    public String action;
    public CallInfoForm form;
    public String gift_url;
    public int remain_time;
}
