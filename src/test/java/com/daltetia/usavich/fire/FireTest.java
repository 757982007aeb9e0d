/*
 * Tests the Fire bridge's online data, online check, purchase and exit against SDKManager, with
 * and without the Manager shadow. Every result reaches Unity as FireStore.NotifyCallback, whose
 * args is itself a JSON string, which is why the expected inner quotes are escaped twice.
 */
package com.daltetia.usavich.fire;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.daltetia.usavich.BridgeTestBase;
import com.daltetia.usavich.UsavichActivity;
import com.team.framework.SDKManager;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FireTest extends BridgeTestBase {
	private static final String SENT = "FireStore.NotifyCallback {\"method\":";

	private static void insertSim(UsavichActivity activity) {
		// This is set after start(), yet the next Buy sees it, so the test relies on the SIM being
		// looked up when Buy runs.
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setSubscriberId("460001234567890");
	}

	@Test
	public void onlineSendsTheSdksOnlineData() {
		start();
		Fire.GetInstance().Online();
		assertEquals(Collections.singletonList(SENT + "\"OnOnline\",\"args\":\"{\\\"operaType\\\":0,\\\"userParam\\\":\\\"\\\","
				+ "\\\"helpJson\\\":\\\"{}\\\",\\\"payInfoJsonArray\\\":\\\"[]\\\",\\\"noticesJsonArray\\\":\\\"[]\\\",\\\"activitesJsonArray\\\":\\\"[]\\\"}\"}"),
				unityMessages());
	}

	@Test
	@Config(shadows = Manager.class)
	public void onlineCheckGoesToTheSdk() {
		start();
		Fire.GetInstance().OnlineCheck();
		// The check uses contains, not equals, because startup also records the manager's
		// lifecycle hooks.
		assertTrue(calls.contains("onlinecheck"));
	}

	@Test
	@Config(shadows = Manager.class)
	public void buyWithoutSimFailsWithoutCallingTheSdk() {
		start();
		Fire.GetInstance().Buy(600, "001");
		// Without a SIM no buy reaches the SDK, and the failure carries operaType 0, a null
		// payCode, money 0 and the app's own error text.
		assertTrue(calls.stream().noneMatch(call -> call.startsWith("buy")));
		assertEquals(Collections.singletonList(SENT + "\"OnBuy\",\"args\":\"{\\\"result\\\":\\\"Failed\\\",\\\"operaType\\\":0,"
				+ "\\\"payCode\\\":null,\\\"money\\\":0,\\\"errorCode\\\":0,\\\"errorDes\\\":\\\"请插入sim卡再进行相关支付\\\",\\\"otherFlag\\\":0}\"}"),
				unityMessages());
	}

	@Test
	@Config(shadows = Manager.class)
	public void buyWithSimSendsEachSdkOutcomeOnce() {
		insertSim(start());
		for (String outcome : Arrays.asList("Success", "Failed", "Cancel")) {
			answer = outcome;
			Fire.GetInstance().Buy(600, "001");
		}
		// Only the last three entries are compared, because the earlier ones come from startup.
		assertEquals(Arrays.asList("buy 600 001", "buy 600 001", "buy 600 001"), calls.subList(calls.size() - 3, calls.size()));
		// payCode carries the SDK's order id, order1, not the 001 given to Buy; money is 600 only
		// on success, and errorCode 7 with flag 5 appear only on failure.
		String common = "\\\"payCode\\\":\\\"order1\\\",";
		assertEquals(Arrays.asList(
				SENT + "\"OnBuy\",\"args\":\"{\\\"result\\\":\\\"Success\\\",\\\"operaType\\\":2," + common
						+ "\\\"money\\\":600,\\\"errorCode\\\":0,\\\"errorDes\\\":null,\\\"otherFlag\\\":0}\"}",
				SENT + "\"OnBuy\",\"args\":\"{\\\"result\\\":\\\"Failed\\\",\\\"operaType\\\":2," + common
						+ "\\\"money\\\":0,\\\"errorCode\\\":7,\\\"errorDes\\\":\\\"declined\\\",\\\"otherFlag\\\":5}\"}",
				SENT + "\"OnBuy\",\"args\":\"{\\\"result\\\":\\\"Cancel\\\",\\\"operaType\\\":2," + common
						+ "\\\"money\\\":0,\\\"errorCode\\\":0,\\\"errorDes\\\":null,\\\"otherFlag\\\":0}\"}"),
				unityMessages());
	}

	@Test
	public void exitIsSupportedAndConfirmed() {
		start();
		assertTrue(Fire.GetInstance().IsSupportExit());
		Fire.GetInstance().Exit();
		assertEquals(Collections.singletonList(SENT + "\"OnExit\",\"args\":\"true\"}"), unityMessages());
	}

	@Test
	@Config(shadows = Manager.class)
	public void exitCancelledSendsFalse() {
		start();
		// The shadow's two-argument onDestroy cancels, so the exit reports false.
		Fire.GetInstance().Exit();
		assertEquals(Collections.singletonList(SENT + "\"OnExit\",\"args\":\"false\"}"), unityMessages());
	}

	@Test
	public void sdkManagerIsTheOneInitSetUp() {
		UsavichActivity activity = start();
		// The singleton made during startup survives until reset(), so both calls give the same
		// object.
		assertSame(SDKManager.getInstance(activity), Fire.GetInstance().GetSDKManager());
	}
}
