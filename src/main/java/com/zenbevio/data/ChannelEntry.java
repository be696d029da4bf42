/*
 * Holds one limit.* property: the pay id taken from the key and its raw quota text.
 */
package com.zenbevio.data;

public final class ChannelEntry
{
	public String payId;
	public String limit;
}
