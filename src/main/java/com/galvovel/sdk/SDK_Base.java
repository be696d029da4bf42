/*
 * Forwards payment outcomes to the Unity object named by UnityPlayerActivity.objName, passing the
 * billing index as the message argument. Success calls a method chosen by the caller, while fail
 * and cancel always call fixed callback names.
 */
package com.galvovel.sdk;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;
import com.wxcy.doulongone.UnityPlayerActivity;

public class SDK_Base {

	protected Activity activity;

	/**
	 * The Unity method name comes from obj, so each purchase can pick its own success handler.
	 */
	public void success(String BillingIndex, String obj) {
		UnityPlayer.UnitySendMessage(UnityPlayerActivity.objName, obj,
				BillingIndex);
	}

	public void fail(String BillingIndex) {
		UnityPlayer.UnitySendMessage(UnityPlayerActivity.objName,
				"failCallBack", BillingIndex);
	}

	public void cancel(String BillingIndex) {
		UnityPlayer.UnitySendMessage(UnityPlayerActivity.objName,
				"cancelCallBack", BillingIndex);
	}
	
	public void exit(){
		System.exit(0);
	}

}
