/*
 * Loads the zenbevio_pay.properties classpath resource once, when the class loads, and answers
 * lookups against it. Keys starting with "channel." map a carrier type number to a channel type
 * name. A key of the form type.payId gives that channel's code for a pay point, and type.number
 * gives its SMS number. Keys starting with "limit." give a quota per pay id, and "server" gives
 * the report URL base. DeviceInfo.init must run before getChannelType; until then the type is -1.
 */
package com.zenbevio.data;

import com.zenbevio.util.DeviceInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Properties;

public final class ChannelConfig
{
	private static final Properties config = new Properties();

	static
	{
		try
		{
			InputStream in = ChannelConfig.class.getResourceAsStream("/zenbevio_pay.properties");
			config.load(in);
			in.close();
		}
		catch (IOException e)
		{
			throw new IllegalStateException("zenbevio_pay.properties", e);
		}
	}

	public static String getChannelType()
	{
		// Example: a SIM of type 0 reads key channel.0. If no such key exists, the result is null.
		return config.getProperty("channel." + DeviceInfo.getType());
	}

	public static boolean isEnabled(ChannelInfo info)
	{
		// A type counts as enabled only if some channel.* value equals it. A null type never
		// matches, because equals(null) is false.
		for (String name : config.stringPropertyNames())
			if (name.startsWith("channel.") && config.getProperty(name).equals(info.type))
				return true;
		return false;
	}

	public static ChannelInfo getChannelInfo(String type)
	{
		ChannelInfo info = new ChannelInfo(type);
		return isEnabled(info) ? info : null;
	}

	public static PayPoint getPayPoint(String payId, String type)
	{
		// Example: payId 1 with type X reads key X.1. A pay id with no key for that channel gives
		// null, and the number is then never read.
		String code = config.getProperty(type + "." + payId);
		if (code == null)
			return null;
		PayPoint point = new PayPoint();
		point.code = code;
		point.number = config.getProperty(type + ".number");
		return point;
	}

	public static ArrayList<ChannelEntry> getPayLimits()
	{
		ArrayList<ChannelEntry> limits = new ArrayList<ChannelEntry>();
		for (String name : config.stringPropertyNames())
			if (name.startsWith("limit."))
			{
				ChannelEntry entry = new ChannelEntry();
				// Key limit.5 gives payId 5. The quota is kept as raw text, and the list order
				// follows the property set, which is not fixed.
				entry.payId = name.substring("limit.".length());
				entry.limit = config.getProperty(name);
				limits.add(entry);
			}
		return limits;
	}

	public static String getServer()
	{
		// PayNetwork appends the path straight after this value, so the value needs its own
		// trailing slash.
		return config.getProperty("server");
	}
}
