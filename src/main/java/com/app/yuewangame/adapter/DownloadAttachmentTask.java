/*
 * Downloads one chat message's attachment off the UI thread. doInBackground delegates to
 * downloadAttachment, which asks the EMClient chat manager to download the stored message's
 * attachment and returns null. onPostExecute goes through afterDownload, which only runs
 * AsyncTask's default handling.
 */
package com.app.yuewangame.adapter;

import android.os.AsyncTask;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

class DownloadAttachmentTask extends AsyncTask<Void, Void, Void> {
    final EMMessage message;
    final MessageAdapter owner;

    DownloadAttachmentTask(MessageAdapter owner, EMMessage message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Runs on AsyncTask's background thread; the params are passed along but not read.
        return downloadAttachment(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        afterDownload(result);
    }

    protected Void downloadAttachment(Void... params) {
        EMClient.getInstance().chatManager().downloadAttachment(this.message);
        return null;
    }

    protected void afterDownload(Void result) {
        super.onPostExecute(result);
    }
}
