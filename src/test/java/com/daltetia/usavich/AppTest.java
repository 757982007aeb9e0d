/*
 * Checks the app-level wiring under Robolectric: that the manifest's application starts the
 * install helper and then the SDK manager, that the activity passes each lifecycle step on to both
 * SDKs in a fixed order, and what the utility bridge does with the clipboard, the channel id and
 * its JSON messages. The shadows named in each @Config write into the shared calls list, and
 * messages for Unity are read back from the log.
 */
package com.daltetia.usavich;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.daltetia.usavich.uc.UserLoginInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AppTest extends BridgeTestBase {
	@Test
	@Config(shadows = {Install.class, Manager.class})
	public void applicationInstallsHelperAndInitialisesTheSdkBeforeAnyActivity() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof UsavichApplication);
		// Only the shadowed Install and Manager record anything, and no activity exists yet, so
		// the list holds exactly these two, with the helper first.
		assertEquals(Arrays.asList("install", "initInApplication"), calls);
	}

	@Test
	@Config(shadows = {Manager.class, Game.class})
	public void activityForwardsItsLifecycle() {
		ActivityController<UsavichActivity> controller = Robolectric.buildActivity(UsavichActivity.class).setup();
		controller.newIntent(new Intent()).pause().stop().restart().resume().pause().stop().destroy();
		// In resume, pause and destroy the manager hook comes before the game SDK event, while
		// start, restart, stop and a new intent reach only the game SDK. There is no "install"
		// entry because Install is not shadowed in this test.
		assertEquals(Arrays.asList("initInApplication", "LIFE_ON_CREATE", "LIFE_ON_START", "onResume", "LIFE_ON_RESUME",
				"LIFE_ON_NEW_INTENT", "onPause", "LIFE_ON_PAUSE", "LIFE_ON_STOP", "LIFE_ON_RESTART", "LIFE_ON_START",
				"onResume", "LIFE_ON_RESUME", "onPause", "LIFE_ON_PAUSE", "LIFE_ON_STOP", "onDestroy", "LIFE_ON_DESTROY"), calls);
	}

	@Test
	public void setClipboardPutsTheTextOnTheClipboard() {
		UsavichActivity activity = start();
		AndroidUtility.GetInstance().SetClipboard("note", "hello");
		ClipData clip = ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
		assertEquals("note", clip.getDescription().getLabel());
		assertEquals("hello", clip.getItemAt(0).getText());
	}

	@Test
	public void getClipboardSendsTheTextOrEmpty() {
		UsavichActivity activity = start();
		// This first read runs with an empty clipboard, and the expected args are an empty string,
		// not null.
		AndroidUtility.GetInstance().GetClipboard();
		((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("l", "hi"));
		AndroidUtility.GetInstance().GetClipboard();
		assertEquals(Arrays.asList("AndroidUtility.NotifyCallback {\"method\":\"OnGetClipboard\",\"args\":\"\"}",
				"AndroidUtility.NotifyCallback {\"method\":\"OnGetClipboard\",\"args\":\"hi\"}"), unityMessages());
	}

	@Test
	public void channelIdComesFromTheManifest() {
		start();
		assertEquals("uc", AndroidUtility.GetInstance().GetChannelID());
	}

	@Test
	public void messagesKeepNullsAndDebugLogStaysQuiet() {
		assertEquals("{\"method\":\"m\",\"args\":null}", Utility.GetJavaMessage("m", null));
		UserLoginInfo login = new UserLoginInfo();
		login.result = UserLoginInfo.LoginResult.Success;
		assertEquals("{\"result\":\"Success\",\"msg\":null}", login.ToJson());
		Debug.Log("quiet");
		assertTrue(ShadowLog.getLogsForTag(Debug.LogTag).isEmpty());
	}
}
