/*
 * Shows the result screen for one friend category. It reads the category name from the launching
 * intent and sets the matching drawable as the background of the FriendsCategory layout. The back
 * image closes the screen.
 */
package com.selsaro.friendscanner;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.veltezo.friendscanner.R;

public class FriendsActivity extends Activity{

	/**
	 * Category name from the intent extra "friendCat", compared case-insensitively below.
	 */
	String FC;
	ImageView IvBack;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_friends);
		final LinearLayout LL = findViewById(R.id.FriendsCategory);
		// MainActivity puts the category in the intent, which the system keeps when it recreates
		// this screen after a process restart.
		FC = getIntent().getStringExtra("friendCat");
		IvBack = findViewById(R.id.IvBack);
		// Back only finishes this screen, so the user returns to whatever launched it; from a scan
		// that is MainActivity, which stays on the stack.
		IvBack.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
			
				finish();
			}
    		
    	});
		Resources res = getResources();
		Drawable drawable;
		// The checks are separate ifs rather than else-ifs, but the seven names differ, so at most
		// one matches. "best friends" in any case selects best_friends, and a name matching none
		// leaves the layout's own background.
		if(FC.equalsIgnoreCase("Best Friends")){
			
			drawable =  res.getDrawable(R.drawable.best_friends);
			LL.setBackgroundDrawable(drawable);
		}
		 if(FC.equalsIgnoreCase("Good Friends")){
			
			drawable =  res.getDrawable(R.drawable.good_friends);
			LL.setBackgroundDrawable(drawable);
		}
		 if(FC.equalsIgnoreCase("Funny Friends")){
			
			drawable =  res.getDrawable(R.drawable.funny_friends);
			LL.setBackgroundDrawable(drawable);
		}
		 if(FC.equalsIgnoreCase("Nerdy Friends")){
			
			drawable =  res.getDrawable(R.drawable.nerdy_friends);
			LL.setBackgroundDrawable(drawable);
		}
		 if(FC.equalsIgnoreCase("Party Friends")){
			
			drawable =  res.getDrawable(R.drawable.party_friends);
			LL.setBackgroundDrawable(drawable);
		}
		 if(FC.equalsIgnoreCase("Smart Friends")){
			
			drawable =  res.getDrawable(R.drawable.smart_friends);
			LL.setBackgroundDrawable(drawable);
		}
		 if(FC.equalsIgnoreCase("Not Friends")){
			
			drawable =  res.getDrawable(R.drawable.not_friends);
			LL.setBackgroundDrawable(drawable);
		}
		 
		
		
	}

}
