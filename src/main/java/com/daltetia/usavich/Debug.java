/*
 * Switches diagnostic logging on and off in one place; while EnableDebug is false, Log writes
 * nothing.
 */
package com.daltetia.usavich;

import android.util.Log;

public final class Debug 
{
	public static final String LogTag = "Gravity";

	public static final Boolean EnableDebug = false;
	
	public static void Log(String msg) 
	{
		if (EnableDebug) 
		{
			Log.i(LogTag, msg);
		}
	}
}
