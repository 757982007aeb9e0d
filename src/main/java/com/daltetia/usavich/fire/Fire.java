/*
 * Bridges a Unity game to a billing SDK. Unity-side code gets the single instance, calls Init with
 * the host Activity, then drives Online, Buy and Exit. Each of these gives the SDK a listener
 * whose callbacks turn the outcome into a JSON payload. That payload is posted, tagged "OnOnline",
 * "OnBuy" or "OnExit", to the NotifyCallback method of the FireStore game object. Online results
 * pile up in one shared OnlineInfo until onlineFinish sends them, and Init must run first because
 * the SDK calls rely on the Activity and SDK manager it stores.
 */
package com.daltetia.usavich.fire;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.daltetia.usavich.Debug;
import com.daltetia.usavich.Utility;
import com.lylib.OBilling;
import com.team.framework.SDKManager;
import com.team.framework.listener.IExitCallBack;
import com.team.framework.listener.OnBuyListener;
import com.team.framework.listener.OnOnlineListener;
import com.unity3d.player.UnityPlayer;

import org.json.JSONArray;
import org.json.JSONObject;

public class Fire {
	
	/**
	 * Name of the Unity game object that receives every message this class sends through
	 * UnitySendMessage; the Unity scene needs an object with exactly this name for the messages to
	 * arrive.
	 */
	public static final String TargetGameObject = "FireStore";
	public static final String TargetMethod = "NotifyCallback";
	
	private Activity mainActivity;
	private SDKManager sdkManager;
	/**
	 * Filled piece by piece by the Online listener and serialized by OnOnline; it is created once
	 * with the singleton, so fields a later Online call does not set keep the earlier call's
	 * values.
	 */
	private OnlineInfo onlineInfo;

	private static Fire instance;
	private Fire()
	{
		onlineInfo = new OnlineInfo();
	}

	/**
	 * Lazy singleton; the listeners reach back through this method, so they act on the same
	 * instance that Init configured.
	 */
	public static Fire GetInstance()
	{
		if (instance == null)
		{
			instance = new Fire();
		}
		return instance;
	}

	/**
	 * Stores the Activity, initializes OBilling with it and fetches the SDK manager; until this
	 * runs, mainActivity and sdkManager are null.
	 */
	public void Init(Activity activity) {
		mainActivity = activity;
		OBilling.init(mainActivity);
		sdkManager = SDKManager.getInstance(mainActivity);
	}
	
	public SDKManager GetSDKManager() {
		return sdkManager;
	}
	
	public void Online() {
		Debug.Log("Online");
		
		// The SDK delivers online data through separate callbacks; each get callback stores its
		// piece, with JSON values kept as their string form, and onlineFinish then sends
		// everything collected.
		OnOnlineListener callback = new OnOnlineListener() {
			
			@Override
			public void onlineFinish() {
				GetInstance().OnOnline();
			}
			
			@Override
			public void getUserParam(String userParam) {
				GetInstance().onlineInfo.userParam = userParam;
			}
			
			@Override
			public void getPayInfo(JSONArray payInfo) {
				GetInstance().onlineInfo.payInfoJsonArray = payInfo.toString();
			}
			
			@Override
			public void getOperaType(int operaType) {
				GetInstance().onlineInfo.operaType = operaType;
			}
			
			@Override
			public void getNotices(JSONArray notices) {
				GetInstance().onlineInfo.noticesJsonArray = notices.toString();
			}
			
			@Override
			public void getHelpMsg(JSONObject helpJson) {
				GetInstance().onlineInfo.helpJson = helpJson.toString();
			}
			
			@Override
			public void getActivites(JSONArray activites) {
				GetInstance().onlineInfo.activitesJsonArray = activites.toString();
			}
		};
		sdkManager.online(mainActivity, callback);
	}
	
	public void OnlineCheck() {
		Debug.Log("OnlineCheck");
		sdkManager.onlinecheck(mainActivity);
	}
	
	/**
	 * money and payCode go unchanged to sdkManager.buy; the result reaches Unity only as an
	 * "OnBuy" message, either from the listener or, when no SIM is found, right away.
	 */
	public void Buy(long money, String payCode) {
		Debug.Log("Buy, price=" + money + ", paycode=" + payCode);
	
		OnBuyListener callback = new OnBuyListener() {
			@Override
			public void buySuccess(String orderId, int payMode, long money) {
				PaymentInfo info = new PaymentInfo();
				info.result = PaymentInfo.BuyResult.Success;
				// The SDK's order id is reported in the payCode field, not the pay code given to
				// Buy; payMode becomes operaType.
				info.payCode = orderId;
				info.operaType = payMode;
				info.money = money;
				GetInstance().OnBuy(info);
			}
			
			@Override
			public void buyFailed(String orderId, int payMode, int errcode,
					String errmsg, int gold_coin) {
				PaymentInfo info = new PaymentInfo();
				info.result = PaymentInfo.BuyResult.Failed;
				info.payCode = orderId;
				info.operaType = payMode;
				info.errorCode = errcode;
				info.errorDes = errmsg;
				// The extra gold_coin value from the failure callback travels to Unity as
				// otherFlag.
				info.otherFlag = gold_coin;
				GetInstance().OnBuy(info);
			}
			
			@Override
			public void buyCancel(String orderId, int payMode) {
				// Cancel carries only the order id and pay mode, so money and errorCode stay 0.
				PaymentInfo info = new PaymentInfo();
				info.result = PaymentInfo.BuyResult.Cancel;
				info.payCode = orderId;
				info.operaType = payMode;
				GetInstance().OnBuy(info);
			}
		};
		
		// OBilling.startBilling is called before the SDK purchase, and both happen only when a
		// subscriber id can be read.
		if (HasSim())
		{
			OBilling.startBilling(mainActivity);
			sdkManager.buy(mainActivity, money, payCode, callback);
		}
		else
		{
			// Without a SIM no SDK call is made: a Failed result with a fixed error text is sent
			// at once, with payCode null and operaType, money and errorCode 0.
			PaymentInfo info = new PaymentInfo();
			info.result = PaymentInfo.BuyResult.Failed;
			info.errorDes = "请插入sim卡再进行相关支付";
			GetInstance().OnBuy(info);
		}
	}
	
	/**
	 * Returns the SDK's answer after unboxing it from Boolean.
	 */
	public boolean IsSupportExit()
	{
		Boolean value = sdkManager.isSupportMGExit();
		Debug.Log("IsSupportExit: " + value);
		return value;
	}
	
	/**
	 * Exit goes through sdkManager.onDestroy with a listener; confirming sends "OnExit" with true,
	 * cancelling sends it with false.
	 */
	public void Exit() {
		Debug.Log("Exit");
		
		IExitCallBack exitCallback = new IExitCallBack() {
			
			@Override
			public void OnConfrimExit() {
				GetInstance().OnExit(true);
			}
			
			@Override
			public void OnCancelExit() {
				GetInstance().OnExit(false);
			}
		};
		sdkManager.onDestroy(mainActivity, exitCallback);
	}
	
	/**
	 * OnBuy, OnOnline and OnExit share one shape: serialize to JSON, log it, wrap it with
	 * Utility.GetJavaMessage under an event name, and send it to TargetGameObject.TargetMethod.
	 */
	private void OnBuy(PaymentInfo info)
	{
		String json = info.ToJson();
		Debug.Log("OnBuy: " + json);
		String msg = Utility.GetJavaMessage("OnBuy", json);
		UnityPlayer.UnitySendMessage(TargetGameObject, TargetMethod, msg);
	}
	
	private void OnOnline() {
		String json = onlineInfo.ToJson();
		Debug.Log("OnOnline: " + json);
		String msg = Utility.GetJavaMessage("OnOnline", json);
		UnityPlayer.UnitySendMessage(TargetGameObject, TargetMethod, msg);
	}
	
	/**
	 * The payload is the plain string "true" or "false" rather than a JSON object.
	 */
	private void OnExit(Boolean isExit) {
		String json = isExit.toString();
		Debug.Log("OnExit: " + json);
		String msg = Utility.GetJavaMessage("OnExit", json);
		UnityPlayer.UnitySendMessage(TargetGameObject, TargetMethod, msg);
	}
	
	/**
	 * A SIM counts as present when TelephonyManager returns a non-null subscriber id; a null id
	 * makes Buy fail locally without contacting the SDK.
	 */
	private boolean HasSim()
	{
		TelephonyManager tm = (TelephonyManager) mainActivity.getSystemService(Context.TELEPHONY_SERVICE);
		String imsi = tm.getSubscriberId();
		return imsi != null;
	}
}
