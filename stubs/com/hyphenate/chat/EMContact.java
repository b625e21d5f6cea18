// Stand-in for the Hyphenate IM SDK 3.x com.hyphenate.chat.EMContact.
package com.hyphenate.chat;

public class EMContact {
    protected String username;
    protected String nick;

    public EMContact() {
    }

    public EMContact(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getNick() {
        return nick;
    }
}
