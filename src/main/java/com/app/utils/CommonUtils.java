/*
 * Static helpers for the app's Android screens: duration and elapsed-time text, MD5 hashing and
 * cache paths, checks on strings for control characters and emoji, screen and view metrics,
 * showing and hiding the keyboard, permission and notification settings, reading media files, and
 * ZIP extraction. The class holds no state of its own, but cacheScreenSize writes static fields in
 * LocationStore. Several helpers get a Context or a controller from app-wide singletons such as
 * RuntimeData, ApiController, ControllerLocator, ControllerHub2 and FRuntimeData. Some helpers
 * call others: buildCacheFilePath hashes with md5, formatChineseDateTime calls formatDate,
 * onDialogConfirm opens the settings screen, and the emptiness checks use isNull.
 */
package com.app.utils;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.activity.YWBaseActivity;
import com.app.controller.ControllerHub2;
import com.app.controller.ControllerLocator;
import com.app.controller.api.ApiController;
import com.app.dialog.DialogHelper;
import com.app.model.BaseAppContext;
import com.app.model.FRuntimeData;
import com.app.model.RuntimeData;
import com.app.presenter.BasePresenter2;
import com.app.util.FileUtils;
import com.app.util.Logger;
import com.app.util.ScreenUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class CommonUtils extends ScreenUtils {
    /**
     * Limit in milliseconds for isExpired; 120000 ms is two minutes.
     */
    public static final int TIMEOUT_MS = 120000;
    /**
     * Request code passed to requestPermissions for the microphone. The activity's permission
     * result callback gets this same value back, which is how it recognizes the reply.
     */
    public static final int RECORD_PERMISSION_REQUEST_CODE = 450;

    public CommonUtils() {
    }

    /**
     * Turns a count of seconds into clock text with every part padded to two digits. Under an hour
     * it gives mm:ss, otherwise hh:mm:ss, and negative input is clamped to 0 first, giving 00:00.
     * For example 5 gives 00:05, 75 gives 01:15 and 3725 gives 01:02:05. Hours of 100 or more
     * print all their digits, so 360000 gives 100:00:00.
     */
    public static String formatDuration(int timeLong) {
        String strTimeLong = "";
        if (timeLong < 0) {
            timeLong = 0;
        }

        int second;
        if (timeLong < 10) {
            strTimeLong = strTimeLong + "00:0" + timeLong;
        } else if (timeLong < 60) {
            strTimeLong = strTimeLong + "00:" + timeLong;
        } else {
            int minute;
            if (timeLong < 3600) {
                minute = timeLong / 60;
                second = timeLong - minute * 60;
                if (minute < 10) {
                    if (second < 10) {
                        strTimeLong = "0" + minute + ":0" + second;
                    } else {
                        strTimeLong = "0" + minute + ":" + second;
                    }
                } else if (second < 10) {
                    strTimeLong = minute + ":0" + second;
                } else {
                    strTimeLong = minute + ":" + second;
                }
            } else {
                // In this branch minute holds whole hours and minute_2 the leftover minutes; for
                // 3725, minute is 1, minute_2 is (3725 - 3600) / 60 = 2 and second is 5.
                minute = timeLong / 3600;
                int minute_2 = (timeLong - minute * 3600) / 60;
                second = timeLong - minute * 3600 - minute_2 * 60;
                if (minute < 10) {
                    if (minute_2 < 10) {
                        if (second < 10) {
                            strTimeLong = "0" + minute + ":0" + minute_2 + ":0" + second;
                        } else {
                            strTimeLong = "0" + minute + ":0" + minute_2 + ":" + second;
                        }
                    } else if (second < 10) {
                        strTimeLong = "0" + minute + ":" + minute_2 + ":0" + second;
                    } else {
                        strTimeLong = "0" + minute + ":" + minute_2 + ":" + second;
                    }
                } else if (minute_2 < 10) {
                    if (second < 10) {
                        strTimeLong = minute + ":0" + minute_2 + ":0" + second;
                    } else {
                        strTimeLong = minute + ":0" + minute_2 + ":" + second;
                    }
                } else if (second < 10) {
                    strTimeLong = minute + ":" + minute_2 + ":0" + second;
                } else {
                    strTimeLong = minute + ":" + minute_2 + ":" + second;
                }
            }
        }

        return strTimeLong;
    }

    /**
     * Returns the MD5 of the string's bytes, taken in the platform default charset, as 32
     * lowercase hex characters. Null or empty input returns an empty string without hashing, and
     * so does a runtime without MD5.
     */
    public static String md5(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        } else {
            String result = "";

            try {
                MessageDigest md5 = MessageDigest.getInstance("MD5");
                byte[] digest = md5.digest(string.getBytes());
                int length = digest.length;

                for(int i = 0; i < length; ++i) {
                    byte b = digest[i];
                    // Masking with 255 turns the signed byte into 0..255 so negative bytes don't
                    // print as ffffff.. prefixes. A byte of -1 becomes ff, and a byte of 10
                    // becomes a, which is padded below to 0a so every byte takes exactly two
                    // characters.
                    String hex = Integer.toHexString(255 & b);
                    if (hex.length() == 1) {
                        hex = "0" + hex;
                    }

                    result = result + hex;
                }
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }

            return result;
        }
    }

    /**
     * Reads the window's default display size in pixels and stores width and height in
     * LocationStore's static fields, overwriting any earlier values.
     */
    public static void cacheScreenSize(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        LocationStore.screenWidth = dm.widthPixels;
        LocationStore.screenHeight = dm.heightPixels;
    }

    /**
     * This relies on TabLayout's private field name slidingTabIndicator. Each tab then gets an equal share
     * of the width, with the given dp margins converted through the system display metrics.
     */
    public static void setTabPadding(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;

        try {
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;

        try {
            llTab = (LinearLayout)tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Both margins are converted from dp to pixels with the system display metrics, so 8 dp at
        // a density of 2.0 becomes 16 px; the cast drops any fraction.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float)leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float)rightDip, Resources.getSystem().getDisplayMetrics());

        for(int i = 0; i < llTab.getChildCount(); ++i) {
            View child = llTab.getChildAt(i);
            // Padding is cleared so that only the margins set below separate the tabs.
            child.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -1, 1.0F);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    /**
     * Colors every match of matchContent in source. matchContent is compiled as a regular
     * expression, so characters such as '.', '+' or '(' act as regex syntax, and a malformed
     * pattern throws PatternSyntaxException.
     */
    public static SpannableString highlightMatches(int color, String source, String matchContent) {
        SpannableString spannable = new SpannableString(source);
        Pattern pattern = Pattern.compile(matchContent);
        Matcher matcher = pattern.matcher(spannable);

        while(matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            // A new span object is created for each match because setting the same span instance
            // again moves it instead of adding a second one.
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
            spannable.setSpan(foregroundColorSpan, start, end, 33);
        }

        return spannable;
    }

    /**
     * Describes how long ago a time given in seconds was: minutes or hours within the same day,
     * otherwise days. Today, 1 minute or less gives 刚刚, 2 to 59 give N分钟前, and more gives whole
     * hours. For example, 09:50 seen at 11:05 is 665 - 590 = 75 minutes, shown as 1小时前.
     */
    public static String formatTimeAgo(long lastUpdateTimes) {
        String timeStr = "";
        // lastUpdateTimes is in seconds, while Date and the same-day check below both take
        // milliseconds.
        long time = lastUpdateTimes * 1000L;
        Date date = new Date(time);
        Date current = new Date(System.currentTimeMillis());
        boolean isToday = false;
        int backTime;
        if (ApiController.getInstance().isSameDay(lastUpdateTimes * 1000L)) {
            if (date.getHours() == current.getHours()) {
                backTime = current.getMinutes() - date.getMinutes();
            } else {
                // Minutes since midnight for each time are compared, so that the difference in
                // hours is counted too.
                int currentTimeM = current.getHours() * 60 + current.getMinutes();
                int updateTimeM = date.getHours() * 60 + date.getMinutes();
                backTime = currentTimeM - updateTimeM;
            }

            isToday = true;
        } else {
            // Whole days elapsed, rounded down, plus one, so anything before today reads as at
            // least one day. Two hours ago across midnight gives 0 + 1 = 1天前, and 30 hours ago
            // gives 1 + 1 = 2天前.
            backTime = (int)((current.getTime() - date.getTime()) / 86400000L);
            ++backTime;
        }

        if (isToday) {
            if (backTime <= 1) {
                timeStr = "刚刚";
            } else if (backTime > 1 && backTime < 60) {
                timeStr = backTime + "分钟前";
            } else {
                timeStr = Math.abs(backTime / 60) + "小时前";
            }
        } else {
            timeStr = backTime + "天前";
        }

        return timeStr;
    }

    /**
     * Looks up the framework resource status_bar_height through reflection on the internal R$dimen
     * class and converts it to pixels with this context's resources. Any failure along the way is
     * printed and 0 is returned.
     */
    public static int getStatusBarHeight(Context context) {
        int statusHeight = 0;

        try {
            Class<?> localClass = Class.forName("com.android.internal.R$dimen");
            Object localObject = localClass.newInstance();
            int resId = Integer.parseInt(localClass.getField("status_bar_height").get(localObject).toString());
            statusHeight = context.getResources().getDimensionPixelSize(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return statusHeight;
    }

    /**
     * Looks for className, a fully qualified service class name, among at most 40 running services
     * reported by ActivityManager; an empty list gives false.
     */
    public static boolean isServiceRunning(Context mContext,String className) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(40);
        if (!(serviceList.size()>0)) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().toString().equals(className)) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }


    /**
     * 是否有非法字符
     */
    public static boolean hasInvalidChar(String s) {
        // Stops at the first rejected char. s must not be null, since its length is read directly.
        // Surrogate chars are rejected, so any text holding a character outside the basic plane,
        // such as most emoji, counts as invalid.
        boolean flag = false;
        for (int i = 0, len = s.length(); i < len; i++) {
            if (isInvalidXmlChar(s.charAt(i))) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * Returns true for any char outside the accepted set, which is 0, tab, line feed, carriage
     * return, 0x20 to 0xD7FF and 0xE000 to 0xFFFD. So 'A' (0x41) is accepted, 0x01 and 0xFFFE are
     * rejected, and every surrogate from 0xD800 to 0xDFFF is rejected.
     */
    private static boolean isInvalidXmlChar(char c) {
        return c != 0x0
                && c != 0x9
                && c != 0xa
                && c != 0xd
                && (c < 0x20 || c > 0xd7ff)
                && (c < 0xe000 || c > 0xfffd)
                && (c < 0x10000 || c > 0x10ffff);
    }


    /**
     * Scans source char by char and returns true at the first char or surrogate pair that falls in
     * one of the listed ranges or single values. For other chars it also returns true when the
     * next char is 0x20E3. source must not be null.
     */
    public static boolean containsEmoji(String source) {
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (Character.isHighSurrogate(codePoint)) {
                if (i + 1 < len) {
                    // Combines a high and a low surrogate into one code point. High 0xD83D and low
                    // 0xDE00 give 0x3D * 0x400 + 0x200 + 0x10000 = 0x1F600, which is inside the
                    // checked range. A high surrogate at the very end has no partner and is
                    // skipped.
                    final int uc = ((int) codePoint - 0xd800) * 0x400 + (source.charAt(i + 1) - 0xdc00) + 0x10000;
                    if (uc >= 0x1D000 && uc <= 0x1F77F) {
                        return true;
                    }
                }
            } else if (codePoint >= 0x2100 && codePoint <= 0x27ff && codePoint != 0x263b) {
                return true;
            } else if (codePoint >= 0x2B05 && codePoint <= 0x2b07) {
                return true;
            } else if (codePoint >= 0x2934 && codePoint <= 0x2935) {
                return true;
            } else if (codePoint >= 0x3297 && codePoint <= 0x3299) {
                return true;
            } else if (codePoint == 0xa9 || codePoint == 0xae || codePoint == 0x303d || codePoint == 0x3030
                    || codePoint == 0x2b55 || codePoint == 0x2b1c || codePoint == 0x2b1b
                    || codePoint == 0x2b50 || codePoint == 0x231a) {
                return true;
            } else if (source.length() > 1 && i < source.length() - 1 && source.charAt(i + 1) == 0x20e3) {
                // keycap emoji
                return true;
            }
        }
        return false;


    }


    /**
     * Reads an array resource through RuntimeData's context and returns the resource id of each
     * item in order, with 0 for any item that is not a resource reference. recycle comes only
     * after every item is read, because a recycled TypedArray can't be read.
     */
    public static int[] getResourceIds(int id) {
        Resources res = RuntimeData.getInstance().getContext().getResources();
        TypedArray typedArray = res.obtainTypedArray(id);
        int length = typedArray.length();
        int[] result = new int[length];
        for (int i = 0; i < length; i++) {
            result[i] = typedArray.getResourceId(i, 0);
        }
        typedArray.recycle();
        return result;
    }

    /**
     * True when activityName, compared as a fully qualified class name, is the top activity of the
     * most recent task. A null context or an empty name gives false without asking
     * ActivityManager.
     */
    public static boolean isTopActivity(Context mContext, String activityName) {
        boolean isTop = false;
        if(mContext!=null&&!TextUtils.isEmpty(activityName)) {
            ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(1);
            if (runningTasks != null && runningTasks.size() > 0) {
                isTop = activityName.equals(runningTasks.get(0).topActivity.getClassName());
            }
        }
        return isTop;
    }

    /**
     * Maps a source path to a cache file named by the path's MD5 plus the extension from
     * FileUtils, so the same path always gives the same file: a/b.png becomes cacheDir/<32 hex
     * chars>.png. Returns null when FileUtils reports no cache directory.
     */
    public static String buildCacheFilePath(String path) {
        String cacheDir = FileUtils.getCacheDir();
        return TextUtils.isEmpty(cacheDir) ? null : cacheDir + "/" + md5(path) + "." + FileUtils.getFileExtension(path);
    }

    /**
     * Extracts each entry of zipFile to a path built by joining outFileName and the entry name as
     * plain strings, so outFileName needs its trailing separator: dir/ plus a/b.svga gives
     * dir/a/b.svga. Directory entries are created, missing parent folders are made before each
     * file, and existing files are overwritten. Any exception is logged and stops the extraction,
     * and entries already written stay in place.
     */
    public static void unzip(String zipFile, String outFileName) {
        try {
            FileInputStream fis = new FileInputStream(zipFile);
            ZipInputStream zis = new ZipInputStream(new BufferedInputStream(fis));

            ZipEntry ze;
            while((ze = zis.getNextEntry()) != null) {
                byte[] buffer = new byte[4096];
                String fileName = ze.getName();
                // 跳过会写到目标目录之外的条目
                if (fileName.contains("../") || fileName.contains("..\\")) {
                    continue;
                }
                File newFile = new File(outFileName + fileName);
                if (ze.isDirectory()) {
                    newFile.mkdirs();
                    continue;
                }
                File fileSubPath = new File(newFile.getParent());
                if(!fileSubPath.exists()) {
                    fileSubPath.mkdirs();
                }

                FileOutputStream fos = new FileOutputStream(newFile);

                BufferedOutputStream bos;
                int read;
                // zis.read returns -1 at the end of the current entry, not of the whole archive,
                // so each file gets exactly its own bytes before getNextEntry moves on.
                for(bos = new BufferedOutputStream(fos, 4096); (read = zis.read(buffer, 0, 4096)) != -1; bos.write(buffer, 0, read)) {
                    ;
                }

                bos.flush();
                bos.close();
            }

            zis.close();
        } catch (Exception e) {
            Logger.error("XX", "SVGA解压ZIP:" + e.toString());
        }

    }

    /**
     * Counts whole minutes between the two millisecond times, rounded toward zero. 9 min 59 s
     * gives 9 and false, 10 min gives true, and an end before the start gives a negative count and
     * false.
     */
    public static boolean isGapAtLeastTenMinutes(long startTime, long endTime) {
        final long gapInMinutes = 10L;
        Date start = new Date(startTime);
        Date end = new Date(endTime);
        long diff = end.getTime() - start.getTime();
        long gapInMinutesActual = diff / (60 * 1000);
        return gapInMinutesActual >= gapInMinutes;
    }


    /**
     * Decodes Base64 imageData, writes the bytes to path, then adds the file to MediaStore's
     * images. Returns true once the file is written, even if the MediaStore insert throws
     * FileNotFoundException; null imageData or a write error gives false. Malformed Base64 makes
     * decode throw IllegalArgumentException, which is not caught here.
     */
    public static boolean saveBase64Image(String imageData, String path) {
        boolean result = false;
        if (null != imageData) {
            byte[] bytes = Base64.decode(imageData, Base64.DEFAULT);
            for (int i = 0; i < bytes.length; ++i) {
                if (bytes[i] < 0) {
                    bytes[i] += 256;
                }

            }
            try {
                File file;
                OutputStream stream = new FileOutputStream(path);
                stream.write(bytes);
                stream.flush();
                stream.close();
                result = true;
                file = new File(path);
                try {
                    MediaStore.Images.Media.insertImage(RuntimeData.getInstance().getContext().getContentResolver(), file.getAbsolutePath(), file.getName(), null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                return result;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                result = false;
                return result;
            } catch (IOException e) {
                result = false;
                e.printStackTrace();
            }
        }
        return result;
    }

    public static long currentTimeMillis() { return System.currentTimeMillis(); }

    /**
     * Formats a millisecond timestamp with the given SimpleDateFormat pattern in the default
     * locale and time zone. A new formatter is built on each call, so no formatter is shared
     * between threads, and an invalid pattern throws IllegalArgumentException.
     */
    public static String formatDate(long timestamp, String format) {
        Date date = new Date(timestamp);

        SimpleDateFormat sdf = new SimpleDateFormat(format);

        return sdf.format(date);
    }

    /**
     * For 0 ms in a UTC time zone this gives 1970年01月01日 00时00分00秒000毫秒.
     */
    public static String formatChineseDateTime(long timestamp) {
        // 定义日期格式为 "yyyy年MM月dd日 HH时mm分ss秒SSS毫秒"
        String format = "yyyy年MM月dd日 HH时mm分ss秒SSS毫秒";

        // 格式化日期
        return formatDate(timestamp, format);
    }

    /**
     * True when more than TIMEOUT_MS has passed between the device clock now and startTimestamp,
     * both in milliseconds. A start 120001 ms ago is expired; one exactly 120000 ms ago is not.
     */
    public static boolean isExpired(long currentTimestamp, long startTimestamp) {
        // 计算当前时间与启动时间之间的间隔
        long intervalMillis = currentTimeMillis() - startTimestamp;

        return intervalMillis > TIMEOUT_MS;
    }

    /**
     * Registers a ViewTreeListener built from both views on ll_root's view tree; each call adds
     * another listener, since nothing here removes one.
     */
    public static void bindLayoutListener(View ll_root, View et_content) {
        // 监听视图树的全局布局变化。当视图的布局发生变化时，onGlobalLayout() 方法会被调用
        ll_root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeListener(ll_root, et_content));
    }
    //判断对象是否为空
    public static boolean isNull(Object object) {
        return object == null;
    }

    public static boolean isListEmpty(List list) {
        return (isNull(list) || list.size() == 0);
    }

    /**
     * Only null and the exact string "" count as empty; whitespace such as " " does not.
     */
    public static boolean isEmptyString(String text) {
        return (isNull(text) || text.equals(""));
    }


    /**
     * Delegates to object.equals, so the first argument must not be null; the second may be.
     */
    public static boolean isEqual(Object object, Object object2) {
        return (object.equals(object2));
    }

    /**
     * Hides the soft keyboard for the view that has focus. With no focused view, no window token
     * or no input manager, nothing happens.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if ((!isNull(view)) && (!isNull(view.getWindowToken())) && (!isNull(imm))) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * inJustDecodeBounds makes BitmapFactory read only the image header, so no pixels are
     * allocated. The result is {width, height}, and both are -1 when the file can't be decoded.
     */
    public static int[] getImageSize(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        return new int[] { options.outWidth, options.outHeight };
    }
    /**
     * 发起麦克风权限申请
     *
     * @param mContext 调用此方法的上下文
     */
    public static void requestRecordPermission(YWBaseActivity mContext) {
       // If the permission is already granted, the method only logs. Otherwise API 23 and above
       // ask the system, and the reply goes to the activity's permission result callback under
       // RECORD_PERMISSION_REQUEST_CODE. Older versions show a dialog whose
       // PermissionRationaleListener handles the choice.
       if (ContextCompat.checkSelfPermission(mContext,
        Manifest.permission.RECORD_AUDIO) ==
        PackageManager.PERMISSION_GRANTED) {
            Logger.debug("XX", "录音已经授权");
        } else {

            if (Build.VERSION.SDK_INT >= 23) {
                mContext.requestPermissions(
                        new String[]{Manifest.permission.RECORD_AUDIO}, RECORD_PERMISSION_REQUEST_CODE);
            } else {
                mContext.showMessageDialog("录音权限未开启", "请前往应用权限设置打开权限", "去打开", "不录了", mContext, new PermissionRationaleListener(mContext));
            }

        }
    }

    /**
     * 判断两个时间是否在同一天
     */
    public static boolean isSameDay(long date1, long date2) {
        // Formats both times with yyyyMMddHHmmss and parses them back, which drops milliseconds,
        // then compares year, month and day in the default time zone. So 23:59:59 and 00:00:01 the
        // next day give false. A parse failure is printed and gives false.
        boolean isSame = false;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        try {
            Date dateTime1 = dateFormat.parse(dateFormat.format(date1));
            Calendar dateCalendar1 = Calendar.getInstance();
            dateCalendar1.setTime(dateTime1);
            Date dateTime2 = dateFormat.parse(dateFormat.format(date2));
            Calendar dateCalendar2 = Calendar.getInstance();
            dateCalendar2.setTime(dateTime2);
            if (dateCalendar1.get(Calendar.YEAR) == dateCalendar2.get(Calendar.YEAR)
                    && dateCalendar1.get(Calendar.MONTH) == dateCalendar2.get(Calendar.MONTH)
                    && dateCalendar1.get(Calendar.DATE) == dateCalendar2.get(Calendar.DATE)) {
                isSame = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isSame;
    }

    /**
     * Hands the url and the needToken flag to the event handler of the controller returned by
     * ControllerLocator.
     */
    public static void openWebView(String url, boolean needToken) {
        ControllerLocator.getController().getEventHandler().openWebView(url, needToken);
    }

    /**
     * Asks ControllerHub2's chat manager to fetch the group chats; a RequestCallback wrapping
     * basePresenter receives the outcome.
     */
    public static void dispatch(BasePresenter2 basePresenter) {
        ControllerHub2.getChatManager().fetchGroupChats(new RequestCallback(basePresenter));
    }

    /**
     * dp转px
     */
    public static int dpToPx(Context context, float dp) {
        // densityDpi / 160 is the scale factor, so at 480 dpi 10 dp gives 3.0 * 10 = 30 px. The
        // cast truncates, so 1 dp at 240 dpi is 1.5 and is returned as 1.
        float density = context.getResources().getDisplayMetrics().densityDpi;
        return (int) (density / 160 * dp);
    }

    /**
     * 生成某个范围内的随机数
     */
    public static int randomInRange(int min, int max) {
        // Both ends are inclusive. For min 3 and max 5, Math.random() * 3 lies in [0, 3) and
        // truncates to 0, 1 or 2, and adding 3 gives 3 to 5.
        return (int)(Math.random() * (max - min +1)) +min;
    }


    /**
     * A null activity counts as dead, as does one that is destroyed or finishing; isDestroyed
     * needs API 17.
     */
    @RequiresApi(api = 17)
    public static boolean isActivityDead(Activity activity) {
        return activity == null
                || activity.isDestroyed()
                ||activity.isFinishing();
    }

    /**
     * 获取视频帧
     *
     */
    public static Bitmap getVideoFrame(String videoPath) {
        // The retriever opens videoPath and returns a representative frame of its own choosing, or
        // null if no frame can be extracted.
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        mediaMetadataRetriever.setDataSource(videoPath);
        return mediaMetadataRetriever.getFrameAtTime();
    }



    // 方法获取音频时长
    public static long getAudioDuration(String audioUrl) {
        // prepare() is synchronous, so the calling thread waits until the source is loaded, which
        // for a network URL includes network time. The duration is in milliseconds: -1 when the
        // player can't report one, and 0 after an IOException. release() in finally frees the
        // player on every path.
        long duration = 0;
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setDataSource(audioUrl);
            mp.prepare();
            duration = mp.getDuration();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            mp.release();
        }
        return duration;
    }
    /**
     * When BaseAppContext.X86 is set, a FinishRunnable is posted to run 250 ms later; otherwise
     * the activity finishes at once. new Handler() binds to the calling thread's Looper, so the
     * delayed branch needs a thread that has one, such as the main thread.
     */
    public static void finishDelayed(Activity activity) {
        if (BaseAppContext.X86) {
            // x86 环境下延迟结束页面
            new Handler().postDelayed(new FinishRunnable(activity), 250);
        } else {
            activity.finish();
        }
    }
    /**
     * Uses one whole unit and truncates: 59 gives 59秒, 119 gives 1分钟, and 7199 gives 1小时.
     */
    public static String formatSeconds(int seconds) {
        if (seconds < 60) {
            return seconds + "秒";
        } else if (seconds < 3600) {
            return seconds / 60 + "分钟";
        } else {
            return seconds / 3600 + "小时";
        }
    }

    public static boolean isKeyguardLocked(Context context) {
        KeyguardManager keyguardManager = (KeyguardManager)context.getSystemService(Context.KEYGUARD_SERVICE);
        keyguardManager.inKeyguardRestrictedInputMode();
        return false;
    }

    public static boolean isScreenOn(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm.isScreenOn();
    }

    /**
     * With no current room (room id 0) the callback runs at once and no dialog appears. Otherwise
     * a DialogHelper dialog is shown, with key as its message when key is not empty.
     */
    public static void showDialogOrRun(Context context, String key, DialogHelper.ConfirmCallback callback) {
        if (FRuntimeData.getInstance().getCurrentRoomId()==0) {
            callback.onConfirm();
            return;
        }
        if (CommonUtils.isEmptyString(key)) {
            new DialogHelper.Builder(context, callback).show();
        } else {
            new DialogHelper.Builder(context, callback).message(key).show();
        }
    }

    /**
     * Obtains the preferences file named yp from RuntimeData's context, then returns true.
     */
    public static boolean initYpPrefs() {
        RuntimeData.getInstance().getContext().getSharedPreferences("yp", 4);
        return true;
    }

    /**
     * Focus is requested before showSoftInput because the input method attaches to the focused
     * view; without an InputMethodManager nothing happens.
     */
    public static void showKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager)view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (!isNull(inputMethodManager)) {
            view.requestFocus();
            inputMethodManager.showSoftInput(view, 0);
        }
    }

    /**
     * Returns the default display's size in pixels as {width, height}, following the current
     * rotation.
     */
    public static int[] getScreenSize(Activity activity) {
        int[] screen = new int[2];

        Display mDisplay = activity.getWindowManager().getDefaultDisplay();

        Point screenSize = new Point();
        mDisplay.getSize(screenSize);

        //宽度
        screen[0] = screenSize.x;
        //高度
        screen[1] = screenSize.y;

        return screen;
    }


    /**
     * From API 19 the answer comes from NotificationManagerCompat. The other branch uses
     * reflection to ask AppOpsManager whether OP_POST_NOTIFICATION is MODE_ALLOWED for this app's
     * uid and package, and any reflection failure counts as disabled.
     */
    @RequiresApi(api = 19)
    public static boolean areNotificationsEnabled(Context mContext) {
        boolean areNotificationsEnabled;
        if (Build.VERSION.SDK_INT >= 19) {
            areNotificationsEnabled =
                NotificationManagerCompat.from(mContext).areNotificationsEnabled();
        } else {
            AppOpsManager mAppOps = (AppOpsManager) mContext.getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo appInfo = mContext.getApplicationInfo();
            String pkg = mContext.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            //可能会出现的异常
            try {
                Class appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
                //得到代表操作的常量
                Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
                int value = ((Integer) opPostNotificationValue.get(Integer.class)).intValue();
                Object result = checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg);
                areNotificationsEnabled = ((Integer) result) == AppOpsManager.MODE_ALLOWED;
            } catch (Exception e) {
                e.printStackTrace();
                areNotificationsEnabled = false;
            }
        }
        return areNotificationsEnabled;
    }

    /**
     * Opens the app's notification settings using the app-wide context from RuntimeData.
     */
    public static void onDialogConfirm() {
        openNotificationSettings(RuntimeData.getInstance().getContext());
    }

    /* 跳转到系统的通知设置界面 */
    private static void openNotificationSettings(Context mContext) {
        // API 26 and above pass the package in EXTRA_APP_PACKAGE, and API 21 to 25 use the
        // app_package and app_uid extras. Older versions fall back to the app's details page,
        // found by a package Uri.
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, mContext.getPackageName());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", mContext.getPackageName());
            intent.putExtra("app_uid", mContext.getApplicationInfo().uid);
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
        }
        // NEW_TASK lets startActivity work from the application context that onDialogConfirm
        // passes, which has no task of its own.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * A null view, or a view that is not a TextView, gives false. For text views only empty text
     * counts as empty, so whitespace does not.
     */
    public static boolean isEmptyText(View textView) {
        if (CommonUtils.isNull(textView)) {
            return false;
        }
        if (textView instanceof EditText) {
            return isEmptyString(((EditText)textView).getText().toString());
        }
        if (textView instanceof TextView) {
            return isEmptyString(((TextView)textView).getText().toString());
        }
        return false;
    }
}
