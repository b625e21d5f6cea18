/*
 * Runs each DownloadTask on its own thread, streaming the HTTP body into a file and updating the
 * task's path, status, sizes and speed as it goes. startDownload refuses a task whose URL matches
 * one already in the list; tasks leave the list only through removeTask, so the same URL cannot be
 * started again before that call. Listener methods run on the download thread: start, updates at
 * most about once a second, then success or failure. When the task asks for it, the file's MD5 is
 * checked after writing.
 */
package com.app.download;

import android.text.TextUtils;

import com.app.util.FileUtils;
import com.app.util.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * 下载管理：每个任务在自己的线程里下载到 saveDir（未设时为文件目录），进度通过 DownloadTaskListener 回报
 */
public class DownloadManager {
    private static DownloadManager instance = null;
    private final List<DownloadTask> tasks = new ArrayList<DownloadTask>();

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    /**
     * 添加并开始下载任务；同一地址已在下载时不再重复添加
     */
    public void startDownload(final DownloadTask task, final DownloadTaskListener listener) {
        // The check and the add happen under one lock, so two concurrent calls with the same URL
        // start only one download; a task with a null URL never matches and is always added.
        synchronized (tasks) {
            for (DownloadTask t : tasks) {
                if (t.getDownloadUrl() != null && t.getDownloadUrl().equals(task.getDownloadUrl())) {
                    return;
                }
            }
            tasks.add(task);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(task, listener);
            }
        }, "download-" + task.getId()).start();
    }

    public void removeTask(DownloadTask task) {
        synchronized (tasks) {
            tasks.remove(task);
        }
    }

    private void download(DownloadTask task, DownloadTaskListener listener) {
        // An empty or null saveDir means FileUtils.getFileDir().
        String dir = TextUtils.isEmpty(task.getSaveDir()) ? FileUtils.getFileDir() : task.getSaveDir();
        FileUtils.makeDirs(dir);
        String name = FileUtils.getFileNameFromUrl(task.getDownloadUrl());
        // With no file name in the URL the task id is used, e.g. 1003.apk.
        File file = new File(dir, TextUtils.isEmpty(name) ? task.getId() + ".apk" : name);
        // The path is set before the transfer so listeners can read it from onDownloadStart on.
        task.setFilePath(file.getAbsolutePath());
        task.setStatus(DownloadTask.STATUS_DOWNLOADING);
        listener.onDownloadStart(task);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(task.getDownloadUrl()).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // Any non-2xx status becomes an exception, e.g. 404 / 100 = 4, so it ends in
            // onDownloadFailed.
            if (connection.getResponseCode() / 100 != 2) {
                throw new java.io.IOException("http " + connection.getResponseCode());
            }
            // getContentLength returns -1 when the server sends no length; that case is fixed up
            // after the loop.
            task.setDownloadTotalSize(connection.getContentLength());
            InputStream in = connection.getInputStream();
            FileOutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            long finished = 0;
            long lastTime = System.currentTimeMillis();
            long lastFinished = 0;
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                finished += n;
                // The finished size is updated for every chunk, even between listener calls.
                task.setDownloadFinishedSize(finished);
                long now = System.currentTimeMillis();
                // Throttles updates to about once a second; 524,288 bytes in 1,250 ms gives
                // 524,288 * 1000 / 1250 = 419,430 bytes per second.
                if (now - lastTime >= 1000) {
                    task.setDownloadSpeed((finished - lastFinished) * 1000 / (now - lastTime));
                    lastTime = now;
                    lastFinished = finished;
                    listener.onDownloadUpdated(task);
                }
            }
            out.close();
            in.close();
            // With an unknown length the total becomes the bytes received, so getProgress reports
            // 100 on success.
            if (task.getDownloadTotalSize() <= 0) {
                task.setDownloadTotalSize(finished);
            }
            // Runs only when checkMd5 is set and an md5 is present; the comparison ignores case
            // because fileMd5 returns lowercase hex.
            if (task.isCheckMd5() && !TextUtils.isEmpty(task.getMd5())
                    && !task.getMd5().equalsIgnoreCase(fileMd5(file))) {
                throw new java.io.IOException("md5 mismatch");
            }
            task.setStatus(DownloadTask.STATUS_SUCCESS);
            listener.onDownloadSuccessed(task);
        } catch (Exception e) {
            Logger.error("download", task.getDownloadUrl() + " " + e);
            task.setStatus(DownloadTask.STATUS_FAILED);
            listener.onDownloadFailed(task);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Reads the whole written file again and returns its digest as 32 lowercase hex characters.
     */
    private static String fileMd5(File file) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        FileInputStream in = new FileInputStream(file);
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            digest.update(buffer, 0, n);
        }
        in.close();
        StringBuilder sb = new StringBuilder();
        for (byte b : digest.digest()) {
            // Two hex digits per byte with a leading zero, e.g. 0x0a becomes "0a".
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
