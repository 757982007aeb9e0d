/*
 * Shared fixtures for the bridge tests: the shadows keep no state of their own but read and write
 * these static fields. A test sets answer, code or response before calling a bridge, then inspects
 * calls, ucCallbacks or the Unity log. A shadow takes effect only in a test whose @Config names
 * it, and instrumentedPackages lets Robolectric instrument the SDK packages so that those shadows
 * can replace their methods.
 */
package com.daltetia.usavich;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.uc.gamesdk.sa.UCGameSdk;
import cn.uc.gamesdk.sa.iface.open.ActivityLifeCycle;
import cn.uc.gamesdk.sa.iface.open.UCCallbackListener;
import cn.uc.paysdk.SDKCore;
import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;

import com.secneo.mmb.Helper;
import com.team.framework.SDKManager;
import com.team.framework.listener.IExitCallBack;
import com.team.framework.listener.OnBuyListener;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs each test in the app as Android joins it. Its shadows of the SDK stand-ins record what the
 * app calls and answer as a test sets (paid, cancelled, declined), which the stand-ins never do.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.secneo", "com.team.framework", "cn.uc"})
public abstract class BridgeTestBase {
	public static final List<String> calls = new ArrayList<>();
	public static final Map<Integer, Object> ucCallbacks = new HashMap<>();
	// Manager.buy compares this with equals, so it must be set before a shadowed purchase; reset()
	// leaves answer, code and response as the last test set them.
	public static String answer;
	public static int code;
	public static Response response;

	/** Each test gets new SDKs, as a new process would, so that its shadows take them. */
	@After
	public void reset() {
		// Clearing the singleton fields makes the next getInstance or defaultSdk build a new
		// object; the names must match the SDK classes' private fields, or setStaticField fails.
		ReflectionHelpers.setStaticField(SDKManager.class, "instance", null);
		ReflectionHelpers.setStaticField(UCGameSdk.class, "sdk", null);
		calls.clear();
		ucCallbacks.clear();
	}

	protected static UsavichActivity start() {
		return Robolectric.buildActivity(UsavichActivity.class).setup().get();
	}

	// Each entry reads GameObject.Method message, as UnityPlayer.UnitySendMessage logs it, in the
	// order sent.
	protected static List<String> unityMessages() {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
			messages.add(item.msg);
		}
		return messages;
	}

	@Implements(Helper.class)
	public static class Install {
		@Implementation
		protected static void install(Context context) {
			calls.add("install");
		}
	}

	@Implements(SDKManager.class)
	public static class Manager {
		@Implementation
		protected void initInApplication(Application application) {
			calls.add("initInApplication");
		}

		@Implementation
		protected void onPause(Activity activity) {
			calls.add("onPause");
		}

		@Implementation
		protected void onResume(Activity activity) {
			calls.add("onResume");
		}

		@Implementation
		protected void onDestroy(Activity activity) {
			calls.add("onDestroy");
		}

		@Implementation
		protected void onlinecheck(Activity activity) {
			calls.add("onlinecheck");
		}

		@Implementation
		protected void buy(Activity activity, long money, String payCode, OnBuyListener listener) {
			calls.add("buy " + money + " " + payCode);
			// For example, answer "Success" with money 600 reports order1, pay mode 2 and 600; any
			// value other than Success or Cancel reports error 7, "declined" and flag 5.
			if (answer.equals("Success")) {
				listener.buySuccess("order1", 2, money);
			} else if (answer.equals("Cancel")) {
				listener.buyCancel("order1", 2);
			} else {
				listener.buyFailed("order1", 2, 7, "declined", 5);
			}
		}

		/**
		 * The two-argument onDestroy always cancels the exit and records nothing, so exits under
		 * this shadow report false.
		 */
		@Implementation
		protected void onDestroy(Activity activity, IExitCallBack callback) {
			callback.OnCancelExit();
		}
	}

	@Implements(UCGameSdk.class)
	public static class Game {
		@Implementation
		protected void lifeCycle(Activity activity, ActivityLifeCycle event) {
			calls.add(event.name());
		}

		@Implementation
		protected void setCallback(int type, Object listener) {
			ucCallbacks.put(type, listener);
		}

		@Implementation
		protected void init(Activity activity, Bundle data) {
			// Records which callback types were registered before init; for types 0 and 1 a
			// HashMap prints [0, 1].
			calls.add("init " + ucCallbacks.keySet());
		}

		@Implementation
		protected void exit(Activity activity, UCCallbackListener<String> listener) {
			listener.callback(code, "exit");
		}
	}

	@Implements(SDKCore.class)
	public static class Pay {
		@Implementation
		protected static void pay(Activity activity, Intent intent, SDKCallbackListener listener) {
			// Records three of the intent's extras, then answers success with the test's code and
			// response, whatever they are.
			calls.add("pay " + intent.getStringExtra("app_name") + " " + intent.getStringExtra("order_amount") + " " + intent.getStringExtra("product_name"));
			listener.onSuccessful(code, response);
		}
	}
}
