/*
 * Carries a list of simple user entries together with a search keyword, friend counts, three
 * red-dot flags and the page a click came from, on top of the list-protocol base class it extends.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.UserSimpleB;

import java.util.List;

public class UserP extends BaseListProtocol{
    /**
     * Stored and returned by reference, null until setUsers is called.
     */
    private List<UserSimpleB> users;
    private String            keyword;
    /**
     * friend_num and new_friend_num are separate counts; nothing here relates one to the other.
     */
    private int               friend_num;
    private int               new_friend_num;
    private boolean            showContactRedDot; //联系人的小红点
    private boolean            showHomeRedDot; //首页的小红点
    private boolean            showMessageRedDot; //消息的小红点

    /**
     * Starts as an empty string rather than null, so reading it before any set gives "";
     * setClick_from(null) can still store null.
     */
    private String click_from="";//跳转点击的页面来源

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public boolean isShowHomeRedDot() {
        return showHomeRedDot;
    }

    public void setShowHomeRedDot(boolean showHomeRedDot) {
        this.showHomeRedDot = showHomeRedDot;
    }

    public boolean isShowMessageRedDot() {
        return showMessageRedDot;
    }

    public void setShowMessageRedDot(boolean showMessageRedDot) {
        this.showMessageRedDot = showMessageRedDot;
    }

    public boolean isShowContactRedDot() {
        return showContactRedDot;
    }

    public void setShowContactRedDot(boolean showContactRedDot) {
        this.showContactRedDot = showContactRedDot;
    }

    public int getFriend_num() {

        return friend_num;
    }

    public void setFriend_num(int friend_num) {
        this.friend_num = friend_num;
    }

    public int getNew_friend_num()
    {
        return new_friend_num;
    }

    public void setNew_friend_num(int new_friend_num)
    {
        this.new_friend_num=new_friend_num;
    }

    public List<UserSimpleB> getUsers() {
        return users;
    }

    public void setUsers(List<UserSimpleB> users) {
        this.users = users;
    }

    public String getClick_from() {
        return click_from;
    }

    public void setClick_from(String click_from) {
        this.click_from = click_from;
    }


}
