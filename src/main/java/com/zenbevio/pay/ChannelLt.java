/*
 * No overrides: pays by the base class's SMS.
 */
package com.zenbevio.pay;

public class ChannelLt extends PayChannel
{
}
