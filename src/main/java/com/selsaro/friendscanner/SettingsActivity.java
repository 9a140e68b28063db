/*
 * Settings screen. It toggles the stored "mainSound" preference through two images, opens the
 * app's store page and returns to the menu. The tag on IvSoundOn records whether sound is
 * currently on: "on" means on, and any other tag means off.
 */
package com.selsaro.friendscanner;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.veltezo.friendscanner.R;

public class SettingsActivity extends Activity implements View.OnClickListener{

	/**
	 * isSound is set only in onCreate from the stored value. The click handlers change the
	 * preference and images but not this field.
	 */
	public static String isSound = "false";
	ImageView IvBack,IvSoundOn,IvSoundOff,IvRate;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		IvSoundOn = findViewById(R.id.IvOn);
		IvSoundOff = findViewById(R.id.IvOff);
		Sharedpref.getInstance(getApplicationContext(), "Main",Activity.MODE_PRIVATE);
		// The stored value picks which image shows its pressed state and sets the starting tags.
		if(Sharedpref.GetSoundvalues("mainSound").equalsIgnoreCase("true")){
		IvSoundOn.setImageResource(R.drawable.on_pressed);
		IvSoundOff.setImageResource(R.drawable.off);
		isSound = "true";
		IvSoundOn.setTag("on");
		IvSoundOff.setTag("off");
		}
		else{
			IvSoundOn.setImageResource(R.drawable.on);
			IvSoundOff.setImageResource(R.drawable.off_pressed);
			IvSoundOn.setTag("off");
			IvSoundOff.setTag("on");
			isSound = "false";
		}
		IvBack = findViewById(R.id.IvBack);
		IvBack.setOnClickListener(this);IvRate = findViewById(R.id.RateUs);
		IvRate.setOnClickListener(this);
		IvSoundOn.setOnClickListener(this);
		IvSoundOff.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.IvBack:
			Intent i = new Intent(SettingsActivity.this,HomeActivity.class);
			startActivity(i);
			finish();
			break;
			// The market: URI opens the store listing. The catch absorbs the exception
			// startActivity throws when no app handles it.
			case R.id.RateUs:
		    	 try{
		    		 String u = "market://details?id=com.veltezo.friendscanner";
		    		 Intent k = new Intent(Intent.ACTION_VIEW);
		    		 k.setData(Uri.parse(u));
		    		 startActivity(k);
		    		  }
		    		 catch(Exception e){
		    			
		    		 }
		     		break;
		case R.id.IvOn:
			// IvOn toggles: the tag "on" turns sound off and sets a non-"on" tag, and any other
			// tag turns it on again.
			if(IvSoundOn.getTag().toString().equalsIgnoreCase("on")){
				IvSoundOn.setTag("of");
				Sharedpref.SetSoundvalues("false");
			IvSoundOn.setImageResource(R.drawable.on);
			IvSoundOff.setImageResource(R.drawable.off_pressed);
			}
			else{
				IvSoundOn.setTag("on");
				Sharedpref.SetSoundvalues("true");
				IvSoundOn.setImageResource(R.drawable.on_pressed);
				IvSoundOff.setImageResource(R.drawable.off);
				}
			break;
		case R.id.IvOff:
			// IvOff always turns sound off and sets the same non-"on" tag, so a later IvOn tap
			// turns sound back on.
			IvSoundOn.setTag("of");
			Sharedpref.SetSoundvalues("false");
			IvSoundOn.setImageResource(R.drawable.on);
			IvSoundOff.setImageResource(R.drawable.off_pressed);
			break;
		}
			
	}
	/**
	 * Back is ignored, so only IvBack returns to the menu.
	 */
	@Override
	public void onBackPressed() {
		
		
	}

}
