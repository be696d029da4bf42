/*
 * Uses PayChannel as it is: the pay code goes out by SMS.
 */
package com.zenbevio.pay;

public class ChannelGd extends PayChannel
{
}
