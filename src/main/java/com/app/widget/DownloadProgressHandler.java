/*
 * Applies download events to the update dialog's views on the thread that created this handler.
 * Code 0 swaps the progress widgets for the install button, code 1 closes the dialog with a
 * failure toast, and code 2 redraws percentage, remaining time and speed. DownloadStatusListener
 * posts these codes with the DownloadTask in obj, so view changes run here instead of inside the
 * download callbacks.
 */
package com.app.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.app.core.R;
import com.app.download.DownloadTask;
import com.app.util.Logger;
import com.app.util.ScreenUtils;

class DownloadProgressHandler extends Handler {

    final UpdateDialog owner;
    final Button btnInstall;
    final ProgressBar pb;
    final TextView timeDown;
    final TextView sizeDown;
    final Activity context;
    final TextView title;
    final Dialog dialog;

    DownloadProgressHandler(UpdateDialog owner, Button btnInstall,ProgressBar pb,TextView timeDown,TextView sizeDown,Activity context,TextView title,Dialog dialog){
        this.owner=owner;
        this.btnInstall=btnInstall;
        this.pb=pb;
        this.timeDown=timeDown;
        this.sizeDown=sizeDown;
        this.context=context;
        this.title=title;
        this.dialog=dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            if (msg.obj != null) {

                // The success message carries the finished task, whose title fills the
                // update_down_success format string.
                DownloadTask dt = (DownloadTask) msg.obj;
                btnInstall.setVisibility(View.VISIBLE);
                pb.setVisibility(View.GONE);
                timeDown.setVisibility(View.GONE);
                sizeDown.setVisibility(View.GONE);
                String appSuccess = String
                    .format(context.getString(R.string.update_down_success), dt.getTitle());
                title.setText(appSuccess);
            }
        } else if (msg.what == 1) {
            dialog.dismiss();
            Toast.makeText(context, context.getString(R.string.update_fail),
                Toast.LENGTH_LONG).show();
        } else if (msg.what == 2) {
            if (msg.obj != null) {
                DownloadTask dt = (DownloadTask) msg.obj;

                // Percentage from 0 to 100, matching the bar's max; the 100L makes the product
                // long, e.g. 512 of 2048 bytes gives 51200 / 2048 = 25, and an unknown total of 0
                // gives 0.
                int progress = dt.getDownloadTotalSize() > 0 ? (int) (dt.getDownloadFinishedSize() * 100L
                                                                            / dt.getDownloadTotalSize()) : 0;
                pb.setProgress(progress);

                // Bytes still to fetch divided by the current speed, computed in float and cast to
                // int for formatTime, which gets the localized second and minute labels.
                float remainTime = ((float) dt.getDownloadTotalSize() - dt.getDownloadFinishedSize())
                        / dt.getDownloadSpeed();

                String remainTimeInfo = ScreenUtils.formatTime((int) remainTime,
                    context.getString(R.string.notify_time_second), context.getString(R.string.notify_time_minute));
                timeDown.setText(remainTimeInfo);

                String speedInfo = ScreenUtils.formatSpeed(dt.getDownloadSpeed());
                sizeDown.setText(speedInfo);

                Logger.debug("XX", "下载剩余时间:" + remainTime + "秒");

                // Completion is also caught here: with a known total, remainTime reaches 0 once
                // the finished size equals the total, e.g. 2048 of 2048, and the views switch to
                // the same install state as code 0.
                if (dt.getDownloadTotalSize() > 0 && remainTime <= 0) {
                    btnInstall.setVisibility(View.VISIBLE);
                    pb.setVisibility(View.GONE);
                    timeDown.setVisibility(View.GONE);
                    sizeDown.setVisibility(View.GONE);
                    // 显示下载完成
                    title.setText("下载完成");
                }
            }
        }
    }
}
