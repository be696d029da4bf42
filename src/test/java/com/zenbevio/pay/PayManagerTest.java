/*
 * Robolectric tests of PayManager's carrier routing. Each test sets the SIM operator before
 * building the activity, then pays through doBilling_qt or PayManager.pay. The tests check the
 * Unity messages, the sent SMS, stored counters and server reports.
 */
package com.zenbevio.pay;

import static com.wxcy.doulongone.UnityPlayerActivityTest.unityMessages;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import cn.egame.terminal.paysdk.EgamePay;

import com.sun.net.httpserver.HttpServer;
import com.wxcy.doulongone.UnityPlayerActivity;
import com.zenbevio.storage.PrefsUtil;
import com.zenbevio.util.PayCallBack;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;

@RunWith(RobolectricTestRunner.class)
public class PayManagerTest {

	private UnityPlayerActivity start(String simOperator) {
		// The operator is set before the activity is built, so startup sees this carrier.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class))
				.setSimOperator(simOperator);
		return Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
	}

	@After
	public void reset() {
		// EgamePay.paid is static, so it is reset for the next test.
		EgamePay.paid = false;
	}

	@Test
	public void telecomPaysThroughEgame() {
		UnityPlayerActivity activity = start("46003");
		// Preference "2" holds a count, and the three calls below raise it by one in all. The key
		// may be absent in a fresh store.
		String before = PrefsUtil.get(activity, "2");
		EgamePay.paid = true;
		activity.sdk.doBilling_qt(1, "onBuy", 0);
		activity.sdk.doBilling_qt(1, "onBuy", 0); // while a pay is open: no answer
		// Idling runs the first call's posted answer, which is paid. The second call was turned
		// away while that pay was open.
		shadowOf(Looper.getMainLooper()).idle();
		// The third call comes after the first has answered, so it runs and gets the unpaid
		// default, ending in failCallBack.
		EgamePay.paid = false;
		activity.sdk.doBilling_qt(1, "onBuy", 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of("Main.onBuy(1)", "Main.failCallBack(1)"), unityMessages());
		// An absent key counts as 0, so the expected value is then 1.
		assertEquals(before == null ? 1 : Integer.parseInt(before) + 1, Integer.parseInt(PrefsUtil.get(activity, "2")));
	}

	@Test
	public void mobileSendsSmsToGd() {
		UnityPlayerActivity activity = start("46000");
		// Operator 46000 gives type 0, which the test properties route to an SMS channel. The
		// expected number and text come from those properties.
		activity.sdk.doBilling_qt(0, "onBuy", 0);
		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("10658008", sms.getDestinationAddress());
		assertEquals("GD0011|l0|0|500|00000", sms.getText());
		// Sending the SMS counts as success toward Unity.
		assertEquals(List.of("Main.onBuy(0)"), unityMessages());
	}

	@Test
	public void noSimFailsOnce() {
		// An empty operator gives type -1 and so no channel, and Unity gets exactly one
		// failCallBack.
		start("").sdk.doBilling_qt(0, "onBuy", 0);
		assertEquals(List.of("Main.failCallBack(0)"), unityMessages());
	}

	@Test
	public void unknownPayPointFails() {
		final List<String> fails = new ArrayList<String>();
		// No pay point exists for pay id 99, so only onFail may run; the other callbacks fail the
		// test if they are called.
		PayManager.pay(start("46001"), "99", "", new PayCallBack() {
			public void onSuccess(String msg) {
				fail(msg);
			}

			public void onFail(String msg) {
				fails.add(msg);
			}

			public void onCancel(String msg) {
				fail(msg);
			}
		}, false);
		assertEquals(1, fails.size());
		assertTrue(fails.get(0).startsWith("计费点不存在"));
	}

	@Test
	public void reportsReachPayServerWhileUnderQuota() throws Exception {
		final LinkedBlockingQueue<String> requests = new LinkedBlockingQueue<String>();
		// The server listens where the test properties' "server" URL must point, or no request
		// arrives.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 18080), 0);
		server.createContext("/", exchange -> {
			requests.add(exchange.getRequestURI().toString());
			// Length -1 sends no body. The 200 keeps PayNetwork from logging an error.
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
		try {
			UnityPlayerActivity activity = start("46000");
			// Key "1" holds a count. With 2 stored, a pay sends a feecode report (limit 3, payId
			// 1) before the pay report. With 3 stored, only the pay report follows.
			PrefsUtil.put(activity, "1", "2");
			activity.sdk.doBilling_qt(0, "onBuy", 0);
			// Reports go out on PayNetwork's background thread, so poll waits up to ten seconds. A
			// timeout returns null and fails with a NullPointerException.
			assertTrue(requests.poll(10, TimeUnit.SECONDS).startsWith("/feecode?limit=3&payId=1&id="));
			assertEquals("/pay?index=0", requests.poll(10, TimeUnit.SECONDS));
			PrefsUtil.put(activity, "1", "3");
			activity.sdk.doBilling_qt(0, "onBuy", 0);
			// If a feecode report had gone out, this poll would get it first and the check would
			// fail, so the order proves the quota held.
			assertEquals("/pay?index=0", requests.poll(10, TimeUnit.SECONDS));
		} finally {
			server.stop(0);
		}
	}
}
