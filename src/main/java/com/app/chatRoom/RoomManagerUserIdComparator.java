/*
 * Orders room managers by ascending user id. compareByUserId returns 1 when the left id is larger
 * and -1 otherwise. For example, ids 5 and 3 give 1, and 3 and 5 give -1.
 */
package com.app.chatRoom;

import com.app.model.protocol.bean.RManagerB;

import java.util.Comparator;

class RoomManagerUserIdComparator implements Comparator {

    final RoomManagerActivity activity;

    RoomManagerUserIdComparator(RoomManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareByUserId((RManagerB) lhs, (RManagerB) rhs);
    }

    public int compareByUserId(RManagerB lhs, RManagerB rhs) {
        return (lhs.getUser_id() > rhs.getUser_id() ? 1 : -1);
    }
}
