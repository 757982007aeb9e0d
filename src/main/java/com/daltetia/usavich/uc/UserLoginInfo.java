/*
 * Holds a UC login outcome, either Success or Failed, with an optional message, and serializes it
 * to a JSON object with result and msg keys.
 */
package com.daltetia.usavich.uc;

import android.util.Log;

import com.daltetia.usavich.Debug;
import com.daltetia.usavich.Utility;

import org.json.JSONObject;

public class UserLoginInfo {
	
	public enum LoginResult {
		Success,
		Failed,
	}
	
	public LoginResult result;
	public String msg;
	
	public UserLoginInfo()
	{
		
	}
	
	/**
	 * A failing put is logged, and whatever was added before it is still returned.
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
