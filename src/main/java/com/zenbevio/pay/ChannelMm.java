/*
 * Inherits PayChannel's SMS pay and its per-class init mark.
 */
package com.zenbevio.pay;

public class ChannelMm extends PayChannel
{
}
