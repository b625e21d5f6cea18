/*
 * Handles the product-menu reply of RoomTypePresenter.loadRoomTypes. A non-error reply with a
 * non-empty menu list is shown as room types, while a null reply or an error reply makes the view
 * call onRefresh.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.CommomsResultP;

class ProductMenuCallback extends DataCallback<CommomsResultP> {
    final RoomTypePresenter presenter;

    ProductMenuCallback(RoomTypePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(CommomsResultP result) {
        onProductMenus(result);
    }

    public void onProductMenus(CommomsResultP p) {
        if (p != null) {
            if (p.isErrorNone()) {
                // A successful reply with a null or empty list falls through: it neither shows
                // types nor triggers onRefresh.
                if (p.getProduct_menus() != null && p.getProduct_menus().size() > 0) {
                    presenter.view.showRoomsTypes(p.getProduct_menus());
                }
            } else {
                presenter.view.onRefresh();
            }
        } else {
            presenter.view.onRefresh();
        }
    }

}
