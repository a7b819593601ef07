/*
 * Thin wrappers over android.util.Log with a fixed tag, a timer that logs elapsed seconds between
 * calls, and a file logger that appends timestamped lines. The static IN_DEBUG flag, set through
 * setDebug, gates writeToFile.
 */
package com.dorrobex.uidatepickertool.Utils;

import android.util.Log;

import com.uzmap.pkg.uzkit.UZUtility;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogUtil {

	private static final String TAG="uz_UIDatePickerS";
	
	private static final boolean DEBUG=true;
	

	/**
	 * Shared by every caller: logTimeCamp reports the truncated seconds since the previous call
	 * (or class load) and then resets it, so 2500 ms logs as 2s.
	 */
	static long sLastTimeCamp=System.currentTimeMillis();	/* 用于统计耗时 */


	private static DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss", Locale.getDefault());
	private static boolean IN_DEBUG = true;

	public static void log(String TAG, String message) {
		// Concatenating with "" turns a null message into the text "null" before it reaches Log.
		Log.i(TAG, ""+message);
	}
	public static void logi(String message) {
		Log.i(TAG, ""+message);
	}
	public static void logd(String message) {
		Log.d(TAG, ""+message);
	}

	public static void logw(String message) {
		Log.w(TAG, ""+message);
	}

	public static void loge(String message) {
		Log.e(TAG, ""+message);
	}

	public static void logv(String message) {
		Log.v(TAG, ""+message);
	}

	public static void logTimeCamp(String message) {
		long now=System.currentTimeMillis();
		int step=(int)((now-sLastTimeCamp)/1000);
		sLastTimeCamp=now;
		Log.v(TAG, step+"s, "+message);
	}
	private static String nowTimeFormatStr() {
		return formatter.format(new Date());
	}
	public static void setDebug(boolean flag) {
		IN_DEBUG = flag;
	}

	public static final void writeToFile(String content) {
		if (!IN_DEBUG) {
			return;
		}

		logv(content);
		try {
			// Appends to info.log in a ".timer/" folder under the external storage path, creating
			// the folder first; failures are printed, not thrown.
			String infoPath=   UZUtility.getExternaStoragePath()+".timer/";
			File path=new File(infoPath, "info.log");
			if (!path.getParentFile().exists()) {
				path.getParentFile().mkdirs();
			}
			try (FileOutputStream fos=new FileOutputStream(path, true)) {
				fos.write((nowTimeFormatStr()+":"+content+"\n").getBytes());
				fos.flush();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
