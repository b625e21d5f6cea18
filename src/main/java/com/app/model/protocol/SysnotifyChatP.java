/*
 * Holds a page of SysnotifyChatB chats together with a list of MenusB menus and a nickname, on top
 * of BaseListProtocol's list fields.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.MenusB;
import com.app.model.protocol.bean.SysnotifyChatB;

import java.util.List;

public class SysnotifyChatP extends BaseListProtocol {
    private List<SysnotifyChatB> chats;
    private List<MenusB> menus;
    private String nickname;

    public List<SysnotifyChatB> getChats() {
        return chats;
    }

    public List<MenusB> getMenus() {
        return menus;
    }

    public String getNickname() {
        return nickname;
    }
}
