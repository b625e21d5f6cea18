/*
 * BaseView contract for a toggle that can be set checked or unchecked and refreshed.
 */
package com.app.chatRoom.view;

import com.app.result.BaseView;

public interface ToggleView
        extends BaseView {

    public abstract void setChecked(boolean flag);

    public abstract void refresh();
}
