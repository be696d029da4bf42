/*
 * Reads and writes strings in the private zenbevio_pay preferences file; a missing key gives null.
 */
package com.zenbevio.storage;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsUtil
{
	private static SharedPreferences prefs(Context context)
	{
		return context.getSharedPreferences("zenbevio_pay", Context.MODE_PRIVATE);
	}

	public static String get(Context context, String key)
	{
		return prefs(context).getString(key, null);
	}

	public static void put(Context context, String key, String value)
	{
		// commit writes synchronously, so a get right after put sees the value.
		prefs(context).edit().putString(key, value).commit();
	}
}
