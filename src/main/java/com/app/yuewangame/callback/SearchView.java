/*
 * Search screen callbacks: search info and search results both arrive as SearchInfoP, alongside
 * room lists, more rooms, families, history as a String array, an empty state, loading show and
 * hide, and onClear.
 */
package com.app.yuewangame.callback;

import com.app.model.protocol.FamilyP;
import com.app.model.protocol.SearchInfoP;
import com.app.model.protocol.bean.RoomListB;
import com.app.result.PageView;

import java.util.List;

/**
 * 搜索页面
 */
public interface SearchView extends PageView {
    void showSearchInfo(SearchInfoP result);
    void showRoomList(List<RoomListB> result);
    void showHistory(String[] results);
    void showSearchResult(SearchInfoP result);
    void showFamilies(List<FamilyP> result);
    void showMoreRooms(List<RoomListB> result);
    void showEmpty();
    void hideLoading();
    void showLoading();
    void onClear();
}
