/*
 * Hosts the Unity player and passes each Android lifecycle event on to the UC game SDK; pause,
 * resume and destroy also go to the SDK manager. onCreate first creates the Unity activity, then
 * gives this activity to the utility singletons, and only after that sends the SDK its create
 * event.
 */
package com.daltetia.usavich;

import android.content.Intent;
import android.os.Bundle;

import cn.uc.gamesdk.sa.UCGameSdk;
import cn.uc.gamesdk.sa.iface.open.ActivityLifeCycle;

import com.daltetia.usavich.fire.Fire;
import com.daltetia.usavich.uc.UC;
import com.team.framework.SDKManager;
import com.unity3d.player.UnityPlayerNativeActivity;

public class UsavichActivity extends UnityPlayerNativeActivity {
	private SDKManager sdkManager;

	@Override
	protected void onCreate(Bundle bundle) {
		Debug.Log("UsavichActivity onCreate");
		super.onCreate(bundle);
		sdkManager = SDKManager.getInstance(this);
		// Must run after super.onCreate and before Unity calls any AndroidUtility method, because
		// those methods read the stored activity.
		AndroidUtility.GetInstance().Init(this);
		Fire.GetInstance().Init(this);
		// 初始化SDK
		UC.GetInstance().Init(this);
		UCGameSdk.defaultSdk().lifeCycle(this, ActivityLifeCycle.LIFE_ON_CREATE);
	}

	@Override
	protected void onDestroy() {
		// The SDK manager is told before the Unity activity tears down, and the UC SDK only after
		// it.
		sdkManager.onDestroy(this);
		super.onDestroy();
		UCGameSdk.defaultSdk().lifeCycle(this, ActivityLifeCycle.LIFE_ON_DESTROY);
	}

	@Override
	protected void onPause() {
		super.onPause();
		sdkManager.onPause(this);
		UCGameSdk.defaultSdk().lifeCycle(this, ActivityLifeCycle.LIFE_ON_PAUSE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		sdkManager.onResume(this);
		UCGameSdk.defaultSdk().lifeCycle(this, ActivityLifeCycle.LIFE_ON_RESUME);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		UCGameSdk.defaultSdk().lifeCycle(this, ActivityLifeCycle.LIFE_ON_START);
	}

 	@Override
	 protected void onStop() {
        super.onStop();
		UCGameSdk.defaultSdk().lifeCycle(this, ActivityLifeCycle.LIFE_ON_STOP);
    }

	@Override
	 protected void onRestart() {
 		super.onRestart();
		UCGameSdk.defaultSdk().lifeCycle(this, ActivityLifeCycle.LIFE_ON_RESTART);
	}

 	@Override
	 protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		UCGameSdk.defaultSdk().lifeCycle(this, ActivityLifeCycle.LIFE_ON_NEW_INTENT);
	}
}
