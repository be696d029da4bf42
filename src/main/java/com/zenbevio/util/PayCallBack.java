/*
 * A pay's outcome: success, failure or cancel, each with a message.
 */
package com.zenbevio.util;

public interface PayCallBack
{
	void onSuccess(String msg);

	void onFail(String msg);

	void onCancel(String msg);
}
