/*
 * Wraps SharedPreferences with one shared instance over a fixed file name, plus separate instances
 * over caller-named files. Every put commits before returning.
 */
package com.garvinex.suite.utils.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class SharedPrefs {

	/**
	 * Created on the first getInstance call with that call's context, then reused; contexts passed
	 * to later calls are ignored.
	 */
	private static SharedPrefs instance = null;
	private SharedPreferences prefs = null;
	private final String prefsName = "brixd.prefs";
	
	protected SharedPrefs(Context context) {
		// The shared file is opened in multi-process mode, while files from open use private mode.
		this.prefs = context.getSharedPreferences(prefsName, Context.MODE_MULTI_PROCESS);
	}
	
	protected SharedPrefs(Context context, String prefsName) {
		this.prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
	}

	public static SharedPrefs getInstance(Context context) {
		if(instance == null)
			instance = new SharedPrefs(context);
		return instance;
	}
	
	public static SharedPrefs open(Context context, String prefsName) {
		// Returns a new wrapper on every call; nothing is cached.
		return new SharedPrefs(context, prefsName);
	}

	public void putBoolean(String key, boolean value) {
		Editor editor = prefs.edit();
		editor.putBoolean(key, value);
		// commit writes synchronously, and its success result is discarded.
		editor.commit();
	}

	public void putString(String key, String value) {
		Editor editor = prefs.edit();
		editor.putString(key, value);
		editor.commit();
	}
	
	public void putInt(String key, int value) {
		Editor editor = prefs.edit();
		editor.putInt(key, value);
		editor.commit();
	}
	
	public void putLong(String key, long value) {
		Editor editor = prefs.edit();
		editor.putLong(key, value);
		editor.commit();
	}
	
	public boolean getBoolean(String key, Boolean defaultValue) {
		// The boxed default is unboxed, so a null default throws NullPointerException.
		return prefs.getBoolean(key, defaultValue);
	}
	
	public String getString(String key, String defaultValue) {
		return prefs.getString(key, defaultValue);
	}
	
	public int getInt(String key, int defaultValue) {
		return prefs.getInt(key, defaultValue);
	}
	
	public long getLong(String key, long defaultValue) {
		return prefs.getLong(key, defaultValue);
	}
	
	public boolean contains(String key) {
		return prefs.contains(key);
	}
}
