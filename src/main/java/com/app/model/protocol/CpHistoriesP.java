/*
 * A paged reply carrying cp_histories, the CpHistoriesB entries of the requested page.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.CpHistoriesB;

import java.util.List;

public class CpHistoriesP extends BaseListProtocol {
    private List<CpHistoriesB> cp_histories;

    public List<CpHistoriesB> getCp_histories() {
        return cp_histories;
    }
}
