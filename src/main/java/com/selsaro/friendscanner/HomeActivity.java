/*
 * Main menu with four images routed through one click handler: scan, settings, instructions and
 * exit. Each navigation finishes this screen before starting the next, so the menu is not kept on
 * the back stack and the other screens start a new HomeActivity to come back.
 */
package com.selsaro.friendscanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.veltezo.friendscanner.R;

public class HomeActivity extends Activity implements View.OnClickListener{

	ImageView IvScan,IvSettings,IvInstructions,IvExit;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		IvScan = findViewById(R.id.IvScan);
		IvScan.setOnClickListener(this);
		IvSettings = findViewById(R.id.IvSettings);
		IvSettings.setOnClickListener(this);
		IvInstructions = findViewById(R.id.IvInstrucions);
		IvInstructions.setOnClickListener(this);
		IvExit = findViewById(R.id.IvExit);
		IvExit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// finish() only marks this activity for closing, so the startActivity call after it still
		// opens the chosen screen.
		switch(v.getId()){
		case R.id.IvScan:
			Intent iScan = new Intent(HomeActivity.this,MainActivity.class);
			finish();
			startActivity(iScan);
			break;
		case R.id.IvSettings:
			Intent iSettings = new Intent(HomeActivity.this,SettingsActivity.class);
			finish();
			startActivity(iSettings);
			break;
		case R.id.IvInstrucions:
			Intent iInstructions = new Intent(HomeActivity.this,InstructionsActivity.class);
			finish();
			startActivity(iInstructions);
			break;
		// Exit finishes the menu and then ends the whole process.
		case R.id.IvExit:
			finish();
			System.exit(0);
			
		}
		
	}
	/**
	 * The empty override ignores the back key, so the menu is left only through its images.
	 */
	@Override
	public void onBackPressed() {
		
		
	}

}
