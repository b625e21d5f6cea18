/*
 * Click handler for a poster dialog on HomeActivity that opens the poster's url, reports the click
 * by poster id and closes the dialog.
 */
package com.app.yuewangame;

import android.app.Dialog;
import android.view.View;

import com.app.controller.ApiService;
import com.app.controller.ControllerHub2;
import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.bean.PosterB;

class PosterClickListener implements View.OnClickListener {
    final HomeActivity activity;
    final PosterB poster;
    final ApiService controller;
    final Dialog dialog;

    PosterClickListener(HomeActivity activity, PosterB poster,
                        ApiService controller, Dialog dialog) {
        this.activity = activity;
        this.poster = poster;
        this.controller = controller;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ControllerHub2.getEventDispatcher().openWeex(poster.url);
        // An empty DataCallback is passed, so nothing here acts on the response.
        controller.fetchGeneralByIndex(poster.id, new DataCallback<GeneralResultP>());
        // The dialog is dismissed only after the url is opened and the request is started.
        dialog.dismiss();
    }
}
