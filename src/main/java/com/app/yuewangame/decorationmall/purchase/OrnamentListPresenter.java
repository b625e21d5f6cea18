/*
 * Drives the user's own ornament list. loadAllOrnaments fetches the list for OrnamentListCallback.
 * loadOrnamentPage sends a renewal handled by OrnamentRenewCallback, and useOrnament switches an
 * owned ornament through OrnamentResultCallback. Only the last two open a request state, which
 * their callbacks close.
 */
package com.app.yuewangame.decorationmall.purchase;

import com.app.controller.api.ApiController;
import com.app.model.protocol.bean.OrnamentInfoB;
import com.app.presenter.BasePresenter;
import com.app.result.BaseView;
import com.app.yuewangame.decorationmall.view.MyOrnamentView;

public class OrnamentListPresenter extends BasePresenter {

    ApiController       manager;
    MyOrnamentView      view;

    public OrnamentListPresenter(MyOrnamentView restView) {
        super(restView);
        this.view = restView;
        manager = ApiController.getInstance();
    }


    public void loadAllOrnaments() {
        manager.fetchOrnamentInfo(new OrnamentListCallback(this));
    }

    public void showOrnament(OrnamentInfoB ornamentB) {
        view.showOrnament(ornamentB);
    }

    public void loadOrnamentPage(int op, int op_id) {
        view.startRequestData();
        // op and op_id fill the first two arguments and the third is fixed at 1; the reply goes to
        // OrnamentRenewCallback, which handles the low-balance code -2.
        manager.fetchOrnamentByTriple(op, op_id, 1, new OrnamentRenewCallback(this));
    }

    public void useOrnament(int usergiftid, int is_enable) {
        view.startRequestData();
        // usergiftid and is_enable are passed unchanged to fetchGeneralByRangeL.
        manager.fetchGeneralByRangeL(usergiftid, is_enable, new OrnamentResultCallback(this));
    }

    @Override
    public BaseView getView() {
        return view;
    }

}
