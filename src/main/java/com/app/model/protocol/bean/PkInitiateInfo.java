/*
 * Holds one match start record: an id, left and right user ids, a time value and a type string,
 * each with a plain getter and setter. The nested PkType enum pairs a constant with a fixed
 * string.
 */
package com.app.model.protocol.bean;

public class PkInitiateInfo {
    private int id;
    private int left_pk_user_id;
    /**
     * An int with no unit fixed here; setPk_time stores it unchanged.
     */
    private int pk_time;
    private String pk_type;
    private int right_pk_user_id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLeft_pk_user_id() {
        return left_pk_user_id;
    }

    public void setLeft_pk_user_id(int left_pk_user_id) {
        this.left_pk_user_id = left_pk_user_id;
    }

    public int getPk_time() {
        return pk_time;
    }

    public void setPk_time(int pk_time) {
        this.pk_time = pk_time;
    }

    public String getPk_type() {
        return pk_type;
    }

    public void setPk_type(String pk_type) {
        this.pk_type = pk_type;
    }

    public int getRight_pk_user_id() {
        return right_pk_user_id;
    }

    public void setRight_pk_user_id(int right_pk_user_id) {
        this.right_pk_user_id = right_pk_user_id;
    }

    /**
     * Holds a single constant, TYPE_USER_NUM, whose getValue returns send_gift_user.
     */
    public enum PkType {
        TYPE_USER_NUM("send_gift_user");

        /**
         * Set once in the constructor and never changed afterwards.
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
