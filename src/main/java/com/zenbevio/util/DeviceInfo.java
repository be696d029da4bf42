/*
 * Caches the device's ANDROID_ID and a carrier type worked out from the SIM operator code. init
 * must run first: before it, getId gives null and getType gives -1.
 */
package com.zenbevio.util;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.Arrays;

public final class DeviceInfo
{
	private static String id;
	private static int type = -1;

	public static void init(Context context)
	{
		id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		// getSimOperator gives the MCC+MNC string, which is empty without a SIM.
		String op = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
		// Each list holds one carrier's operator codes. Any other code, including the empty one,
		// gives -1, and a later init call replaces earlier values.
		if (Arrays.asList("46000", "46002", "46004", "46007", "46008").contains(op))
			type = 0;
		else if (Arrays.asList("46001", "46006", "46009").contains(op))
			type = 1;
		else if (Arrays.asList("46003", "46005", "46011").contains(op))
			type = 2;
		else
			type = -1;
	}

	public static String getId()
	{
		return id;
	}

	/** 0 China Mobile, 1 China Unicom, 2 China Telecom, -1 none */
	public static int getType()
	{
		return type;
	}
}
