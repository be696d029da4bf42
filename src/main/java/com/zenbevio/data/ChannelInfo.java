/*
 * Holds a channel type name, which ChannelConfig.isEnabled checks against the channel.* values.
 */
package com.zenbevio.data;

public final class ChannelInfo
{
	public final String type;

	public ChannelInfo(String type)
	{
		this.type = type;
	}
}
