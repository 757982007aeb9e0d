/*
 * Collects the data delivered during Fire.Online and turns it into one flat JSON object for Unity.
 * ToJson writes operaType and five string fields, and the four fields named after JSON carry JSON
 * text stored as strings.
 */
package com.daltetia.usavich.fire;

import android.util.Log;

import com.daltetia.usavich.Debug;
import com.daltetia.usavich.Utility;

import org.json.JSONObject;

public class OnlineInfo {

	public int operaType;
	public String userParam;
	public String helpJson;
	public String payInfoJsonArray;
	public String noticesJsonArray;
	public String activitesJsonArray;
	
	public OnlineInfo() {

	}
	
	/**
	 * Each field goes through Utility.JsonPutString; if one throws, the error is logged and the
	 * object built so far is still returned, so the later keys are missing.
	 */
	public String ToJson() {
		JSONObject json = new JSONObject();
		try {
			Utility.JsonPutString(json, "operaType", operaType);
			Utility.JsonPutString(json, "userParam", userParam);
			Utility.JsonPutString(json, "helpJson", helpJson);
			Utility.JsonPutString(json, "payInfoJsonArray", payInfoJsonArray);
			Utility.JsonPutString(json, "noticesJsonArray", noticesJsonArray);
			Utility.JsonPutString(json, "activitesJsonArray", activitesJsonArray);
		} catch (Exception exception) {
			Log.e(Debug.LogTag, exception.toString());
		}
		
		return json.toString();
	}
}
