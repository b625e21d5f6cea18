/*
 * Callbacks an ornament mall screen offers: show one ornament, an empty state, an action's result
 * message, or an OrnamentInfoP response.
 */
package com.app.yuewangame.decorationmall.view;

import com.app.model.protocol.OrnamentInfoP;
import com.app.model.protocol.bean.OrnamentInfoB;
import com.app.result.PageView;

public interface OrnamentMallView extends PageView {
    public void showOrnament(OrnamentInfoB ornamentInfoB);
    
    public void showEmpty();
    
    public void showResult(String action, String msg);
    
    public void showOrnamentInfo(OrnamentInfoP ornamentInfoP);
}
