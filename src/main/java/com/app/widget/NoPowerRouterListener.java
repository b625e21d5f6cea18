/*
 * Handles the confirm button of the custom-message low-balance dialog: it picks a destination from
 * type and url, then dismisses the owner's dialog. Diamond opens the given url, gold opens an
 * activity class supplied by ControllerHub2's event dispatcher, and other types only dismiss.
 */
package com.app.widget;

import android.text.TextUtils;
import android.view.View;

import com.app.controller.ControllerHub2;
import com.app.controller.ControllerLocator;

class NoPowerRouterListener implements View.OnClickListener {
  final DialogManager owner;
  
  final String type;
  
  final String url;
  
  NoPowerRouterListener(DialogManager owner, String type, String url) {
    this.owner = owner;
    this.type = type;
    this.url = url;
  }
  
  @Override
  public void onClick(View view) {
    if (this.type.equals("diamond")) {
      // The else pairs with the startsWith test, so an empty url opens nothing; a url starting
      // with "url" goes to openWeex and any other goes to openWebView.
      if (!TextUtils.isEmpty(this.url))
        if (this.url.startsWith("url")) {
          ControllerLocator.getController().getEventHandler().openWeex(this.url);
        } else {
          ControllerLocator.getController().getEventHandler().openWebView(this.url, true);
        }  
    } else if (this.type.equals("gold")) {
      ControllerLocator.getController().openActivity(ControllerHub2.getEventDispatcher().getSpecifiedClass(), null);
    } 
    // Runs for every type, including those that opened nothing.
    this.owner.dialog.dismiss();
  }
}
