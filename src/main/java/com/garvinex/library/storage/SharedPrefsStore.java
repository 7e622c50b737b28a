package com.garvinex.library.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

public class SharedPrefsStore
{
	private static SharedPrefsStore instance = null;

	private final String prefsName = "garvinex_upgrade.prefs";

	private SharedPreferences prefs = null;


	protected SharedPrefsStore(Context context)
	{
		
		int mode = 2; // CONTEXT_IGNORE_SECURITY
		int flags = 4; // MODE_MULTI_PROCESS (the world-readable/writeable modes throw from Android 7 on)
		try {
			prefs = context.createPackageContext(context.getPackageName(), mode).getSharedPreferences(prefsName, flags);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	public static SharedPrefsStore getInstance(Context context)
	{
		if (instance == null)
		{
			instance = new SharedPrefsStore(context);
		}
		return instance;
	}
	
	public static SharedPrefsStore resetInstance(Context context)
	{

			instance = new SharedPrefsStore(context);
		return instance;
	}



	public void putString(String key, String value)
	{
		SharedPreferences.Editor edit = prefs.edit();
		edit.putString(key, value);
		edit.commit();
	}
	public void putInt(String key, int value)
	{
		SharedPreferences.Editor edit = prefs.edit();
		edit.putInt(key, value);
		edit.commit();
	}

	public String getString(String key, String defaultValue)
	{
		return prefs.getString(key, defaultValue);
	}
	public int getInt(String key, int defaultValue)
	{
		return prefs.getInt(key, defaultValue);
	}

}
