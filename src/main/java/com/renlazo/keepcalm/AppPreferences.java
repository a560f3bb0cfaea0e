/*
 * Stores and reads boolean flags in one named SharedPreferences file through a lazily created
 * single instance; the Context passed to the first getInstance call opens the file, and later
 * contexts are ignored.
 */
package com.renlazo.keepcalm;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {

	public static AppPreferences instance;
	public static String PREFS_NAME ="survivalGamePref";
	public static String DIALOG_OPEN_KEY = "dialogOpen";

	private SharedPreferences prefs;
	
	private  AppPreferences(Context context){
		prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS);
	}
	
	public  void setBoolean(String key,boolean value){
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}
	
	public  boolean getBoolean(String key){
		// A key that was never written reads as true.
		return prefs.getBoolean(key, true);
	}
	
	public  static AppPreferences getInstance(Context context){
		if(instance == null){
			instance = new AppPreferences(context);
		}
		return instance;
	}
}
