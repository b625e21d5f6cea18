/*
 * Shows the app-update flow as dialogs on the controller's current Activity. showUpdateTip offers
 * a new version with update and ignore buttons. Its update button either starts a background
 * download or, for a forced update, calls showDownloadDialog, whose progress view is fed by
 * DownloadStatusListener through DownloadProgressHandler. The single shared instance keeps the
 * newest dialog in its dialog field. showMessageDialog and showConfirmDialog are separate
 * AlertDialog helpers, and the confirm dialog reports button choices 0 and 1.
 */
package com.app.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.controller.AppController;
import com.app.controller.ControllerLocator;
import com.app.controller.api.UpdateDialogObserver;
import com.app.core.R;
import com.app.download.DownloadManager;
import com.app.download.DownloadTask;
import com.app.model.RuntimeData;
import com.app.model.protocol.UpdateP;
import com.app.ui.DialogClickListener;

/**
 * 更新提示框和下载进度条
 *
 */
public class UpdateDialog {

    private static UpdateDialog instance;

    /**
     * The instance is created on the first call and the same one is returned on every later call.
     */
    public static UpdateDialog getInstance() {
        if (instance == null) {
            instance = new UpdateDialog();
        }
        return instance;
    }


    /**
     * 显示信息对话框（确定按钮）
     *
     * @param context      context
     * @param titleInfo    标题
     * @param colourbutton 按钮文字
     * @param contentInfo  显示内容
     */
    public void showMessageDialog(Context context, String titleInfo, String colourbutton,
                                  String contentInfo) {
        // A null context or message makes this a no-op, and any exception from building or showing
        // is swallowed, so a failed message dialog never reaches the caller.
        if (context != null && contentInfo != null) {
            try {
                AlertDialog.Builder dlg = new AlertDialog.Builder(context);
                // With a null button listener the button only closes the dialog, since AlertDialog
                // buttons dismiss it by default.
                dlg.setTitle(titleInfo).setMessage(contentInfo).setPositiveButton(
                        colourbutton,
                        null).show();
            } catch (Exception ignored) {
            }
        }
    }



    /**
     * Holds the last dialog created by showUpdateTip or showDownloadDialog; each call replaces it,
     * so it only ever refers to the newest one.
     */
    private Dialog dialog;


    public Dialog getDialog() {
        return dialog;
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }


    /**
     * 提示有新版本，是否新下载
     *
     * @param controller   Controller
     * @param updateInfo   基本信息
     * @param listener     按钮点击回调
     */
    public void showUpdateTip(AppController controller, final UpdateP updateInfo,
                              final DialogClickListener listener) {
        Activity context = controller.getCurrentActivity();
        // 判断Activity是否已销毁
        if (context.isFinishing() || TextUtils.isEmpty(updateInfo.file_url)) {
            // Nothing is shown when the Activity is finishing or there is no file URL to download.
            return;
        }
        final Dialog dialog = new Dialog(context, R.style.myDialogTheme);
        setDialog(dialog);
        // Non-cancelable, so back presses and outside touches cannot close it and the buttons are
        // the only way out.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.update_dialog_tip);
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG);

        TextView title = (TextView) dialog.findViewById(R.id.txt_update_tip_title);
        TextView tipText = (TextView) dialog.findViewById(R.id.txt_update_tip_feature);
        if (null != title) {
            if (TextUtils.isEmpty(updateInfo.version_name)) {
                title.setText(context.getResources().getString(R.string.update_title_default));
            } else {
                title.setText(String.format(context.getResources().getString(R.string.update_title),
                                            updateInfo.version_name));
            }
        }

        if (null != tipText && !TextUtils.isEmpty(updateInfo.feature)) {
            tipText.setText(updateInfo.feature);
        }

        final Button btnConfirm = (Button) dialog.findViewById(R.id.btn_update_tip_update);
        final Button btnCancel = (Button) dialog.findViewById(R.id.btn_update_tip_ignore);
        // A force_update of 1 hides the ignore button, leaving update as the only choice.
        if (updateInfo.force_update == 1) {
            btnCancel.setVisibility(View.GONE);
        } else {
            btnCancel.setVisibility(View.VISIBLE);
        }

        // The listeners get the local dialog, not the shared field, so they close this tip even
        // after showDownloadDialog has replaced the field.
        btnCancel.setOnClickListener(new UpdateTipCancelListener(this,dialog,listener));
        btnConfirm.setOnClickListener(
                new UpdateTipConfirmListener(this,updateInfo,controller,context,dialog,listener));

        try {
            // The observer is told the tip is visible only after show() succeeds;
            // UpdateTipCancelListener later sends the matching false.
            dialog.show();
            ((UpdateDialogObserver) ControllerLocator.getController().getEventHandler())
                    .updateDialogChange(true);
        } catch (WindowManager.BadTokenException e) {
            // A BadTokenException means the Activity's window can no longer host the dialog, so
            // the method returns before sizing it.
            e.printStackTrace();
            return;
        }

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display disp = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        disp.getMetrics(dm);

        int h = dm.heightPixels;
        int w = dm.widthPixels;
        // Portrait uses 90% of the screen width and landscape 50%, and the height is 60% in both,
        // e.g. 1080×1920 gives 972×1152 and 1920×1080 gives 960×648.
        if (h > w) {
            lp.width = (int) (dm.widthPixels * 0.9);
        } else {
            lp.width = (int) (dm.widthPixels * 0.5);
        }
        lp.height = (int) (dm.heightPixels * 0.6);

        dialog.getWindow().setAttributes(lp);

    }

    /**
     * 显示下载进度对话框
     *
     * @param controller        Controller
     * @param updateInfo    基本信息文件
     */
    @SuppressLint("HandlerLeak")
    public void showDownloadDialog(AppController controller,
                                   final UpdateP updateInfo) {
        Activity context = controller.getCurrentActivity();
        // 判断Activity是否已销毁
        if (context.isFinishing() || TextUtils.isEmpty(updateInfo.file_url)) {
            // Same early exit as showUpdateTip when the Activity is finishing or the URL is empty.
            return;
        }

        final Dialog dialog = new Dialog(context, R.style.myDialogTheme);
        setDialog(dialog);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.update_dialog_down);
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG);

        final TextView title = (TextView) dialog.findViewById(R.id.txt_update_down_title);
        final TextView timeDown = (TextView) dialog.findViewById(R.id.txt_update_down_time);
        final TextView sizeDown = (TextView) dialog.findViewById(R.id.txt_update_down_speed);
        final Button btnInstall = (Button) dialog.findViewById(R.id.btn_update_down_install);
        // The install button stays hidden until the handler gets a success message or sees the
        // remaining time reach 0.
        btnInstall.setVisibility(View.GONE);
        final ProgressBar pb = (ProgressBar) dialog.findViewById(R.id.pgb_update_down);
        // A max of 100 matches the percentage DownloadProgressHandler computes.
        pb.setMax(100);
        String ver = "V" + updateInfo.version_name;
        String appName = "";

        if (TextUtils.isEmpty(updateInfo.version_name)) {
            appName = context.getResources().getString(R.string.update_title_default);
        } else {
            appName = String.format(context.getResources().getString(R.string.update_title_down),
                                    ver);
        }
        if (null != title) {
            title.setText(appName);
        }

        // Created here, the handler handles its messages on this method's thread and holds the
        // views that DownloadStatusListener's messages update.
        Handler handler = new DownloadProgressHandler(this,btnInstall,pb, timeDown,
                                                      sizeDown, context, title,
                                                      dialog);

        DownloadTask downloadTask = new DownloadTask();
        downloadTask.setTitle("V" + updateInfo.version_name);
        // The resolved URL is written back into updateInfo, so later readers of file_url see the
        // resolved form.
        updateInfo.file_url = RuntimeData.getInstance().getURL(updateInfo.file_url);
        downloadTask.setDownloadUrl(updateInfo.file_url);

        // The download starts before the dialog is shown; the handler already holds the views, so
        // early messages still update them.
        DownloadManager.getInstance().startDownload(downloadTask,
                                   new DownloadStatusListener(this,handler, context));

        btnInstall.setOnClickListener(
                new ExitAfterInstallListener(this,dialog,context,downloadTask));
        dialog.show();

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display disp = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        disp.getMetrics(dm);

        int h = dm.heightPixels;
        int w = dm.widthPixels;
        // Width follows the same 90% and 50% rule as the tip, but no height is set, so the dialog
        // keeps its layout height.
        if (h > w) {
            lp.width = (int) (dm.widthPixels * 0.9);
        } else {
            lp.width = (int) (dm.widthPixels * 0.5);
        }

        dialog.getWindow().setAttributes(lp);
    }


    /**
     * 显示确认对话框
     *
     * @param titleId    标题id
     * @param msgId      提示语id
     * @param posiSureId 确定按钮文字id
     * @param negaSureId 取消按钮文字id
     * @param context    context
     * @param listener   回调函数
     */
    public void showConfirmDialog(int titleId, int msgId, int posiSureId, int negaSureId,
                                  final Context context,
                                  final DialogClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(msgId);
        builder.setTitle(titleId);
        // Non-cancelable, so the result always comes from a button: positive reports 0 and
        // negative reports 1.
        builder.setCancelable(false);
        builder.setPositiveButton(posiSureId,new PositiveClickListener(this,listener));
        builder.setNegativeButton(negaSureId, new NegativeClickListener(this,listener));
        builder.create().show();
    }
}
