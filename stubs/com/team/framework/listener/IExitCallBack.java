// Stand-in for the billing/online SDK's exit callback.
package com.team.framework.listener;

public interface IExitCallBack {
	void OnConfrimExit();

	void OnCancelExit();
}
