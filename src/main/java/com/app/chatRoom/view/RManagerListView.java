/*
 * BaseView callbacks for a manager list: refresh it, show a single RManagerB, or show a whole
 * RManagerP result.
 */
package com.app.chatRoom.view;

import com.app.model.protocol.RManagerP;
import com.app.model.protocol.bean.RManagerB;

import com.app.result.BaseView;

public interface RManagerListView
        extends BaseView {

    public abstract void refreshManagers();

    public abstract void showManagerItem(RManagerB rmanagerb);

    public abstract void showManager(RManagerP rmanagerp);
}
