/*
 * Re-exports UserRoleForm's leave-room state, so bean code can refer to it from here.
 */
package com.app.model.protocol.bean;

import com.app.form.UserRoleForm;

public class AgoraBroadInfo {
    public static final int STATE_LEAVE_ROOM = UserRoleForm.STATE_LEAVE_ROOM;
}
