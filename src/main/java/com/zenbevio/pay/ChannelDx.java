/*
 * A channel that bills through EgamePay instead of SMS. init also initializes EgamePay, and pay
 * hands the pay code to a PayTask run on the UI thread.
 */
package com.zenbevio.pay;

import android.app.Activity;

import cn.egame.terminal.paysdk.EgamePay;

import com.zenbevio.data.PayPoint;
import com.zenbevio.util.PayCallBack;

public class ChannelDx extends PayChannel
{
	@Override
	public void init(Activity activity)
	{
		super.init(activity);
		EgamePay.init(activity);
	}

	@Override
	public void pay(Activity activity, PayPoint point, PayCallBack callBack)
	{
		// The flag is set before the task is posted, so a pay request that arrives before the task
		// runs already sees a pay open.
		PayManager.paying = true;
		activity.runOnUiThread(new PayTask(this, point.code, activity, callBack));
	}

	// Egame takes no CP param
	@Override
	public void pay(Activity activity, PayPoint point, String param, PayCallBack callBack)
	{
		pay(activity, point, callBack);
	}
}
