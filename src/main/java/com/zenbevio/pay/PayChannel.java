/*
 * Base of the carrier pay channels. By default a pay sends one SMS, made of the pay code followed
 * by the CP param, to the pay point's number; the callback is not called here. init marks the
 * channel's class as set up, and every instance of that class shares the mark.
 */
package com.zenbevio.pay;

import android.app.Activity;
import android.telephony.SmsManager;

import com.zenbevio.data.PayPoint;
import com.zenbevio.util.PayCallBack;

import java.util.HashSet;
import java.util.Set;

public abstract class PayChannel
{
	// PayManager makes a new channel for each pay: the mark is kept per class
	private static final Set<Class<?>> initialized = new HashSet<Class<?>>();

	public void init(Activity activity)
	{
		// The mark is keyed by the runtime class, so an override of init must call super or
		// isInitialized stays false for it.
		initialized.add(getClass());
	}

	public boolean isInitialized()
	{
		return initialized.contains(getClass());
	}

	public void pay(Activity activity, PayPoint point, PayCallBack callBack)
	{
		// No param means an empty one, so the SMS text is the bare code.
		pay(activity, point, "", callBack);
	}

	// SMS billing: the code and the param go to the pay point's number
	public void pay(Activity activity, PayPoint point, String param, PayCallBack callBack)
	{
		// Example: code C and param 7 send the text C7 to point.number. No sent or delivery
		// intents are passed, so the result is not observed.
		SmsManager.getDefault().sendTextMessage(point.number, null, point.code + param, null, null);
	}
}
