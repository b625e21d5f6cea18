/*
 * Receives the server reply to the leave-room request made by BaseWebController.userLeaveRoom and
 * passes success on to the caller's Boolean callback.
 */
package com.app.controller.api;

import com.app.controller.DataCallback;
import com.app.model.FRuntimeData;
import com.app.model.protocol.GeneralResultP;

class LeaveRoomCallback extends DataCallback<GeneralResultP>    {
    final BaseWebController webController;
    final DataCallback<Boolean> callback;
    LeaveRoomCallback(BaseWebController _webController, DataCallback<Boolean> _callback){
        super();
        webController = _webController;
        callback = _callback;
    }

    @Override
    public void dataCallback(GeneralResultP obj) {
        handleResult(obj);
    }

    public void handleResult(GeneralResultP obj) {
        // Only a non-null result with no error clears the stored room id to 0 and reports true; a
        // failure produces no callback at all.
        if (obj != null && obj.isErrorNone()) {
            FRuntimeData.getInstance().setCurrentRoomId(0);
            callback.dataCallback(true);
        }
    }
}
