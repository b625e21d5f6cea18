package com.app.yuewangame.adapter;

import android.os.AsyncTask;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

/**
 * Downloads the message attachment off the UI thread; nothing else happens when it finishes.
 */
class DownloadAttachmentTask extends AsyncTask<Void, Void, Void> {
    final EMMessage message;
    final MessageAdapter owner;

    DownloadAttachmentTask(MessageAdapter owner, EMMessage message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    protected Void doInBackground(Void... x0) {
        return downloadAttachment2(x0);
    }

    @Override
    protected void onPostExecute(Void x0) {
        afterDownload(x0);
    }

    protected Void downloadAttachment2(Void... v2) {
        EMClient.getInstance().chatManager().downloadAttachment(this.message);
        return null;
    }

    /**
     * Only calls AsyncTask's default onPostExecute, which does nothing.
     */
    protected void afterDownload(Void v2) {
        super.onPostExecute(v2);
    }
}
