/*
 * Static checks that classify the device by its build fields, by system properties read through
 * SystemProperties, and by whether given intents resolve to activities. Several checks build on
 * others: the version-name checks require isMiui, isEmui requires isHuawei, and isHuawei requires
 * an image-attach intent to resolve. getDeviceIdentifier returns the telephony device ID, or the
 * Wi-Fi MAC address as a fallback.
 */
package com.garvinex.suite.utils.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.garvinex.suite.utils.intent.IntentUtils;
import com.garvinex.suite.utils.system.SystemProperties;

import java.io.File;
import java.util.List;
import java.util.Locale;

public class RomChecker {

	public static boolean isMiui(Context context) {
		boolean isMiui = false;
		// A manufacturer match decides at once. Otherwise each later test can only turn the result
		// to true, so a match on the permission-editor activity, the build ID, the brand or either
		// model substring is enough.
		if (!"xiaomi".equalsIgnoreCase(android.os.Build.MANUFACTURER)) {
			Intent i = new Intent("miui.intent.action.APP_PERM_EDITOR");
			i.setClassName("com.android.settings",
					"com.miui.securitycenter.permission.AppPermissionsEditor");
			if (!canHandle(context, i)) {
				isMiui = "miui".equalsIgnoreCase(android.os.Build.ID);
			} else
				isMiui = true;
			if ("xiaomi".equalsIgnoreCase(android.os.Build.BRAND))
				isMiui = true;
			if (android.os.Build.MODEL != null) {
				// The model is lower-cased with a fixed English locale so the substring tests do
				// not depend on the device locale.
				String model_lc = android.os.Build.MODEL.toLowerCase(Locale.ENGLISH);
				if (model_lc.contains("xiaomi"))
					isMiui = true;
				if (model_lc.contains("miui"))
					isMiui = true;
			}
		} else {
			isMiui = true;
		}
		return isMiui;
	}

	public static boolean isSamsungKitKat() {
		// The brand must match, plus either the first release prefix on its own or the second
		// release prefix together with the device-name prefix.
		return isSamsung()
				&& (android.os.Build.VERSION.RELEASE.startsWith("4.4.4") || (android.os.Build.VERSION.RELEASE
						.startsWith("4.4.2") && android.os.Build.DEVICE
						.startsWith("klte")));
	}

	public static boolean isSamsungLollipop() {
		return isSamsung()
				&& Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
	}

	public static boolean isSpecificSamsungBuild() {
		return isSamsung()
				&& android.os.Build.DISPLAY.contains("G3608ZMU1AOA4");
	}

	public static boolean isEmui(Context context) {
		if (isHuawei(context)) {
			// Only an exact, case-insensitive match of the property value counts; an empty or
			// missing value gives false.
			String emui = SystemProperties.get("ro.build.version.emui");
			if (!TextUtils.isEmpty(emui)
					&& emui.equalsIgnoreCase("emotionui_2.0"))
				return true;
		}
		return false;
	}

	public static boolean isHuawei(Context context) {
		try {
			// The brand must match and an image-attach intent must resolve; any exception during
			// the check yields false.
			if ("huawei".equalsIgnoreCase(android.os.Build.BRAND)) {
				if (canAttachImage(context))
					return true;
			}
		} catch (Exception e) {
		}
		return false;
	}

	private static boolean canAttachImage(Context context) {

		Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
		// The file need not exist. The check is only whether some activity handles
		// ACTION_ATTACH_DATA for a JPEG file URI.
		intent.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "test.jpg")), "image/jpeg");
		intent.putExtra("mimeType", "image/jpeg");
		
		return IntentUtils.canResolve(context, intent);	
	}
	
	public static boolean isFlymeOs4() {
		return Build.DISPLAY.startsWith("Flyme OS 4");
	}
	
	public static boolean isOnePlusLollipop() {
		// Unlike the other brand checks, this one compares case-sensitively.
		return Build.BRAND.equals("ONEPLUS") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
	}
	
	public static boolean isMiuiV6OrV7(Context context) {
		// Accepts either of two version-name property values, case-insensitively, but only after
		// isMiui passes.
		return RomChecker.isMiui(context)
				&& ("V6".equalsIgnoreCase(SystemProperties.get("ro.miui.ui.version.name")) || "V7".equalsIgnoreCase(SystemProperties.get("ro.miui.ui.version.name")));
	}
	
	public static boolean isMiuiV7(Context context) {
		return RomChecker.isMiui(context)
				&& "V7".equalsIgnoreCase(SystemProperties.get("ro.miui.ui.version.name"));
	}
		
	private static boolean canHandle(Context context, Intent i) {
		PackageManager packageManager = context.getPackageManager();
		List<ResolveInfo> resolveInfoList = packageManager
				.queryIntentActivities(i, PackageManager.GET_ACTIVITIES);
		// True when at least one activity resolves the intent.
		return resolveInfoList.size() > 0;
	}
		
	public static boolean isSamsung() {
		return ("samsung".equalsIgnoreCase(android.os.Build.BRAND) || "samsung"
				.equalsIgnoreCase(android.os.Build.MANUFACTURER));
	}
	
	public static boolean isLenovo() {
		return ("lenovo".equalsIgnoreCase(android.os.Build.BRAND) || "lenovo"
				.equalsIgnoreCase(android.os.Build.MANUFACTURER));
	}
	
	public static boolean isLg() {
		// Needs a brand or manufacturer match and a model that contains the short substring. Here
		// toLowerCase uses the default locale.
		return (("lge".equalsIgnoreCase(android.os.Build.BRAND) || "lge"
				.equalsIgnoreCase(android.os.Build.MANUFACTURER)) 
				&& android.os.Build.MODEL != null && android.os.Build.MODEL.toLowerCase().contains("lg"));
	}

	public static boolean isMeizu() {
		String brand = Build.BRAND;
		// This is a substring match, so any brand containing the name counts; a null brand gives
		// false.
		return brand == null ? false : brand.toLowerCase(
				Locale.ENGLISH).indexOf("meizu") > -1;
	}		
	
	@SuppressLint("NewApi")
	public static boolean hasNoMenuKey(Context context) {
		// Returns false below API level 14 without calling ViewConfiguration.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH
				&& !ViewConfiguration.get(context).hasPermanentMenuKey();
	}
	
	
	public static String getDeviceIdentifier(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);

		String deviceId = tm.getDeviceId();

		// Returns the telephony device ID unless it is empty or equals the fixed zero string. In
		// that case it returns the MAC address from the current Wi-Fi connection info.
		if (TextUtils.isEmpty(deviceId)
				|| "000000000000000".equals(deviceId)) {
			WifiManager wm = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			return wm.getConnectionInfo().getMacAddress();
		}

		return deviceId;
	}
}
