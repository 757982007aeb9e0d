// Stand-in for the billing/online SDK's online-data callback.
package com.team.framework.listener;

import org.json.JSONArray;
import org.json.JSONObject;

public interface OnOnlineListener {
	void onlineFinish();

	void getUserParam(String userParam);

	void getPayInfo(JSONArray payInfo);

	void getOperaType(int operaType);

	void getNotices(JSONArray notices);

	void getHelpMsg(JSONObject helpJson);

	void getActivites(JSONArray activites);
}
