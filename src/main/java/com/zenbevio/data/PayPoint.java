/*
 * Holds a pay point's billing code and the SMS number that code goes to, both read from
 * properties.
 */
package com.zenbevio.data;

public final class PayPoint
{
	public String code;
	public String number;
}
