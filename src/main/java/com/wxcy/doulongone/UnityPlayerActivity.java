/*
 * Sets the Unity player view as the whole screen, then creates the SDK_YD object and has
 * PayManager set up its pay channels.
 */
package com.wxcy.doulongone;

import android.app.Activity;
import android.os.Bundle;

import com.galvovel.sdk.SDK_YD;
import com.unity3d.player.UnityPlayer;
import com.zenbevio.pay.PayManager;

public class UnityPlayerActivity extends Activity {

	// The Unity GameObject that gets pay results; Unity's scripts may set it
	public static String objName = "Main";
	// The app key put in cpparam; Unity's scripts may set it
	public static String fkid = "0";

	/**
	 * Public because the tests call doBilling_yd, doBilling_qt and exit on it directly.
	 */
	public SDK_YD sdk;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new UnityPlayer(this));
		sdk = new SDK_YD(this);
		PayManager.initChannels(this);
	}
}
