/*
 * Static helpers around a Context: display size and dialog sizes, package and telephony details,
 * process checks, and intents for APK install and network settings. A private "app_state"
 * preferences file holds the logout flags. The template's app.json is read once and cached, and
 * dates, durations and speeds are formatted as text. The cached JSON is the only static state, and
 * it is kept only after a successful read.
 */
package com.app.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.app.model.RuntimeData;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 屏幕、设备、应用信息工具
 */
public class ScreenUtils {
	private static final String STATE_PREFS = "app_state";
	/**
	 * Stays null after a failed or missing read, so getAppJson tries the file again on the next
	 * call.
	 */
	private static JSONObject appJson = null;

	public static int getScreenWidth(Context context) {
		return getDisplayMetrics(context).widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return getDisplayMetrics(context).heightPixels;
	}

	/**
	 * New metrics are read on each call, so a rotation shows up in the next result.
	 */
	private static DisplayMetrics getDisplayMetrics(Context context) {
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(dm);
		return dm;
	}

	/**
	 * 对话框宽度：屏幕宽度的 80%
	 */
	public static int getDialogWidth(Context context) {
		// For example, a screen 1080 px wide gives 864. The cast truncates any fraction.
		return (int) (getScreenWidth(context) * 0.8);
	}

	/**
	 * 对话框高度：随内容
	 */
	public static int getDialogHeight(Context context) {
		// WRAP_CONTENT is a layout flag, not a pixel count, so callers must not do arithmetic on
		// it.
		return WindowManager.LayoutParams.WRAP_CONTENT;
	}

	public static int getApiLevel(Context context) {
		return Build.VERSION.SDK_INT;
	}

	public static String getAppName(Context context) {
		ApplicationInfo info = context.getApplicationInfo();
		return String.valueOf(context.getPackageManager().getApplicationLabel(info));
	}

	public static int getVersionCode(Context context) {
		PackageInfo info = getPackageInfo(context);
		// Gives 0 when the package info cannot be read.
		return info == null ? 0 : info.versionCode;
	}

	public static String getVersionName(Context context) {
		PackageInfo info = getPackageInfo(context);
		// Gives an empty string rather than null when the package or its version name is missing.
		return info == null || info.versionName == null ? "" : info.versionName;
	}

	private static PackageInfo getPackageInfo(Context context) {
		try {
			// Flags of 0 fetch only the basic package info, which is enough for the version
			// fields.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/**
	 * 设备号，无权限时为空串
	 */
	public static String getImei(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// A null TelephonyManager and a null device id both map to an empty string.
			String imei = tm == null ? null : tm.getDeviceId();
			return imei == null ? "" : imei;
		} catch (SecurityException e) {
			return "";
		}
	}

	/**
	 * SIM 卡的 IMSI，slot 为卡槽（单卡设备只有 0），无权限或无卡时为空串
	 */
	public static String getImsi(int slot, Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			if (tm == null) {
				return "";
			}
			// Slot 0 reads the default TelephonyManager. Other slots need API 24's
			// createForSubscriptionId; below API 24, any slot reads the default SIM.
			if (slot > 0 && Build.VERSION.SDK_INT >= 24) {
				// null means the slot holds no active SIM, which gives an empty string.
				SubscriptionInfo info = SubscriptionManager.from(context).getActiveSubscriptionInfoForSimSlotIndex(slot);
				if (info == null) {
					return "";
				}
				tm = tm.createForSubscriptionId(info.getSubscriptionId());
			}
			String imsi = tm.getSubscriberId();
			return imsi == null ? "" : imsi;
		} catch (SecurityException e) {
			return "";
		}
	}

	/**
	 * A linear scan of the running processes. Gives null when none matches the pid or the list
	 * cannot be read.
	 */
	public static String getProcessName(Context context, int pid) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
		if (processes != null) {
			for (ActivityManager.RunningAppProcessInfo info : processes) {
				if (info.pid == pid) {
					return info.processName;
				}
			}
		}
		return null;
	}

	/**
	 * 应用是否已退到后台（本进程不在前台）
	 */
	public static boolean isAppInBackground(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
		// When the process list cannot be read, the app counts as in the background.
		if (processes == null) {
			return true;
		}
		for (ActivityManager.RunningAppProcessInfo info : processes) {
			// Only the process named exactly like the package is checked; other processes of the
			// same app are ignored.
			if (info.processName.equals(context.getPackageName())) {
				// Any importance other than foreground, for example visible or service, counts as
				// background.
				return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
			}
		}
		// A main process missing from the list also counts as background.
		return true;
	}

	/**
	 * 是否正在打电话（响铃或通话中）
	 */
	public static boolean isInCall(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Ringing and off-hook both count as in a call; with no TelephonyManager the result is
		// false.
		return tm != null && tm.getCallState() != TelephonyManager.CALL_STATE_IDLE;
	}

	/**
	 * Hands the APK to the system installer; from Android 7 the file goes through the app's
	 * FileProvider (authority: package name + ".fileprovider").
	 */
	public static void installApk(Context context, String filePath) {
		File file = new File(filePath);
		Uri uri = Uri.fromFile(file);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		if (Build.VERSION.SDK_INT >= 24) {
			uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		}
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		// NEW_TASK lets the install screen start from a context that is not an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static void openNetworkSetting() {
		Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Started from the application context held by RuntimeData, which is why NEW_TASK is set
		// above.
		RuntimeData.getInstance().getContext().startActivity(intent);
	}

	public static boolean isLoggedIn(Context context) {
		// Logged in unless the logout flag is stored as true; a missing flag means logged in.
		return !getStatePrefs(context).getBoolean("logout", false);
	}

	public static void setLogoutState(Context context, boolean logout) {
		// commit writes synchronously, so the flag is on disk before the call returns, unlike
		// PreferenceUtil's apply.
		getStatePrefs(context).edit().putBoolean("logout", logout).commit();
	}

	public static void setSessionCleared(Context context, boolean cleared) {
		getStatePrefs(context).edit().putBoolean("session_cleared", cleared).commit();
	}

	private static SharedPreferences getStatePrefs(Context context) {
		// A separate file from PreferenceUtil's default preferences, so these flags never share
		// keys with it.
		return context.getSharedPreferences(STATE_PREFS, Context.MODE_PRIVATE);
	}

	/**
	 * 模板包的 dist/app.json，读不到或不是 JSON 时为 null
	 */
	public static JSONObject getAppJson() {
		// The result is cached only after a successful parse. A missing file returns null without
		// reading anything.
		if (appJson == null) {
			File file = new File(PathUtils.getAppDir() + "/dist/app.json");
			if (file.exists()) {
				try {
					FileInputStream in = new FileInputStream(file);
					byte[] data = new byte[(int) file.length()];
					int read = 0;
					// Loops because a single read may return fewer bytes than asked.
					while (read < data.length) {
						int n = in.read(data, read, data.length - read);
						// Stops early if the stream ends before the expected length; only the
						// bytes actually read are parsed.
						if (n < 0) {
							break;
						}
						read += n;
					}
					in.close();
					appJson = new JSONObject(new String(data, 0, read, "UTF-8"));
				} catch (Exception e) {
					// Any read or JSON error leaves the cache empty, so the next call tries again.
					appJson = null;
				}
			}
		}
		return appJson;
	}

	public static String formatDate(Date date, String format) {
		if (date == null) {
			return "";
		}
		// A new formatter on each call, because SimpleDateFormat is not thread-safe; the pattern
		// uses the default locale.
		return new SimpleDateFormat(format).format(date);
	}

	/**
	 * 剩余时间：不足一分钟为“秒”，否则为“分”加“秒”，如 75 秒为 1分15秒
	 */
	public static String formatTime(int seconds, String secondUnit, String minuteUnit) {
		if (seconds < 0) {
			// Negative values are clamped, so -5 gives "0" plus secondUnit.
			seconds = 0;
		}
		if (seconds < 60) {
			return seconds + secondUnit;
		}
		// For example, 75 gives 1 minute and 15 seconds, and 3600 gives 60 minutes and 0 seconds,
		// since there is no hours unit.
		return seconds / 60 + minuteUnit + seconds % 60 + secondUnit;
	}

	/**
	 * 下载速度，speed 为每秒字节数，如 1536 为 1.5KB/s
	 */
	public static String formatSpeed(long speed) {
		if (speed < 1024) {
			// For example, 512 gives "512B/s".
			return speed + "B/s";
		} else if (speed < 1024 * 1024) {
			// %.1f rounds, so 1048575 bytes gives "1024.0KB/s" rather than switching to MB. The
			// decimal separator follows the default locale.
			return String.format("%.1fKB/s", speed / 1024f);
		}
		// For example, 3145728 gives "3.0MB/s".
		return String.format("%.1fMB/s", speed / (1024f * 1024f));
	}
}
