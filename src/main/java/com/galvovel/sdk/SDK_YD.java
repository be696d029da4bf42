/*
 * Starts a purchase for a numbered item and reports the outcome to Unity through the base class
 * callbacks. Both billing methods store the index and callback name in fields, build the same
 * 16-character cpparam from the app id, the key in UnityPlayerActivity.fkid and the price table,
 * and then hand it to a payment library. doBilling_yd tries SDkManager first and falls back to
 * GameInterface only when that returns null. doBilling_qt goes straight to PayManager. The
 * callbacks read payIndex and callBack when the result arrives, not when the purchase started.
 */
package com.galvovel.sdk;

import android.app.Activity;
import android.util.Log;

import cn.cmgame.billing.api.GameInterface;

import com.wxcy.doulongone.UnityPlayerActivity;
import com.zenbevio.pay.PayManager;
import com.zenbevio.util.PayCallBack;

import java.util.HashMap;
import java.util.Map;

import net.qy.sdk.SDkManager;

public class SDK_YD extends SDK_Base {

	/**
	 * Last requested index and Unity method name. The asynchronous result callbacks read both of
	 * these fields.
	 */
	private int payIndex;
	private String callBack;
	private static String[] payName = { "5000金币", "10000金币送1000金币",
			"20000金币送3000金币", "30000金币送6000金币", "500钻石", "1000钻石送100钻石",
			"2000钻石送300钻石", "3000钻石送600钻石", "加比纳套装", "吉亚多套装", "道具礼包",
			"新手礼包", "一键满级", "吉亚多皮肤", "全部领取", "一键满级" };
	// 移动计费代码
	private String payCode[] = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10",
			"11", "12", "13", "14", "15","13","17","18" };
	/**
	 * Billing codes that doBilling_yd passes to the SDKs, looked up with the same index as
	 * Pay_PRICE.
	 */
	private String bindex[] = { "001", "002", "003", "004", "005", "006", "007",
			"008", "009", "010", "011", "012", "013", "014", "015","016","017","018" };

	/**
	 * Price per index, read before any SDK call. Only indices 0 to 15 exist here, so a larger
	 * index throws ArrayIndexOutOfBoundsException before anything is billed.
	 */
	public static final String[] Pay_PRICE = { "500", "1000", "2000", "2900",
			"500", "1000", "2000", "2900", "2000", "2900", "2000","10","800","2000",
			"2000","1500" };

	String gm_APPID = "l0";
	String gm_APPKEY = "0";
	String _price = "0";
	Activity activity;

	public SDK_YD(Activity c) {
		System.err.println("移动sdk初始化开始----------");
		activity = c;
		System.err.println("移动sdk初始化完成----------");
	}

	/**
	 * Gives the payId that PayManager looks up. For example, index 0 yields "1".
	 */
	private String getBillingIndex(int index) {
		return payCode[index];
	}

	// 移动支付 -------------------------------------------------------------
	public void doBilling_yd(int index, String obj, int monidexian) {
		payIndex = index;
		callBack = obj;
		
		// Re-read on every call, so a new value in UnityPlayerActivity.fkid applies to the next
		// purchase.
		gm_APPKEY=UnityPlayerActivity.fkid;

		_price = Pay_PRICE[payIndex];

		String cpparam = "1|" + gm_APPID + "|" + gm_APPKEY + "|" + _price + "|";

		int _len = cpparam.length();

		// Pads with '0' up to 16 characters, and the bound is computed once from the unpadded
		// length. If fkid were "7" and the price "500", "1|l0|7|500|" has 11 characters, so five
		// zeros are appended. At 16 or more characters nothing is added.
		for (int i = 0; i < 16 - _len; i++) {
			cpparam = cpparam + "0";
		}
		Log.i("JiDiPay", "+++++++++++++++++++++++++"+ cpparam);

		Map<String, Object> payMap = new HashMap<String, Object>();
		payMap.put("tradeActivity", activity);
		payMap.put("billingIndex", bindex[index]);
		payMap.put("cpparam", cpparam);
		payMap.put("propsType", "2");
		payMap.put("pipleId", "YOUR_PIPLE_ID");
		payMap.put("isUseableProgress", true);
		boolean isCustomPay = false;

		// If SDkManager is not loaded, isCustomPay stays false, so nothing is billed and nothing
		// is reported to Unity.
		if (SDkManager.getInstance().isSDKLoaded()) {
			Map<String, String> result = SDkManager.getInstance()
					.payBlackWhite(payMap);
			// A null result is the only case that falls through to GameInterface.
			if (result == null) {
				isCustomPay = true;
			} else {
				// Status "0" reports success. Any other status reports failure directly, with no
				// fallback.
				if ("0".equals(result.get("status"))) {
					success(new StringBuilder().append(payIndex).toString(),
							callBack);
				} else {
					isCustomPay = false;
					fail(new StringBuilder().append(payIndex).toString());

				}
			}
		}

		if (isCustomPay) {

			GameInterface.doBilling(activity, true, true, bindex[index],
					cpparam, new GameInterface.IPayCallback() {

						@Override
						public void onResult(int resultCode, String billingIndex,
								Object obj) {
							String result = null;
							
							// Result code 1 means success and 2 means failure; any other code is
							// treated as a cancel. The result text is only kept locally.
							switch (resultCode) {
							case 1:
								result = "购买道具：[" + billingIndex + "] 成功！";
								success(
										new StringBuilder().append(payIndex)
												.toString(), callBack);
								break;
							case 2:
								result = "购买道具：[" + billingIndex + "] 失败！";
								fail(new StringBuilder().append(payIndex)
										.toString());
								break;
							default:
								result = "购买道具：[" + billingIndex + "] 取消！";
								cancel(new StringBuilder().append(payIndex)
										.toString());
								break;
							}
						}
					});
		}
	}

	// 移动支付---------------------------------------------
	// 千图支付-------------------------------------------------------------
	public void doBilling_qt(int index, String obj, int monidexian) {
		payIndex = index;
		callBack = obj;
		gm_APPKEY=UnityPlayerActivity.fkid;
		_price = Pay_PRICE[payIndex];

		String cpparam = "1|" + gm_APPID + "|" + gm_APPKEY + "|" + _price + "|";

		int _len = cpparam.length();

		for (int i = 0; i < 16 - _len; i++) {
			cpparam = cpparam + "0";
		}
		Log.i("JiDiPay", "+++++++++++++++++++++++++"+ cpparam);
		// Passing false makes PayManager forward cpparam to the channel's pay overload.
		PayManager.pay(activity, getBillingIndex(payIndex), cpparam, new PayCallBack() {
			

			@Override
			public void onSuccess(String arg0) {
				success(
						new StringBuilder().append(payIndex)
								.toString(), callBack);
				 
			}

			@Override
			public void onFail(String arg0) {
				fail(new StringBuilder().append(payIndex)
						.toString());
			}

			@Override
			public void onCancel(String arg0) {
				cancel(new StringBuilder().append(payIndex)
						.toString());
			}
		}, false);
	}

	// 千图支付---------------------------------------------

	@Override
	public void exit() {
		// Shows the GameInterface exit prompt. The process ends only on confirm, and cancelling
		// leaves the game running.
		GameInterface.exit(activity, new GameInterface.GameExitCallback() {

			@Override
			public void onConfirmExit() {
				System.exit(0);
			}

			@Override
			public void onCancelExit() {

			}
		});
	}

}
