/*
 * Wraps the caller's callback for a feed publish that FeedService.publishFeed sends through
 * HTTPCaller.postFile. On success it posts a refresh event on the default EventBus and shows a
 * toast in the current activity, then forwards the result to the wrapped callback.
 */
package com.app.jokes.feeds;

import android.text.TextUtils;

import com.app.activity.CoreActivity;
import com.app.controller.DataCallback;
import com.app.jokes.protocol.MessageEvent;
import com.app.jokes.protocol.MessageForm;
import com.app.model.RuntimeData;
import com.app.model.protocol.GeneralOSSResultP;

import org.greenrobot.eventbus.EventBus;

/**
 * Callback for feed publishing operations.
 * Handles success/failure and triggers events.
 */
class FeedPostCallback extends DataCallback {
    
    final FeedService feedService;
    final DataCallback<GeneralOSSResultP> callback;
    
    FeedPostCallback(FeedService feedService, DataCallback<GeneralOSSResultP> callback) {
        this.feedService = feedService;
        this.callback = callback;
    }
    
    @Override
    public void dataCallback(Object data) {
        handleResult((GeneralOSSResultP) data);
    }
    
    public void handleResult(GeneralOSSResultP data) {
        // A null result returns here, so the wrapped callback is not called for it.
        if (data == null) {
            return;
        }
        
        // On failure, a toast appears only if the server gave a non-empty error reason; either way
        // the wrapped callback still gets the result.
        if (data.isErrorNone()) {
            MessageForm messageForm = new MessageForm();
            messageForm.setMessage(FeedConstants.EVENT_REFRESH);
            EventBus.getDefault().post(new MessageEvent(messageForm));
            
            ((CoreActivity) RuntimeData.getInstance().getCurrentActivity()).showToast("发布成功");
        } else if (!TextUtils.isEmpty(data.getError_reason())) {
            ((CoreActivity) RuntimeData.getInstance().getCurrentActivity()).showToast(data.getError_reason());
        }
        
        callback.dataCallback(data);
    }
}
