/*
 * Returns a per-install user id: a random UUID made on the first call and stored in preferences,
 * so later calls and restarts get the same value.
 */
package com.zenbevio.data;

import android.app.Activity;

import com.zenbevio.storage.PrefsUtil;

import java.util.UUID;

public final class PayStorage
{
	private static final String KEY = "userInfo";

	public static String getUserInfo(Activity activity)
	{
		String user = PrefsUtil.get(activity, KEY);
		if (user == null)
		{
			user = UUID.randomUUID().toString();
			PrefsUtil.put(activity, KEY, user);
		}
		return user;
	}
}
