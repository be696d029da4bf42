// Stand-in for China Telecom's Egame SDK (a billing service, not rebuilt): it answers unpaid, later, on the main looper.
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class EgamePay {

	/** Whether pay answers paySuccess; false, unpaid. Only tests set it. */
	public static boolean paid = false;

	public static void init(Activity activity) {
	}

	public static void pay(Activity activity, final Map params, final EgamePayListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (paid)
					listener.paySuccess(params);
				else
					listener.payFailed(params, -1);
			}
		});
	}
}
