// Stand-in for the billing/online SDK's purchase callback.
package com.team.framework.listener;

public interface OnBuyListener {
	void buySuccess(String orderId, int payMode, long money);

	void buyFailed(String orderId, int payMode, int errcode, String errmsg, int gold_coin);

	void buyCancel(String orderId, int payMode);
}
