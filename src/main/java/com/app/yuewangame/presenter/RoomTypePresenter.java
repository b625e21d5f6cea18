/*
 * Loads room types for a RoomsTypeView and creates a room from a chosen pair. loadRoomTypes
 * fetches product menus, which ProductMenuCallback shows. requestRoomType sends two strings, and
 * RoomIdCallback reports the resulting id. roomTypes is a public list that filterRoomTypes can
 * rebuild with one entry per distinct name.
 */
package com.app.yuewangame.presenter;

import android.text.TextUtils;

import com.app.controller.ApiService;
import com.app.controller.DataCallback;
import com.app.controller.api.ApiController;
import com.app.model.protocol.CommomsResultP;
import com.app.model.protocol.bean.RoomsTypeB;
import com.app.presenter.BasePresenter;
import com.app.result.BaseView;
import com.app.yuewangame.callback.RoomsTypeView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RoomTypePresenter extends BasePresenter {
    RoomsTypeView view;
    private ApiService controller;
    public List<RoomsTypeB> roomTypes = new ArrayList<RoomsTypeB>();
    private DataCallback<CommomsResultP> productMenuCallback;

    public RoomTypePresenter(RoomsTypeView view) {
        super(view);
        this.view = view;
        controller = ApiController.getInstance();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public void loadRoomTypes() {
        createRoomTypeCallback();
        controller.fetchCommomsAllW(productMenuCallback);
    }

    private void createRoomTypeCallback() {
        // A fresh callback is built on every load rather than reused.
        productMenuCallback = new ProductMenuCallback(this);
    }

    // keeps the first room type for each non-empty name
    private void filterRoomTypes(List<RoomsTypeB> roomTypes) {
        if (this.roomTypes.size() > 0) {
            this.roomTypes.clear();
        }
        // The field is replaced by a new list after the clear, so anyone still holding the old
        // list sees it emptied.
        this.roomTypes = new ArrayList<RoomsTypeB>();
        Set<String> names = new HashSet<String>();
        // Example: the input A, null item, "", A, B keeps the first A and then B, in input order;
        // the set only tracks names seen during this call.
        for (RoomsTypeB item : roomTypes) {
            if (item == null) {
                continue;
            }
            String name = item.getName();
            if (TextUtils.isEmpty(name)) {
                continue;
            }
            if (names.contains(name)) {
                continue;
            }
            names.add(name);
            this.roomTypes.add(item);
        }
        names.clear();
    }

    public void requestRoomType(List<String> strings) {
        // The list needs at least two entries, because the first and second go to
        // fetchLiveSimpleByPair in that order; a shorter list throws IndexOutOfBoundsException.
        controller.fetchLiveSimpleByPair(strings.get(0), strings.get(1),
                new RoomIdCallback(this));
    }
}
