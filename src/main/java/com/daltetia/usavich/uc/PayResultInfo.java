/*
 * Carries the outcome of a UC payment to Unity as a JSON object with result and msg keys. UC.Pay
 * sets only result, using PaySuccess, PayCancel and Failed, so msg stays null there.
 */
package com.daltetia.usavich.uc;

import android.util.Log;

import com.daltetia.usavich.Debug;
import com.daltetia.usavich.Utility;

import org.json.JSONObject;

public class PayResultInfo {
	
	public enum PayResult {
		PaySuccess,
		PayCancel,
		LoginInvalid,
		Failed,
	}
	
	public PayResult result;
	public String msg;
	
	public PayResultInfo()
	{
		
	}
	
	/**
	 * A failing put is logged and the object built up to that point is returned.
	 */
	public String ToJson()
	{
		JSONObject json = new JSONObject();
		try {
			Utility.JsonPutString(json, "result", result);
			Utility.JsonPutString(json, "msg", msg);
		} catch (Exception exception) {
			Log.e(Debug.LogTag, exception.toString());
		}
		
		return json.toString();
	}
}
