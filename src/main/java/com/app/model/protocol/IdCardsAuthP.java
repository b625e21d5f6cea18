/*
 * Groups identity fields for an authentication exchange. Callers can set auth type, name, number
 * and meglive data, while biz_token and use_ormosia can only be read here.
 */
package com.app.model.protocol;

public class IdCardsAuthP extends BaseProtocol {
    private String auth_type;
    private String id_name;
    private String id_no;
    private String meglive_data;
    private String biz_token;
    /**
     * No method of this class assigns this int, so its value depends only on how the object is
     * populated, and it defaults to 0.
     */
    private int use_ormosia;

    public String getAuth_type() {
        return auth_type;
    }

    public String getId_name() {
        return id_name;
    }

    public String getId_no() {
        return id_no;
    }

    public String getMeglive_data() {
        return meglive_data;
    }

    public String getBiz_token() {
        return biz_token;
    }

    public int getUse_ormosia() {
        return use_ormosia;
    }

    public void setAuth_type(String auth_type) {
        this.auth_type = auth_type;
    }

    public void setId_name(String id_name) {
        this.id_name = id_name;
    }

    public void setId_no(String id_no) {
        this.id_no = id_no;
    }

    public void setMeglive_data(String meglive_data) {
        this.meglive_data = meglive_data;
    }
}
