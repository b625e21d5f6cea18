/*
 * Callbacks for the owned ornament screen: show one ornament, a loading or empty state, an
 * action's result message, or an OrnamentInfoP response.
 */
package com.app.yuewangame.decorationmall.view;

import com.app.model.protocol.OrnamentInfoP;
import com.app.model.protocol.bean.OrnamentInfoB;
import com.app.result.PageView;

public interface MyOrnamentView extends PageView {
    public void showOrnament(OrnamentInfoB ornament);
    
    public void showLoading();
    
    public void showEmpty();
    
    public void showResult(String action, String msg);
    
    public void showOrnamentInfo(OrnamentInfoP ornamentInfoP);
}
