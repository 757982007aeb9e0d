/*
 * Builds the JSON string sent to Unity, with "method" and "args" keys. JsonPutString stores a null
 * value as JSONObject.NULL so the key is still present. On a JSON error, GetJavaMessage logs it
 * and returns null.
 */
package com.daltetia.usavich;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public final class Utility 
{
	public static String GetJavaMessage(String methodName, String args) 
	{
		JSONObject messageJson = new JSONObject();
		
		try 
		{
			JsonPutString(messageJson, "method", methodName);
			JsonPutString(messageJson, "args", args);
		} 
		catch (Exception e) 
		{
			Log.e(Debug.LogTag, e.toString());
			return null;
		}
		
		return messageJson.toString();
	}
	
	public static void JsonPutString(JSONObject json, String key, Object value) throws JSONException
	{
		if (value == null)
			json.put(key, JSONObject.NULL);
		else
			json.put(key, value);
	}
}
