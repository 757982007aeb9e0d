/*
 * Connects the Unity game to the Android clipboard and to the application meta-data, through one
 * shared singleton that holds the host activity. Init must run before any other method, because
 * each one reads the stored activity. SetClipboard uses the legacy text clipboard below Honeycomb
 * and a labelled plain-text clip on later versions. GetClipboard returns nothing to its caller; it
 * sends the text to Unity as a JSON message, addressed to the game object and method named by the
 * two constants.
 */
package com.daltetia.usavich;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.ClipboardManager;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class AndroidUtility {
	public final static String TargetGameObject = "AndroidUtility";
	public final static String TargetMethod = "NotifyCallback";
	
	private static AndroidUtility instance;
	private Activity mainActivity;
	
	private AndroidUtility() {
	}
	
	/**
	 * Creates the instance on the first call; every later call returns that same object.
	 */
	public static AndroidUtility GetInstance() {
		if (instance == null) {
			instance = new AndroidUtility();
		}
		return instance;
	}
	
	public void Init(Activity activity) {
		mainActivity = activity;
	}
	
	@SuppressLint("NewApi")
	public void SetClipboard(String label, String text) {
		Debug.Log("SetClipboard: " + label + ", " + text);
		// Below Honeycomb only the text clipboard exists, so the label is dropped on this path.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			ClipboardManager clipboard = (ClipboardManager) mainActivity.getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setText(text);
		}
		else {
			android.content.ClipboardManager clipboard = (android.content.ClipboardManager) mainActivity.getSystemService(Context.CLIPBOARD_SERVICE);
			android.content.ClipData clip = android.content.ClipData.newPlainText(label, text);
			clipboard.setPrimaryClip(clip);
		}
	}
	
	@SuppressLint("NewApi")
	public void GetClipboard() {
		// Stays empty when there is no clip or the clip has no text, so Unity receives an empty
		// string rather than null.
		String text = "";
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			ClipboardManager clipboard = (ClipboardManager) mainActivity.getSystemService(Context.CLIPBOARD_SERVICE);
			CharSequence csText = clipboard.getText();
			if (csText != null)
				text = csText.toString();
		}
		else {
			android.content.ClipboardManager clipboard = (android.content.ClipboardManager) mainActivity.getSystemService(Context.CLIPBOARD_SERVICE);
			android.content.ClipData clip = clipboard.getPrimaryClip();
			
			if (clip != null) 
			{
				android.content.ClipData.Item item = clip.getItemAt(0);
				CharSequence csText = item.getText();
				if (csText != null)
					text = csText.toString();
			}
		}
		Debug.Log("GetClipboard: " + text);
		String msg = Utility.GetJavaMessage("OnGetClipboard", text);
		// The text reaches Unity only through this message, for example
		// {"method":"OnGetClipboard","args":"abc"}.
		UnityPlayer.UnitySendMessage(AndroidUtility.TargetGameObject, AndroidUtility.TargetMethod, msg);
	}
	
	// output null means the channel could not be read from the application meta-data
	public String GetChannelID() {
		String channelID = null;
		try{
			ApplicationInfo appInfo = mainActivity.getPackageManager().getApplicationInfo(mainActivity.getPackageName(),
					PackageManager.GET_META_DATA);
			// Any exception in this block is logged and leaves channelID null, including missing
			// meta-data or an unknown package.
			Object value = appInfo.metaData.get("DC_CHANNEL");
			channelID = String.valueOf(value);
		}
		catch(Exception e){
			Log.e(Debug.LogTag, e.getMessage());
		}
		Debug.Log("GetChannelID: " + channelID);
		return channelID;
	}
}
