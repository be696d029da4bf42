// Stand-in for China Telecom's Egame SDK: the listener of a payment.
package cn.egame.terminal.paysdk;

import java.util.Map;

public interface EgamePayListener {
	void paySuccess(Map params);

	void payFailed(Map params, int code);

	void payCancel(Map params);
}
