/*
 * Runs Helper.install once the base context is attached, then sets up the SDK manager at
 * application scope in onCreate, before any activity is created.
 */
package com.daltetia.usavich;

import android.content.Context;

import com.secneo.mmb.Helper;
import com.team.framework.SDKManager;
import com.unicom.shield.UnicomApplicationWrapper;

public class UsavichApplication extends UnicomApplicationWrapper {
	@Override
	public void onCreate() {
		super.onCreate();
		SDKManager sdkManager = SDKManager.getInstance(this);
		sdkManager.initInApplication(this);
		Debug.Log("UsavichApplication onCreate");
	}
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		Helper.install(this);
	}
}
