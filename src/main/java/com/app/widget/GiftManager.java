/*
 * Downloads an archive of SVGA gift animations, unpacks it into the app's file directory, and
 * plays named animations into an SVGAImageView from that directory, from bundled assets or from a
 * URL. A download is submitted only when the server's resource code is newer than the stored one
 * or the unpacked directory is missing. A local file that cannot be opened falls back to the
 * network URL. Parsing hands the result to callback objects that reach showGift or
 * showGiftWithWhiteText. Each of those starts a worker thread whose task posts its result to a
 * main-looper handler. All of this shares one lazily created instance, its download flag and a
 * cached all-seat bitmap.
 */
package com.app.widget;

import android.graphics.Bitmap;
import android.net.http.HttpResponseCache;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.app.controller.ControllerHub2;
import com.app.model.RuntimeData;
import com.app.model.protocol.GiftResourcesP;
import com.app.presenter.ImageLoadPresenter;
import com.app.util.FileUtils;
import com.app.util.Logger;
import com.app.util.PreferenceUtil;
import com.app.utils.CommonUtils;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import io.github.lizhangqu.coreprogress.ProgressUIListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class GiftManager {
    /**
     * Lazily created by getIntance on its first call.
     */
    private static GiftManager intance = null;
    /**
     * Decoded once from a drawable resource by render tasks and reused by them until release
     * recycles it.
     */
    Bitmap allSeatBitmap = null;
    /**
     * An image-map value equal to this marker means the bundled all-seat drawable is used instead
     * of an image lookup.
     */
    public static String ALLSEAT = "ALLSEAT";
    /**
     * Set when a download is submitted. It blocks a second submission and stops showLocalGift from
     * deleting the archive.
     */
    boolean isDownLoading = false;
    ImageLoadPresenter imagePresenter = new ImageLoadPresenter(-1);
    /**
     * Bound to the main looper, so worker-thread tasks can deliver results that touch views on the
     * UI thread.
     */
    Handler handler = new GiftMessageHandler(this, Looper.getMainLooper());
    String zipPath = FileUtils.getRootDir() + File.separator + "anime";
    /**
     * Ends with a separator because gift names are appended directly to it.
     */
    String giftPath = FileUtils.getFileDir() + File.separator;


    /**
     * Bundles the dynamic entity with one layer/image entry so both travel in a single handler
     * message.
     */
    class DynamicImageEntry {
        SVGADynamicEntity dynamicEntity;
        Map.Entry<String, String> entry;


        public DynamicImageEntry(SVGADynamicEntity dynamicEntity, Map.Entry<String, String> entry) {
            this.dynamicEntity = dynamicEntity;
            this.entry = entry;
        }
    }

    /**
     * 回调监听
     */
    private ProgressUIListener progressUIListener = new GiftDownloadListener(this);

    public static GiftManager getIntance() {
        if (intance == null)
            intance = new GiftManager();
        return intance;
    }

    /**
     * Example: with a stored code of 5, a resource code of 6 triggers a download. A code of 5
     * triggers one only if the gift directory is missing. An empty URL or a download already
     * running skips it.
     */
    public void downLoadGift(GiftResourcesP resources) {
        long lastCode = PreferenceUtil.getInstance().getLong("RESOURCE_CODE");
        if (resources.getResource_code() > lastCode ||
                !FileUtils.fileExists(giftPath, true)) {
            if (!TextUtils.isEmpty(resources.getResource_file_url()) && !isDownLoading) {
                isDownLoading = true;
                Logger.debug("XX", "下载SVGA文件,版本号:" + resources.getResource_code());
                ControllerHub2.getChatManager().submitTripleWithHandler(resources.getResource_file_url(), zipPath, null, progressUIListener);
                // The code is stored at submission rather than on completion, so a later call with
                // the same code skips the download while the directory exists.
                PreferenceUtil.getInstance().putLong("RESOURCE_CODE", resources.getResource_code());
            }
        }
    }


    /**
     * Unpacks only when the gift directory is absent, without checking that the archive exists.
     */
    public void verifyFile() {
        if (!FileUtils.fileExists(giftPath, true))
            CommonUtils.unzip(zipPath, giftPath);
    }

    /**
     * 解压礼物文件包到文件夹
     */
    public void unZipFile() {
        if (FileUtils.fileExists(zipPath, false)) {
            CommonUtils.unzip(zipPath, giftPath);
        }
    }

    /**
     * Returns null instead of throwing when the file is missing. showLocalGift uses that null to
     * fall back to the network.
     */
    private InputStream readSaveFile(String path) {
        InputStream in = null;
        try {
            in = new FileInputStream(path);
        } catch (FileNotFoundException e) {
            Logger.error("XX", "readSaveFile:" + e.toString());
        }
        return in;
    }

    public GiftManager() {
        try {
            // Installs an HTTP response cache of 128 * 1024 * 1024 = 134,217,728 bytes. Failure is
            // only logged.
            HttpResponseCache.install(new File(FileUtils.getCacheDir() + File.separator), 128 * 1024 * 1024);
        } catch (IOException e) {
            Logger.error("XX", "SVGA缓存:" + e.toString());
        }
    }

    public void showLocalGift(SVGAImageView gift_control, String name, String url) {
        // Defaults to no image or text replacement and no voice.
        showLocalGift(gift_control, name, url, null, null, null);
    }

    public void showLocalGift(SVGAImageView gift_control, String name, String url, HashMap<String, String> mapImg, HashMap<String, String> mapText, String url_voice) {
        // Defaults whiteMode to false.
        showLocalGift(gift_control, name, url, mapImg, mapText, false, url_voice);
    }

    public void showLocalGift(SVGAImageView gift_control, String giftName, String url, HashMap<String, String> mapImg, HashMap<String, String> mapText, boolean whiteMode, String url_voice) {
        if (gift_control != null) {
            SVGAParser parser = new SVGAParser(RuntimeData.getInstance().getContext());
            Logger.debug("XX", "播放SVGA礼物:" + giftPath + giftName);
            InputStream in = readSaveFile(giftPath + giftName);
            // The file could not be opened, so the gift plays from its URL. The archive is deleted
            // only while no download is running.
            if (in == null) {
                showNetGift(gift_control, url, mapImg, mapText, whiteMode, url_voice);
                if (!isDownLoading)
                    FileUtils.deleteFile(zipPath);
            } else {
                parser.parse(in, giftName, new GiftPlayCallback(this, gift_control, mapImg, mapText, whiteMode, url_voice, url), true);
            }
        }
    }

    public void showLocalGiftFromAssets(SVGAImageView gift_control, String name, HashMap<String, String> mapImg, HashMap<String, String> mapText, boolean whiteMode) {
        if (!CommonUtils.isNull(gift_control)) {
            SVGAParser parser = new SVGAParser(RuntimeData.getInstance().getContext());
            Logger.debug("XX", "播放SVGA礼物:" + giftPath + name);
            try {
                InputStream inputStream = RuntimeData.getInstance().getContext().getAssets().open(name);
                // A null view does nothing, and an asset that cannot be opened is only printed.
                if (!CommonUtils.isNull(inputStream))
                    parser.parse(inputStream, name, new GiftWhiteTextPlayCallback(this, gift_control, mapImg, mapText, whiteMode), true);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    final void showGiftWithWhiteText(SVGAImageView gift_control, HashMap<String, String> mapImg, HashMap<String, String> mapText, boolean replaceWithBitmap, SVGAVideoEntity videoItem) {
        // Starts a new thread on every call. The result returns through the handler.
        new Thread(new GiftRenderTask(this, mapImg, mapText, videoItem, replaceWithBitmap, gift_control)).start();
    }

    final void showGift(SVGAImageView gift_control, HashMap<String, String> mapImg, HashMap<String, String> mapText, boolean whiteMode, SVGAVideoEntity videoItem, String voiceUrl) {
        new Thread(new GiftSvgaTask(this, mapImg, mapText, videoItem, whiteMode, gift_control, voiceUrl)).start();
    }

    public void showNetGift(SVGAImageView gift_control, String urlSvga, HashMap<String, String> mapImg, HashMap<String, String> mapText, boolean whiteMode, String urlVoice) {
        // A null view or URL makes this a no-op. A malformed URL is logged and nothing plays.
        if (gift_control == null || urlSvga == null) {
            return;
        }
        SVGAParser parser = new SVGAParser(RuntimeData.getInstance().getContext());
        Logger.debug("XX", "播放网络SVGA礼物:" + urlSvga);
        URL url;
        try {
            url = new URL(urlSvga);
        } catch (MalformedURLException e) {
            Logger.error("XX", "网络礼物播放失败!" + zipPath);
            return;
        }
        parser.parse(url, new GiftParseCallback(this, gift_control, mapImg, mapText, whiteMode, urlVoice));
    }

    public void release() {
        // Recycling here makes the next render task decode the bitmap again, because it checks
        // isRecycled.
        if (allSeatBitmap != null) {
            allSeatBitmap.recycle();
            allSeatBitmap = null;
        }
    }
}
