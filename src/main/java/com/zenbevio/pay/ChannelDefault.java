/*
 * Uses PayChannel as it is: SMS billing with no extra setup.
 */
package com.zenbevio.pay;

public class ChannelDefault extends PayChannel
{
}
