// Stand-in for the UC game SDK. It keeps the game's activity and its callbacks; init answers the
// type-0 callback, the player confirms every exit (status 10), and the private C() quits by
// finishing the activity.
package cn.uc.gamesdk.sa;

import android.app.Activity;
import android.os.Bundle;

import cn.uc.gamesdk.sa.iface.open.ActivityLifeCycle;
import cn.uc.gamesdk.sa.iface.open.UCCallbackListener;

import java.util.HashMap;
import java.util.Map;

public class UCGameSdk {
	private static UCGameSdk sdk;
	private final Map<Integer, Object> callbacks = new HashMap<>();
	private Activity activity;

	public static UCGameSdk defaultSdk() {
		if (sdk == null) {
			sdk = new UCGameSdk();
		}
		return sdk;
	}

	public void lifeCycle(Activity activity, ActivityLifeCycle event) {
		this.activity = event == ActivityLifeCycle.LIFE_ON_DESTROY ? null : activity;
	}

	public void setCallback(int type, Object listener) {
		callbacks.put(type, listener);
	}

	@SuppressWarnings("unchecked")
	public void init(Activity activity, Bundle data) {
		this.activity = activity;
		Object listener = callbacks.get(0);
		if (listener instanceof UCCallbackListener) {
			((UCCallbackListener<String>) listener).callback(0, "init");
		}
	}

	public void exec(String command, Bundle data, UCCallbackListener<String> listener) {
		if ("exit".equals(command)) {
			exit(activity, listener);
		}
	}

	public void exit(Activity activity, UCCallbackListener<String> listener) {
		listener.callback(10, "exit");
	}

	private void C() {
		if (activity != null) {
			activity.finish();
		}
	}
}
