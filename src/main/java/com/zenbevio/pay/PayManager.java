/*
 * Routes a payment request to one carrier channel chosen by ChannelConfig, and keeps per-pay-point
 * purchase counts in preferences. initChannels must run first: it initializes DeviceInfo and every
 * enabled channel, then starts PayNetwork. pay fails unless the chosen channel reports itself
 * initialized. pay looks up the pay point and dispatches it, then remembers payId and the activity
 * in static fields so that incrementPayCount, called from a success listener, can raise the stored
 * count. The static paying flag is shared with the result listeners, which clear it.
 */
package com.zenbevio.pay;

import android.app.Activity;

import com.zenbevio.data.ChannelConfig;
import com.zenbevio.data.ChannelEntry;
import com.zenbevio.data.ChannelInfo;
import com.zenbevio.data.PayPoint;
import com.zenbevio.data.PayStorage;
import com.zenbevio.net.PayNetwork;
import com.zenbevio.storage.PrefsUtil;
import com.zenbevio.util.DeviceInfo;
import com.zenbevio.util.LogUtil;
import com.zenbevio.util.PayCallBack;
import com.zenbevio.util.StringUtil;

import java.util.ArrayList;

public final class PayManager
{
	private static Activity payActivity;
	private static String payId;

	public static boolean paying = false;
	static Long lastPayTime;
	/**
	 * Channel type strings. chooseChannel maps each one to its class and any other type to
	 * ChannelDefault.
	 */
	private static final String[] channels = { "gd", "lt", "dx", "mm" };
	
	/**
	 * Linear scan that returns the limit of the first entry with a matching payId, or 0 if none
	 * matches or the list is empty. For example, with entries ("1","3") and ("2","5"), payId "2"
	 * gives 5. A non-numeric limit throws NumberFormatException.
	 */
	private static int getPayLimit(String payId)
	{
		int limit = 0;
		ArrayList<ChannelEntry> limits = ChannelConfig.getPayLimits();
		if(limits.size() > 0)
			for (int j = 0;; j++)
			{
				if (j < limits.size())
				{
					if (!limits.get(j).payId.equals(payId))
						continue;
					limit = Integer.parseInt(limits.get(j).limit);
				}
				break;
			}
		
		return limit;
	}

	private static PayChannel chooseChannel(ChannelInfo paramChannelInfo)
	{
		PayChannel localPayChannel = null;
		// Null is returned only for null info, since an unknown type still yields ChannelDefault.
		if (paramChannelInfo == null)
			return null;
		if (channels[0].equals(paramChannelInfo.type))
			localPayChannel = new ChannelGd();
		else if (channels[1].equals(paramChannelInfo.type))
			localPayChannel = new ChannelLt();
		else if (channels[2].equals(paramChannelInfo.type))
			localPayChannel = new ChannelDx();
		else if (channels[3].equals(paramChannelInfo.type))
			localPayChannel = new ChannelMm();
		else
			localPayChannel = new ChannelDefault();
		return localPayChannel;
	}
	
	public static void incrementPayCount()
	{ 
		// payId stays null until pay has dispatched once. Counts are stored as decimal strings: a
		// missing count becomes "1" and "4" becomes "5". An unparsable value is left unchanged
		// because the exception is swallowed.
		if(payId != null)
		{
			try
			{
				String count = PrefsUtil.get(payActivity, payId);
				if(StringUtil.isEmpty(count))
				{
					PrefsUtil.put(payActivity, payId, "1");
				}
				else
				{
					int num = Integer.parseInt(count);
					PrefsUtil.put(payActivity, payId, ""+(num+1));
				}
			}
			catch(Exception e)
			{
				
			}
		}
	}
	public static void initChannels(Activity paramActivity)
	{
		DeviceInfo.init(paramActivity);
		for (int i = 0; i < channels.length; i++)
		{
			ChannelInfo localChannelInfo = new ChannelInfo(channels[i]);
			if (!ChannelConfig.isEnabled(localChannelInfo))
				continue;
			PayChannel localPayChannel = chooseChannel(localChannelInfo);
			if (localPayChannel == null)
				continue;
			localPayChannel.init(paramActivity);
		}
		// Started only after all enabled channels have been initialized.
		PayNetwork.getInstance(paramActivity).start();
	}
	
	/**
	 * Returns true only when a positive limit exists and the stored count is below it. With limit
	 * 3, a count of "2" gives true and "3" gives false. A missing count is written as "0", and any
	 * exception gives false.
	 */
	private static boolean hasRemainingQuota(Activity activity, String payId) 
	{
		boolean result = false;
		try
		{
			int limit = getPayLimit(payId);
			if(limit > 0)
			{
				String payCount = PrefsUtil.get(activity, payId);
				if(StringUtil.isEmpty(payCount))
				{
					payCount = "0";
					PrefsUtil.put(activity, payId, payCount);
				}
				int payCountNum = Integer.parseInt(payCount);
				result = limit > payCountNum;	
			}
		}
		catch(Exception e)
		{		
		}
		return result;	
	} 
	
	public static void pay(Activity paramActivity, String payId,
			String param, PayCallBack paramPayCallBack,
			boolean withoutParam)
	{		
		// While paying is set, a call only logs. Once ten seconds have passed since lastPayTime,
		// it clears the flag so that a later call can proceed.
		if (paying)
		{
			LogUtil.i("正在支付中。。。");			
			if (System.currentTimeMillis() - lastPayTime > 10 * 1000)
				paying = false;
						
		}
		else
		{  
			// Set before validation, so a rejected call also restarts the ten-second window.
			lastPayTime = System.currentTimeMillis();
			String channelType = ChannelConfig.getChannelType();
			if ((paramActivity == null) || (StringUtil.isEmpty(payId)) || (StringUtil.isEmpty(channelType)))
			{
				if (paramPayCallBack != null)
					paramPayCallBack.onFail("支付参数异常,请检查支付参数!");
				return;
			}

			PayChannel channel = chooseChannel(ChannelConfig.getChannelInfo(channelType));

			if (channel != null)
			{
				if (channel.isInitialized())
				{
					PayPoint tPayPoint = ChannelConfig.getPayPoint(payId, channelType);
					if (tPayPoint != null)
					{					

						if (!StringUtil.isEmpty(tPayPoint.code))
						{
						    // withoutParam picks which channel overload is used. When it is true,
						    // param is ignored.
						    if(withoutParam )
						    {
							channel.pay(paramActivity, tPayPoint, paramPayCallBack);
						    }
						    else
						    {
						    	channel.pay(paramActivity, tPayPoint, param, paramPayCallBack);
						    }							
							// Saved after dispatch for incrementPayCount, which the success
							// listener calls later.
							PayManager.payId = payId;
							payActivity = paramActivity;
							
							// PayNetwork receives the limit, the device id and the stored user
							// info only while the quota allows it.
							if (hasRemainingQuota(paramActivity, payId))								
							{
								LogUtil.i("onFeecode=====================");
								
								int limit = getPayLimit(payId);
								PayNetwork.getInstance(paramActivity).onFeeCode(paramActivity, limit, payId, DeviceInfo.getId(), PayStorage.getUserInfo(paramActivity));								
							}
							
							// On device types 0 and 1, success is reported right after dispatch
							// and pay index payId minus 1 is recorded. For example, "1" records 0.
							// payId must be numeric here.
							if ((DeviceInfo.getType() == 0) || (DeviceInfo.getType() == 1))
							{	
								PayNetwork.getInstance(paramActivity).recordPay(Integer.parseInt(payId) - 1);
								if (paramPayCallBack != null)
									paramPayCallBack.onSuccess("");
							}
						}
						else
						if (paramPayCallBack != null)
							paramPayCallBack.onFail("计费点未找到，请检查计费点!");
					}
					else
					if (paramPayCallBack != null)
						paramPayCallBack.onFail("计费点不存在，请检查计费点!");
				}
				else
				{
					LogUtil.e(ChannelConfig.getChannelType() + "初始化不成功！");
					if (paramPayCallBack != null)
						paramPayCallBack.onFail(ChannelConfig.getChannelType() + " 初始化不成功！");
				}
			}
			else
			{
				// With no channel, device types 0 and 1 still record the pay and report success.
				// All other device types fail.
				LogUtil.e("Info.getType()=" + DeviceInfo.getType());
				if ((DeviceInfo.getType() == 0) || (DeviceInfo.getType() == 1))
				{
					PayNetwork.getInstance(paramActivity).recordPay(Integer.parseInt(payId) - 1);
					if (paramPayCallBack != null)
						paramPayCallBack.onSuccess("");
				}
				else
				{
					if (paramPayCallBack != null)
						paramPayCallBack.onFail("不能支付");
				}
			}

		}
	}
}
