/*
 * Describes one purchase outcome from Fire.Buy and serializes it for the "OnBuy" message. Which
 * fields Fire fills depends on result: Success sets money, Failed sets errorCode, errorDes and
 * otherFlag, and Cancel only sets the order id and pay mode.
 */
package com.daltetia.usavich.fire;

import android.util.Log;

import com.daltetia.usavich.Debug;
import com.daltetia.usavich.Utility;

import org.json.JSONObject;

public class PaymentInfo {
	
	public enum BuyResult {
		Success,
		Failed,
		Cancel,
	}
	
	public BuyResult result;
	public int operaType;
	/**
	 * Fire fills this with the SDK order id in its callbacks and leaves it null when failing for
	 * lack of a SIM.
	 */
	public String payCode;
	public long money;
	public int errorCode;
	public String errorDes;
	public int otherFlag;
	
	public PaymentInfo() {

	}
	
	/**
	 * Every field is written in declaration order, unset ones included; an exception stops at that
	 * key, is logged, and the partial object is returned.
	 */
	public String ToJson() {
		JSONObject json = new JSONObject();
		try {
			Utility.JsonPutString(json, "result", result);
			Utility.JsonPutString(json, "operaType", operaType);
			Utility.JsonPutString(json, "payCode", payCode);
			Utility.JsonPutString(json, "money", money);
			Utility.JsonPutString(json, "errorCode", errorCode);
			Utility.JsonPutString(json, "errorDes", errorDes);
			Utility.JsonPutString(json, "otherFlag", otherFlag);
		} catch (Exception exception) {
			Log.e(Debug.LogTag, exception.toString());
		}
		
		return json.toString();
	}
}
