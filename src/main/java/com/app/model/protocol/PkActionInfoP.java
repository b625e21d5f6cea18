/*
 * Describes one PK between a left and a right PkUserB, with its id, type, result, expiry values
 * and the initiating user. Setters on expire_at, id, both users and is_over let callers update the
 * record in place. actionType and ishost are public fields that are set directly.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.PkUserB;

public class PkActionInfoP extends BaseProtocol {
    /**
     * expire_at and expire_time are separate ints, and only expire_at has a setter.
     */
    private int expire_at;
    private int expire_time;
    private int id;
    private PkUserB left_pk_user;
    private String pk_type;
    private String result;
    private PkUserB right_pk_user;
    private int user_id;
    private String user_nickname;
    private boolean is_over;
    /**
     * Public and outside the accessor scheme, so any code with a reference can change them.
     */
    public int actionType;
    public boolean ishost;

    public int getExpire_at() {
        return expire_at;
    }

    public void setExpire_at(int expire_at) {
        this.expire_at = expire_at;
    }

    public int getExpire_time() {
        return expire_time;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public PkUserB getLeft_pk_user() {
        return left_pk_user;
    }

    public void setLeft_pk_user(PkUserB left_pk_user) {
        this.left_pk_user = left_pk_user;
    }

    public String getPk_type() {
        return pk_type;
    }

    public String getResult() {
        return result;
    }

    public PkUserB getRight_pk_user() {
        return right_pk_user;
    }

    public void setRight_pk_user(PkUserB right_pk_user) {
        this.right_pk_user = right_pk_user;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public boolean isIs_over() {
        return is_over;
    }

    public void setIs_over(boolean is_over) {
        this.is_over = is_over;
    }

    /**
     * Maps a constant to the string form that getPk_type returns, so matching is a string
     * comparison. For example, PkType.TYPE_USER_NUM.getValue().equals(getPk_type()) is true when
     * pk_type is "send_gift_user".
     */
    public enum PkType {
        TYPE_USER_NUM("send_gift_user");

        /**
         * Assigned once in the constructor and never reassigned, though it is not declared final.
         */
        private String value;

        PkType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
