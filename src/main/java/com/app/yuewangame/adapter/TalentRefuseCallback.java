/*
 * Handles the server reply after a request shown in a message row is refused. A reply that passes
 * checkCallbackData with error 0 records the message id, swaps the row's options for a grey
 * refused label, and schedules adapterRunnable. Every other outcome ends the presenter's pending
 * request.
 */
package com.app.yuewangame.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;
import com.hyphenate.chat.EMMessage;
import com.kakazhibo.main.R;

class TalentRefuseCallback extends DataCallback {
    final EMMessage message;
    final MessageAdapter owner;
    final View view;

    TalentRefuseCallback(MessageAdapter owner, EMMessage message, View view) {
        this.owner = owner;
        this.message = message;
        this.view = view;
    }

    @Override
    public void dataCallback(Object responseEntity) {
        // The response must be a GeneralResultP for this cast to succeed.
        handleRefuseResult((GeneralResultP) responseEntity);
    }

    public void handleRefuseResult(GeneralResultP result) {
        if (this.owner.callController.checkCallbackData(result, true)) {
            if (result.getError() == 0) {
                // The message id is added under the key talent_refuse in the adapter's preference
                // store.
                this.owner.prefStore.addItem("talent_refuse", this.message.getMsgId());
                // The label and the options layout are taken from tags stored on the row view
                // under these two ids.
                TextView tvStart = (TextView) this.view.getTag(R.id.txt_start);
                View layoutOptions = (View) this.view.getTag(R.id.layout_options);
                tvStart.setVisibility(View.VISIBLE);
                layoutOptions.setVisibility(View.GONE);
                tvStart.setText("已拒绝");
                tvStart.setTextColor(Color.parseColor("#666666"));
                // adapterRunnable runs on the message handler 222 ms after this call.
                this.owner.messageHandler.postDelayed(this.owner.adapterRunnable, 222);
                return;
            }
            // A nonzero error ends the pending request and shows the server's error reason as a
            // toast.
            this.owner.chatPresenter.requestDataFinish();
            this.owner.chatPresenter.showToast(result.getError_reason());
            return;
        }
        this.owner.chatPresenter.requestDataFinish();
    }
}
