/*
 * Static holder for one SharedPreferences file and its editor. Each constructor call, including
 * through getInstance, replaces both static fields, and the static sound getter and setter use
 * whichever file was opened last, so an instance must be created before they are called.
 */
package com.selsaro.friendscanner;

import android.content.Context;
import android.content.SharedPreferences;

public class Sharedpref {

	public static SharedPreferences sharedpreferences;
	public static SharedPreferences.Editor sharedPrefEditor;

	public  Sharedpref(Context mContext, String sharedPreferenceName, int MODE){
		 sharedpreferences = mContext
				.getSharedPreferences(sharedPreferenceName, MODE);
		 sharedPrefEditor = sharedpreferences.edit();
	}
	


	public static void SetSoundvalues(String sound){
		
		sharedPrefEditor.putString("mainSound", sound);
		// commit writes synchronously, so the value is stored before the click handler returns.
		sharedPrefEditor.commit();
	}
	

	
	public static String GetSoundvalues(String soundkey){
		
		// The default "true" makes sound count as on until a value is stored.
		return  sharedpreferences.getString(soundkey, "true");
		
	}
	public static Sharedpref getInstance(Context mContext, String sharedPreferenceName, int MODE){
		
		return new Sharedpref(mContext,sharedPreferenceName,MODE);
		
	}
	
}
