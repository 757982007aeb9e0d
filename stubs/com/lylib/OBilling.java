// Stand-in for the billing library's OBilling: there is no billing service to set up here.
package com.lylib;

import android.app.Activity;

public class OBilling {
	public static void init(Activity activity) {
	}

	public static void startBilling(Activity activity) {
	}
}
