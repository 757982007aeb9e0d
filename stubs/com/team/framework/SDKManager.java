// Stand-in for the billing/online SDK's manager. There is no online or billing server here: online
// hands on an empty answer, every purchase fails unpaid, and the player confirms an exit.
package com.team.framework;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.team.framework.listener.IExitCallBack;
import com.team.framework.listener.OnBuyListener;
import com.team.framework.listener.OnOnlineListener;

import org.json.JSONArray;
import org.json.JSONObject;

public class SDKManager {
	private static SDKManager instance;

	public static SDKManager getInstance(Context context) {
		if (instance == null) {
			instance = new SDKManager();
		}
		return instance;
	}

	public void initInApplication(Application application) {
	}

	public void onPause(Activity activity) {
	}

	public void onResume(Activity activity) {
	}

	public void onDestroy(Activity activity) {
	}

	public void onlinecheck(Activity activity) {
	}

	public void online(Activity activity, OnOnlineListener listener) {
		listener.getOperaType(0);
		listener.getUserParam("");
		listener.getHelpMsg(new JSONObject());
		listener.getPayInfo(new JSONArray());
		listener.getNotices(new JSONArray());
		listener.getActivites(new JSONArray());
		listener.onlineFinish();
	}

	public void buy(Activity activity, long money, String payCode, OnBuyListener listener) {
		listener.buyFailed(payCode, 0, -1, "no billing service", 0);
	}

	public void onDestroy(Activity activity, IExitCallBack callback) {
		callback.OnConfrimExit();
	}

	public Boolean isSupportMGExit() {
		return Boolean.TRUE;
	}
}
