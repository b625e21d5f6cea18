/*
 * Callbacks to show a PkUserB and a user-name string.
 */
package com.app.chatRoom.view;

import com.app.model.protocol.bean.PkUserB;

public interface PkUserView {

    public abstract void showPkUser(PkUserB pkuserb);

    public abstract void showPkUserName(String s);
}
