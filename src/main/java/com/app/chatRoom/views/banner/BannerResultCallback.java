/*
 * Adapts the generic DataCallback to a typed handler. dataCallback casts its argument to
 * GeneralResultP and hands it to handleResult, whose body is empty.
 */
package com.app.chatRoom.views.banner;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;

class BannerResultCallback extends DataCallback {
    final BannerController owner;

    BannerResultCallback(BannerController controller) {
        owner = controller;
    }

    @Override
    public void dataCallback(Object obj) {
        handleResult((GeneralResultP) obj);
    }

    public void handleResult(GeneralResultP result) {
    }
}
