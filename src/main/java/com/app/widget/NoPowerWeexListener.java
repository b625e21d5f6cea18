/*
 * Handles the confirm button of the fixed-message low-balance dialog: diamond opens the given url
 * as Weex or as a web view depending on its prefix, gold opens a fixed Weex route, and any other
 * type opens nothing before the dialog is dismissed.
 */
package com.app.widget;

import android.text.TextUtils;
import android.view.View;

import com.app.controller.ControllerLocator;

class NoPowerWeexListener implements View.OnClickListener {
  final DialogManager owner;
  
  final String type;
  
  final String url;
  
  NoPowerWeexListener(DialogManager owner, String type, String url) {
    this.owner = owner;
    this.type = type;
    this.url = url;
  }
  
  @Override
  public void onClick(View view) {
    if (this.type.equals("diamond")) {
      // An empty url skips both branches, because the else belongs to the startsWith test.
      if (!TextUtils.isEmpty(this.url))
        if (this.url.startsWith("url")) {
          ControllerLocator.getController().getEventHandler().openWeex(this.url);
        } else {
          ControllerLocator.getController().getEventHandler().openWebView(this.url, true);
        }  
    } else if (this.type.equals("gold")) {
      ControllerLocator.getController().getEventHandler().openWeex("url://m/users/works");
    } 
    // Dismiss runs for every type.
    this.owner.dialog.dismiss();
  }
}
