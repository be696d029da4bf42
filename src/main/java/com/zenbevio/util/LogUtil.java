/*
 * Writes info and error lines under the single tag "zenbevio".
 */
package com.zenbevio.util;

import android.util.Log;

public final class LogUtil
{
	private static final String TAG = "zenbevio";

	public static void i(String msg)
	{
		Log.i(TAG, msg);
	}

	public static void e(String msg)
	{
		Log.e(TAG, msg);
	}
}
