// Stand-in for the billing/online SDK's purchase callback.
package com.team.framework.listener;

public interface OnBuyListener {
	void buySuccess(String orderId, int PayMode, long money);

	void buyFailed(String orderId, int PayMode, int errcode, String errmsg, int gold_coin);

	void buyCancel(String orderId, int PayMode);
}
