/*
 * Holds a page of PkRecordB entries on top of BaseListProtocol's list fields.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.PkRecordB;

import java.util.List;

public class PkHistoryP extends BaseListProtocol {
    private List<PkRecordB> pk_histories;

    public List<PkRecordB> getPk_histories() {
        return pk_histories;
    }
}
