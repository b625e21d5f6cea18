/*
 * Chat contact keyed by username, with a lazily computed index letter and a sort key. Equality and
 * hashing use only the username, so two instances with the same username but different nicknames
 * are equal in sets and maps.
 */
package com.app.hx.domain;

import com.app.hx.chat.CommonUtils;
import com.hyphenate.chat.EMContact;

public class EaseUser extends EMContact{
    protected String initialLetter;
    protected String sortKey;


    public EaseUser(String username) {
        this.username = username;
    }

    public String getInitialLetter() {
        // Computed on first read through CommonUtils.setUserInitial, which stores the letter back
        // through setInitialLetter.
        if (initialLetter == null) {
            CommonUtils.setUserInitial(this);
        }
        return initialLetter;
    }

    public void setInitialLetter(String initialLetter) {
        this.initialLetter = initialLetter;
    }

    public String getSortKey() {
        return sortKey;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    @Override
    public int hashCode() {
        // Derived from the username alone to match equals; a null username throws here.
        return 17 * getUsername().hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        if (o instanceof EaseUser)
            return getUsername().equals(((EaseUser) o).getUsername());
        return false;
    }

    @Override
    public String toString() {
        // Shows the nickname, falling back to the username.
        return nick == null ? username : nick;
    }

    public String getNickName() {
        return nick == null ? null : nick;
    }
}
