/*
 * Receives room type lists and a count, and exposes an onRefresh hook.
 */
package com.app.yuewangame.callback;

import com.app.model.protocol.bean.RoomsTypeB;
import com.app.result.PageView;

import java.util.List;

public interface RoomsTypeView extends PageView {
    void showRoomsTypes(List<RoomsTypeB> result);
    void showCount(int count);
    void onRefresh();
}
