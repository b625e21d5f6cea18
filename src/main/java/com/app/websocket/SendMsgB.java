/*
 * A websocket message form whose JSON strings are built by hand, each with an MD5 sign over the
 * exact unsigned JSON. getValue sends action, online_token, sid and timestamp. getReportValue adds
 * user_id and, when it is positive, status.
 */
package com.app.websocket;

import android.text.TextUtils;

import com.app.model.form.Form;
import com.app.util.Logger;
import com.app.utils.CommonUtils;

public class SendMsgB extends Form {
    public String action = "ping";
    public String online_token = "";
    public String sid = "";
    public String timestamp = "";
    public int user_id;
    public int status=0;

    /**
     * An empty or null timestamp argument falls back to the current epoch milliseconds as a
     * string.
     */
    public SendMsgB(String token,String timestam){
        if(TextUtils.isEmpty(timestam)){
            timestamp = "" + System.currentTimeMillis();
        }else {
            timestamp = timestam;
        }
        online_token = token;
    }

    public String getValue(){
        // The sign is computed over this exact text wrapped in braces, so any change to field
        // order, quoting or spacing changes the sign.
        String content ="\"action\":\""+action+"\",\"online_token\":\""+online_token+""+"\",\"sid\":\""+sid+"\",\"timestamp\":\""+timestamp+"\"";
        String signContent = "{"+content+"}";
        Logger.verbose("XX", "心跳包加密部分:" + signContent);
        return "{"+content+",\"sign\":\""+ CommonUtils.md5(signContent) + "\"}";
    }

    public String getReportValue(){
        String content ="\"action\":\""+action+"\",\"online_token\":\""+online_token+""+"\",\"sid\":\""+sid+"\",\"timestamp\":\""+timestamp+"\"";
        // user_id is sent as a quoted string, and it is 0 unless set after construction.
        content+=",\"user_id\":\""+user_id+"\"";
        // A status of 0 or less is left out of both the payload and the signed text.
        if(status>0){
            content+=",\"status\":\""+status+"\"";
        }
        String signContent = "{"+content+"}";
        Logger.verbose("XX", "上报包加密部分:" + signContent);
        return "{"+content+",\"sign\":\""+ CommonUtils.md5(signContent) + "\"}";
    }
}
