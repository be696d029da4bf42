/*
 * Robolectric tests that start the game activity and drive SDK_YD. They check the Unity messages
 * it sends through the logging UnityPlayer stub, how it maps China Mobile billing results, and the
 * exit dialog.
 */
package com.wxcy.doulongone;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.ViewGroup;

import cn.cmgame.billing.api.GameInterface;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.qy.sdk.SDkManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {

	/** What Unity got, as "object.method(arg)". */
	public static List<String> unityMessages() {
		// Reads back every log line under the tag "Unity", which the stub writes for each
		// UnitySendMessage. Robolectric clears the logs between tests, so each test sees only its
		// own messages.
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity"))
			messages.add(item.msg);
		return messages;
	}

	private final UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();

	@After
	public void reset() {
		// The stub state is static and would outlive a test, so it is put back to its defaults: 2
		// (unpaid) and no black/white answer.
		GameInterface.result = 2;
		SDkManager.getInstance().answer = null;
	}

	@Test
	public void startShowsUnityAndMakesSdk() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof UnityPlayer);
		assertNotNull(activity.sdk);
	}

	@Test
	public void chinaMobilePayAnswersUnity() {
		// Result 2 ends in failCallBack, 1 calls the given method and 3 ends in cancelCallBack.
		// Each answer carries the billing index.
		activity.sdk.doBilling_yd(3, "onBuy", 0);
		GameInterface.result = 1;
		activity.sdk.doBilling_yd(4, "onBuy", 0);
		GameInterface.result = 3;
		activity.sdk.doBilling_yd(5, "onBuy", 0);
		assertEquals(List.of("Main.failCallBack(3)", "Main.onBuy(4)", "Main.cancelCallBack(5)"), unityMessages());
	}

	@Test
	public void blackWhiteListDecidesWithoutGameInterface() {
		GameInterface.result = 1;
		// Status 0 gives success and status 1 gives failure, even though GameInterface would
		// answer paid, so the list's answer wins.
		SDkManager.getInstance().answer = Collections.singletonMap("status", "0");
		activity.sdk.doBilling_yd(2, "onBuy", 0);
		SDkManager.getInstance().answer = Collections.singletonMap("status", "1");
		activity.sdk.doBilling_yd(2, "onBuy", 0);
		assertEquals(List.of("Main.onBuy(2)", "Main.failCallBack(2)"), unityMessages());
	}

	@Test
	public void exitCancelledKeepsPlaying() {
		activity.sdk.exit();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Cancel runs onCancelExit. Idling the main looper lets the dismissal run before the
		// checks.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		// Cancelling must leave the activity running.
		assertFalse(activity.isFinishing());
	}
}
