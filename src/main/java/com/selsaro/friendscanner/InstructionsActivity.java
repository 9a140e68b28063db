/*
 * Shows the instructions layout. Its back image starts a new HomeActivity and finishes this
 * screen, because HomeActivity finished itself when it opened this one.
 */
package com.selsaro.friendscanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.veltezo.friendscanner.R;

public class InstructionsActivity extends Activity implements View.OnClickListener{

	ImageView IvBack;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_instructions);
		IvBack = findViewById(R.id.IvBack);
		IvBack.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.IvBack:
			Intent iBack = new Intent(InstructionsActivity.this,HomeActivity.class);
			finish();
			startActivity(iBack);
		}
	}

}
