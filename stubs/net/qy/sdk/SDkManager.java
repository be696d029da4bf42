// Stand-in for net.qy's SDK (a billing service, not rebuilt): by default it leaves the payment to the game's own billing.
package net.qy.sdk;

import java.util.Map;

public class SDkManager {

	private static final SDkManager instance = new SDkManager();

	/** The answer payBlackWhite gives: null by default. Only tests set another. */
	public Map<String, String> answer;

	public static SDkManager getInstance() {
		return instance;
	}

	public boolean isSDKLoaded() {
		return true;
	}

	public Map<String, String> payBlackWhite(Map<String, Object> payMap) {
		return answer;
	}
}
