/*
 * Drives the app from the command line. After optional SIM setup it starts the activity, turns
 * each call in the property into a reflective call on a bridge singleton, and after each one
 * prints the Unity log lines not yet printed. At the end it pauses, stops and destroys the
 * activity so that teardown messages are printed too.
 */
package com.daltetia.usavich;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the Unity game's part: starts the app as Android does, then calls the bridges as the
 * game's scripts do through AndroidJavaObject, and prints every message that reaches Unity.
 * Calls come in the system property "calls" ("Bridge.Method arg arg; ..."); with "imsi" set the
 * device has a SIM. Run: mvn -q test -Dtest=UnityHost -Dcalls="..."
 */
@RunWith(org.robolectric.RobolectricTestRunner.class)
public class UnityHost {
	/**
	 * Index of the next Unity log line to print; the log keeps every line, so this stops a line
	 * from being printed twice.
	 */
	private int printed;

	@Test
	public void play() throws Exception {
		String imsi = System.getProperty("imsi");
		if (imsi != null) {
			TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
			shadowOf(tm).setSubscriberId(imsi);
		}
		ActivityController<UsavichActivity> controller = Robolectric.buildActivity(UsavichActivity.class).setup();
		System.out.println("started " + RuntimeEnvironment.getApplication().getClass().getSimpleName() + " and " + controller.get().getClass().getSimpleName());
		for (String call : System.getProperty("calls", "").split(";")) {
			String[] words = call.trim().split("\\s+");
			// A blank segment, as from the default empty property or ";;", splits to a single
			// empty word and is skipped.
			if (words[0].isEmpty()) {
				continue;
			}
			System.out.println("> " + call.trim());
			Object result = call(words);
			if (result != null) {
				System.out.println("returned " + result);
			}
			printUnityMessages();
		}
		if (controller.get().isFinishing()) {
			System.out.println("the activity is finishing");
		}
		controller.pause().stop().destroy();
		printUnityMessages();
	}

	private static Object call(String[] words) throws Exception {
		// For "Fire.Buy 600 001" this gives bridge Fire, method Buy and class
		// com.daltetia.usavich.fire.Fire, while AndroidUtility sits in the base package. A word
		// with no dot makes substring throw.
		String bridge = words[0].substring(0, words[0].indexOf('.'));
		String name = words[0].substring(bridge.length() + 1);
		String pkg = bridge.equals("AndroidUtility") ? "" : bridge.toLowerCase() + ".";
		Class<?> type = Class.forName("com.daltetia.usavich." + pkg + bridge);
		Object instance = type.getMethod("GetInstance").invoke(null);
		for (Method method : type.getMethods()) {
			Class<?>[] params = method.getParameterTypes();
			// Methods are matched by name and argument count only; between two such overloads,
			// whichever getMethods lists first is used.
			if (method.getName().equals(name) && params.length == words.length - 1) {
				Object[] args = new Object[params.length];
				for (int i = 0; i < params.length; i++) {
					// A long parameter goes through Long.valueOf, so "600" becomes 600L; any
					// parameter type other than String or long is parsed as an int.
					args[i] = params[i] == String.class ? words[i + 1] : params[i] == long.class ? Long.valueOf(words[i + 1]) : Integer.valueOf(words[i + 1]);
				}
				return method.invoke(instance, args);
			}
		}
		throw new NoSuchMethodException(words[0] + " with " + (words.length - 1) + " arguments");
	}

	private void printUnityMessages() {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Unity");
		for (; printed < logs.size(); printed++) {
			System.out.println(logs.get(printed).msg);
		}
	}
}
