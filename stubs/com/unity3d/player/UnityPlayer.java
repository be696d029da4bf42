// Stand-in for Unity's player (the engine is not rebuilt): an empty view, and the messages Unity would get are logged.
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {

	public UnityPlayer(Context context) {
		super(context);
	}

	/**
	 * Unity delivers this call to the given method of the GameObject named obj; this stub only
	 * logs it.
	 */
	public static void UnitySendMessage(String obj, String method, String arg) {
		Log.i("Unity", obj + "." + method + "(" + arg + ")");
	}
}
