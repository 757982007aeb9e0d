/*
 * Connects a Unity game to the UC game and payment SDKs. Unity gets the single instance, calls
 * Init with the Activity, then InitSDK, and later Pay and one of the exit methods. Results come
 * back through SDK listeners and are posted as JSON to the NotifyCallback method of the UCStore
 * game object. Payments use the event "OnLaunchGoodsPay" and exits use "OnExit". Init must come
 * first, since InitSDK, Pay and _GameExit pass the stored Activity.
 */
package com.daltetia.usavich.uc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.uc.gamesdk.sa.UCGameSdk;
import cn.uc.gamesdk.sa.iface.open.UCCallbackListener;
import cn.uc.paysdk.SDKCore;
import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKError;

import com.daltetia.usavich.Debug;
import com.daltetia.usavich.Utility;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Method;

public class UC {

	public static final String TargetGameObject = "UCStore";
	public static final String TargetMethod = "NotifyCallback";
	
	private Activity mainActivity;
	
	private static UC instance;
	private UC() {
		
	}
	
	public static UC GetInstance() {
		if (instance == null) {
			instance = new UC();
		}
		return instance;
	}
	
	/**
	 * Only stores the Activity; SDK setup happens separately in InitSDK.
	 */
	public void Init(Activity activity) {
		mainActivity = activity;
	}
	
	/**
	 * Registers two listeners, under keys 1 and 0, before calling init with an empty Bundle; the
	 * first rewrites the message of type-101 responses to "00", while other responses, errors and
	 * status callbacks are ignored.
	 */
	public void InitSDK() {
		UCGameSdk.defaultSdk().setCallback(1, new SDKCallbackListener() {
			
			@Override
			public void onErrorResponse(SDKError error) {
			}
			
			@Override
			public void onSuccessful(int status, Response response) {
				if (response.getType() == 100) {
				} else if (response.getType() == 101) {
					response.setMessage("00");
				}
			}
		});
		
		UCGameSdk.defaultSdk().setCallback(0, new UCCallbackListener<String>() {

			@Override
			public void callback(int statuscode, String msg) {
				
			}
		});
		
		Bundle initData = new Bundle();
		UCGameSdk.defaultSdk().init(mainActivity, initData);
	}
	
	/**
	 * All three arguments go into the intent as strings; orderAmount is not parsed or checked
	 * here.
	 */
	public void Pay(String appName, String orderAmount, String productName) {
		Intent payIntent = new Intent();
		payIntent.putExtra("app_name", appName);
		payIntent.putExtra("product_name", productName);
		payIntent.putExtra("order_amount", orderAmount);
		
		try {
			// 支付接口函数
			SDKCore.pay(mainActivity, payIntent, new SDKCallbackListener() {
				
				@Override
				public void onSuccessful(int code, Response response) {
					// Only type-101 responses count, and among them only codes 1 and 4 send a
					// result; other codes or response types send nothing to Unity.
					if (response.getType() == 101) {
						response.setMessage("00");
						if (code == 1) {
							// 支付成功
							PayResultInfo info = new PayResultInfo();
							info.result = PayResultInfo.PayResult.PaySuccess;
							GetInstance().OnPay(info);
						} else if (code == 4) {
							// 用户取消
							PayResultInfo info = new PayResultInfo();
							info.result = PayResultInfo.PayResult.PayCancel;
							GetInstance().OnPay(info);
						}
					}
				}
				
				@Override
				public void onErrorResponse(SDKError error) {
					// 失败返回
					PayResultInfo info = new PayResultInfo();
					info.result = PayResultInfo.PayResult.Failed;
					GetInstance().OnPay(info);
				}
			});
		} catch (Exception e) {
			// A synchronous exception from SDKCore.pay is only printed, and Unity gets no pay
			// message in that case.
			e.printStackTrace();
		}
	}
	
	/**
	 * Serializes the result and sends it under the event name "OnLaunchGoodsPay", not "OnPay".
	 */
	private void OnPay(PayResultInfo info)
	{
		String json = info.ToJson();
		Debug.Log("OnPay: " + json);
		String msg = Utility.GetJavaMessage("OnLaunchGoodsPay", json);
		UnityPlayer.UnitySendMessage(TargetGameObject, TargetMethod, msg);
	}
	
	/**
	 * Looks up the declared method by name on UCGameSdk and invokes it on the default SDK; the log
	 * line runs only if the call succeeds, and any failure is just printed.
	 */
	public void QuitGame() {
		try {
			// 通过反射调用SDK内部的退出方法
			Method method = UCGameSdk.class.getDeclaredMethod("C");
			method.setAccessible(true);
			method.invoke(UCGameSdk.defaultSdk());
			Debug.Log("QuitGame");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * First asks the SDK to run the message display for scene 4, then runs its "exit" command;
	 * status 10 maps to true and any other status to false, and both are sent as "OnExit".
	 */
	public void GameExit()
	{
		Bundle b = new Bundle();
		b.putInt("msg_display_scene", 4);
		UCGameSdk.defaultSdk().exec("msg_display_by_scene", b, null);
		UCGameSdk.defaultSdk().exec("exit", null, new UCCallbackListener<String>() {
			
			@Override
			public void callback(int statuscode, String data) {
				Debug.Log("statuscode=" + statuscode);
				// statuscode=10代表退出
				if (10 == statuscode) {
					GetInstance().OnGameExit(true);
				} else {
					GetInstance().OnGameExit(false);
				}
			}
		});
	}
	
	/**
	 * Same exit result mapping as GameExit, but through the SDK's exit method with the Activity
	 * and without the message display step.
	 */
	public void _GameExit()
	{
		UCGameSdk.defaultSdk().exit(mainActivity, new UCCallbackListener<String>() {
			@Override
			public void callback(int statuscode, String data) {
				// statuscode=10代表退出
				if (10 == statuscode) {
					GetInstance().OnGameExit(true);
				} else {
					GetInstance().OnGameExit(false);
				}
			}
		});
	}
	
	/**
	 * Payload is the plain string "true" or "false"; the log line runs after the send and does not
	 * include the payload.
	 */
	private void OnGameExit(Boolean isExit) {
		String json = isExit.toString();
		String msg = Utility.GetJavaMessage("OnExit", json);
		UnityPlayer.UnitySendMessage(TargetGameObject, TargetMethod, msg);
		Debug.Log("Game Exit");
	}
}
