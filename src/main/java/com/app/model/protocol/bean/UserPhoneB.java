/*
 * Stores a phone number string with a long date as a row of the ORMLite table named userphone,
 * keyed by a database-generated int id. Instances sort latest date first and count as equal when
 * their ids match.
 */
package com.app.model.protocol.bean;

import android.support.annotation.NonNull;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = UserPhoneB.USERPHONE)
public class UserPhoneB implements Comparable<UserPhoneB>{
    public static final String COLUMNNAME_ID = "id";
    public static final String USERPHONE = "userphone";
    public static final String DATE = "date";

    @DatabaseField(columnName = UserPhoneB.DATE)
    private long date;

    /**
     * generatedId lets the database assign the id on insert, and useGetSet routes access through
     * getId/setId; before insert every instance has id 0.
     */
    @DatabaseField(columnName = UserPhoneB.COLUMNNAME_ID, generatedId = true, useGetSet = true)
    private int id;

    @DatabaseField(columnName = USERPHONE)
    private String user_phone;

    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int compareTo(@NonNull UserPhoneB another) {
        // Operands are swapped to sort descending: comparing a record dated 5 with one dated 9
        // gives Long.compare(9, 5) = 1, so the record dated 9 comes first.
        return Long.compare(another.date, this.getDate());
    }

    @Override
    public boolean equals(Object obj) {
        boolean isEquals = false;
        // Only a null argument yields false; any other object is cast to UserPhoneB and matched on
        // id alone, ignoring phone and date.
        if (null != this && null != obj) {
            UserPhoneB userPhoneB = (UserPhoneB) obj;
            if (this.getId() == userPhoneB.getId()) {
                isEquals = true;
            }
        }
        return isEquals;
    }
}
