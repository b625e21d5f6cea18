/*
 * BaseView callback that receives a PkHistoryP result for display.
 */
package com.app.chatRoom.view;

import com.app.model.protocol.PkHistoryP;

import com.app.result.BaseView;

public interface PkHistoryView
        extends BaseView {

    public abstract void showPkHistory(PkHistoryP pkhistoryp);
}
