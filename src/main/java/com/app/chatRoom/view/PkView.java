/*
 * BaseView callbacks for the PK screen. The seat adapters' click listeners call updatePkSeat with
 * the seat whose select flag they just toggled.
 */
package com.app.chatRoom.view;

import com.app.model.protocol.PkActionInfoP;
import com.app.model.protocol.bean.LiveSeatB;

import com.app.result.BaseView;

public interface PkView
        extends BaseView {

    public abstract void showPkAction(PkActionInfoP pkactioninfop);

    public abstract void updatePkSeat(LiveSeatB liveseatb);
}
