/*
 * Adds to BaseView the hook that receives the loaded menu configuration.
 */
package com.app.foundwidget;

import com.app.model.protocol.MenuConfigP;
import com.app.result.BaseView;

public interface FindView extends BaseView {
    //菜单配置
    void showMenuConfig(MenuConfigP menuConfigP);
}
