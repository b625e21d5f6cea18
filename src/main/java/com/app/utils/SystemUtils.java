/*
 * Static queries against the running system: the top task's activity count and running services
 * through ActivityManager, the ROM display id through a reflective system-property read, and a
 * minutes:seconds countdown formatter.
 */
package com.app.utils;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;

public class SystemUtils {

    /**
     * 判断当前界面activity的数量
     */
    public static boolean hasMultipleActivities(Context context) {

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        // Only the topmost task is requested, and get(0) throws if the returned list is empty.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        ActivityManager.RunningTaskInfo info = list.get(0);

        return info.numActivities > 1;
    }


    public static boolean isServiceRunning(Context context, Class<? extends Service> serviceClass) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        // Integer.MAX_VALUE asks for every running service, and a match is made by fully qualified
        // class name.
        for (ActivityManager.RunningServiceInfo service : activityManager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }


    /**
     * 判断手机是否为魅族手机
     */
    public static boolean isFlyme() {
        boolean isFlyme = false;
        String property = SystemUtils.getSystemProperty("ro.build.display.id");

        // A null property from a failed lookup gives false, and lowercasing makes the match
        // case-insensitive.
        if (!TextUtils.isEmpty(property)
                && property.toLowerCase().contains("flyme")) {
            // 被判定为魅族手机
            isFlyme = true;
        }

        return isFlyme;
    }

    /**
     * 获取系统属性
     */
    private static String getSystemProperty(String property) {
        Class<?> clazz;

        String value = null;
        try {
            // SystemProperties is not public SDK, so it is reached by reflection; get is static,
            // so the receiver passed to invoke is ignored, and any failure leaves value null.
            clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getDeclaredMethod("get", String.class);
            value = (String) method.invoke(clazz, property);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return value;
    }


    /**
     * 格式化倒计时 - 毫秒转化为“分:秒”
     *
     * @param text 含有 mm 与 ss 占位的格式字符串
     * @param millisUntilFinished 总的倒计时毫秒数
     * @return 将 mm、ss 替换为分、秒后的字符串
     */
    public static String formatCountdown(String text, long millisUntilFinished) {
        // Minutes are not capped at 60: 125000 ms gives 2 and 5, so "mm:ss" becomes "02:05", while
        // 3700000 ms gives 61 minutes and 40 seconds.
        int minute = (int) (millisUntilFinished / (1000 * 60));

        int second = (int) ((millisUntilFinished / 1000) % 60);

        String minuteFormat = String.format(Locale.getDefault(), "%02d", minute);
        String secondFormat = String.format(Locale.getDefault(), "%02d", second);

        return text.replace("mm", minuteFormat).replace("ss", secondFormat);
    }

}
