/*
 * Read-only record of one match: a created-at text, a pk_type string and the two PkUserB sides,
 * returned as the same objects held.
 */
package com.app.model.protocol.bean;

public class PkRecordB {
    private String created_at_text;
    private PkUserB left_pk_user;
    private String pk_type;
    private PkUserB right_pk_user;

    public String getCreated_at_text() {
        return created_at_text;
    }

    public PkUserB getLeft_pk_user() {
        return left_pk_user;
    }

    public String getPk_type() {
        return pk_type;
    }

    public PkUserB getRight_pk_user() {
        return right_pk_user;
    }
}
