/*
 * Form subclass that bundles what a message action carries: a user id, message text, feed id, top
 * and refresh flags, a feed list, topic id and name, and share details. Every field is set and
 * read through its own accessor. None of the accessors checks or derives anything.
 */
package com.app.jokes.protocol;

import com.app.jokes.protocol.model.FeedsB;
import com.app.model.form.Form;
import com.app.model.protocol.bean.ShareDetailsP;

import java.util.ArrayList;
import java.util.List;

public class MessageForm extends Form{
    private int user_id;
    private String message;
    private String feedId;
    /**
     * Boolean fields named isTop and isRefresh get the accessors isTop()/setTop() and
     * isRefresh()/setRefresh(), not isIsTop.
     */
    private boolean isTop;
    private boolean isRefresh;
    /**
     * Starts as an empty ArrayList so getList does not return null before setList is called;
     * setList replaces the reference, so passing null undoes this.
     */
    private List<FeedsB> list = new ArrayList<FeedsB>();
    //话题的id
    private String topicId;
    private String topicName;
    private ShareDetailsP shareDetailsP;

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public void setShareDetailsP(ShareDetailsP shareDetailsP) {
        this.shareDetailsP = shareDetailsP;
    }

    public ShareDetailsP getShareDetailsP() {
        return shareDetailsP;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public String getFeedId() {
        return feedId;
    }

    public void setList(List<FeedsB> list) {
        this.list = list;
    }

    public List<FeedsB> getList() {
        return list;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
