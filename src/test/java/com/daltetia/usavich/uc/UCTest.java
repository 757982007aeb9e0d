/*
 * Checks what InitSDK, Pay, QuitGame, GameExit and _GameExit lead to, with the game or pay SDK
 * either shadowed or left as is; results for Unity arrive as UCStore.NotifyCallback messages.
 */
package com.daltetia.usavich.uc;

import cn.uc.gamesdk.sa.iface.open.UCCallbackListener;
import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;

import com.daltetia.usavich.BridgeTestBase;
import com.daltetia.usavich.UsavichActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class UCTest extends BridgeTestBase {
	private static final String SENT = "UCStore.NotifyCallback {\"method\":";

	/** A response that records the message that the app sets on it. */
	private static Response response(int type) {
		// Records each message the app sets in calls, so the test can see which response types get
		// one.
		return new Response(type) {
			@Override
			public void setMessage(String message) {
				calls.add("message " + message);
			}
		};
	}

	private static String paid(String result) {
		return SENT + "\"OnLaunchGoodsPay\",\"args\":\"{\\\"result\\\":\\\"" + result + "\\\",\\\"msg\\\":null}\"}";
	}

	@Test
	@Config(shadows = Game.class)
	@SuppressWarnings("unchecked")
	public void initSdkRegistersBothCallbacksThenInits() {
		start();
		UC.GetInstance().InitSDK();
		// Both callback types, 0 and 1, are registered before init runs.
		assertEquals("init [0, 1]", calls.get(calls.size() - 1));
		((UCCallbackListener<String>) ucCallbacks.get(0)).callback(0, "");
		SDKCallbackListener payCallback = (SDKCallbackListener) ucCallbacks.get(1);
		// Of the three answers, only the type-101 response gets a message, "00"; the type-100
		// response and the error add nothing after init.
		payCallback.onSuccessful(0, response(100));
		payCallback.onSuccessful(0, response(101));
		payCallback.onErrorResponse(null);
		assertEquals(Arrays.asList("init [0, 1]", "message 00"), calls.subList(calls.size() - 2, calls.size()));
	}

	@Test
	public void payFailsWithTheUnpaidSdk() {
		start();
		UC.GetInstance().Pay("Usavich", "6.00", "Coins");
		assertEquals(Collections.singletonList(paid("Failed")), unityMessages());
	}

	@Test
	@Config(shadows = Pay.class)
	public void paySendsOnlySuccessAndCancelOfTheOrderType() {
		start();
		// Each row is {status, response type}. Every type-101 response gets message 00 and the
		// type-100 one gets none, and of the four payments only two reach Unity, PaySuccess before
		// PayCancel.
		int[][] answers = {{1, 101}, {4, 101}, {2, 101}, {1, 100}};
		for (int[] answer : answers) {
			code = answer[0];
			response = response(answer[1]);
			UC.GetInstance().Pay("Usavich", "6.00", "Coins");
		}
		String pay = "pay Usavich 6.00 Coins";
		// The whole list is compared, since with only Pay shadowed, startup records nothing.
		assertEquals(Arrays.asList(pay, "message 00", pay, "message 00", pay, "message 00", pay), calls);
		assertEquals(Arrays.asList(paid("PaySuccess"), paid("PayCancel")), unityMessages());
	}

	@Test
	public void quitGameFinishesTheActivity() {
		UsavichActivity activity = start();
		UC.GetInstance().QuitGame();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void bothExitsSendTrueWhenConfirmed() {
		start();
		UC.GetInstance().GameExit();
		UC.GetInstance()._GameExit();
		assertEquals(Collections.nCopies(2, SENT + "\"OnExit\",\"args\":\"true\"}"), unityMessages());
	}

	@Test
	@Config(shadows = Game.class)
	public void bothExitsSendFalseForAnotherStatus() {
		start();
		// Game.exit passes status 3 to the listener, and both exits then report false.
		code = 3;
		UC.GetInstance().GameExit();
		UC.GetInstance()._GameExit();
		assertEquals(Collections.nCopies(2, SENT + "\"OnExit\",\"args\":\"false\"}"), unityMessages());
	}
}
