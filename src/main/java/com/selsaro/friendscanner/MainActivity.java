/*
 * Runs the two-finger scan. Touch listeners on two images set static held flags, and a one-second
 * timer, running on the UI thread, starts a translate animation on upperView and lowerView once
 * both are held. When the animation ends with both still held, it picks a random category from
 * R.array.FriendCategory and opens FriendsActivity; otherwise it shows a full-screen error dialog.
 * The stored sound setting decides whether a looping scanner sound plays during the animation.
 */
package com.selsaro.friendscanner;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.veltezo.friendscanner.R;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends Activity {

	/**
	 * The touch listeners and the timer body read and write these flags, all on the UI thread. f1
	 * and f2 mark each image held, and both latches when the two are held together.
	 */
	public static Boolean f1 = false, f2 = false, both = false;

	ImageView Ivf1;
	ImageView Ivf2;
	ImageView IvBack1;

	Animation anim;
	/**
	 * counter is 0 until the animation starts for the current press. The timer sets it to 1 so
	 * later ticks don't restart the animation, and a new press on Ivf2 resets it to 0.
	 */
	int counter = 0;
	private Timer myTimer;
	public static String friendCat;
	public MediaPlayer mp;

	AlertDialog.Builder alertDialogBuilder;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		Ivf1 = findViewById(R.id.Ivf1);
		IvBack1 = findViewById(R.id.IvBack1);
		IvBack1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent iHome = new Intent(MainActivity.this,HomeActivity.class);
				finish();
				startActivity(iHome);
			}
		});
		final Dialog alertDialog = new Dialog(MainActivity.this);
		// This sets the static preference fields that GetSoundvalues reads in onAnimationStart, so
		// it must run before any animation starts.
		Sharedpref.getInstance(getApplicationContext(), "Main",Activity.MODE_PRIVATE);
		AdView ad = findViewById(R.id.adView);
        ad.loadAd(new AdRequest());
		alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		anim = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.translate);

		// Poll once a second: start the scan animation once both fingers are down
		myTimer = new Timer();
		myTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {

						if (f1 && f2) {
							both = true;
						}
						// Example: pressing Ivf2 at t=0 sets f2 and counter 0, and pressing Ivf1
						// at t=0.3 sets f1. The tick at t=1 sets both and counter=1 and starts
						// both animations. The tick at t=2 skips this block because counter is 1.
						if (both && counter == 0) {

							counter++;
							findViewById(R.id.upperView).startAnimation(anim);
							// The same Animation object runs on both views, and the listener is
							// set again each time a scan starts.
							anim.setAnimationListener(new Animation.AnimationListener() {

								@Override
								public void onAnimationStart(Animation animation) {
									
									// GetSoundvalues returns "true" when the key was never stored,
									// so sound is on by default.
									if(Sharedpref.GetSoundvalues("mainSound").equalsIgnoreCase("true")){
									
										mp = MediaPlayer.create(getApplicationContext(), R.raw.scanner1);
										mp.start();
										mp.setLooping(true);
										
										}
									
								}

								@Override
								public void onAnimationRepeat(
										Animation animation) {
									
								}

								@Override
								public void onAnimationEnd(Animation animation) {
									// Lifting either finger clears both, so the result opens only
									// if both images stayed held to the end. f1 and f2 are cleared
									// so the next scan needs fresh presses.
									if(both){
									String[] strarray = getResources().getStringArray(R.array.FriendCategory);
									int rndArrayIndex = new Random().nextInt(strarray.length);
									friendCat = strarray[rndArrayIndex];
									f1 = f2 = false;
									Intent i = new Intent(MainActivity.this,FriendsActivity.class);
									i.putExtra("friendCat", friendCat);
									startActivity(i);
									}
									else{
										alertDialog.setContentView(R.layout.errordialog);
								
										
									alertDialog.getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT);
									alertDialog.show();
											ImageView IvOk = alertDialog.findViewById(R.id.IvOk);
											IvOk.setOnClickListener(new View.OnClickListener(){

												@Override
												public void onClick(View v) {
													alertDialog.dismiss();
												}
									    		
									    	});
									
												
										
								
									
								
								}
								}

							});
							findViewById(R.id.lowerView).startAnimation(
									anim);
			
						}

					}
				});
			}
		}, 0, 1000);
		Ivf1.setOnTouchListener(new View.OnTouchListener() {

			@SuppressWarnings("deprecation")
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				switch (event.getAction()) {
				// f1 is set only when Ivf2 is already held, so Ivf2 must be pressed first.
				case MotionEvent.ACTION_DOWN:
					if (f2)
						f1 = true;
					break;
				case MotionEvent.ACTION_UP:
					f1 = false;
					both = false;
					findViewById(R.id.upperView).clearAnimation();
					break;

				}
				// Returning true consumes the press, which is what lets this listener also receive
				// ACTION_UP.
				return true;
			}
		});
		Ivf2 = findViewById(R.id.Ivf2);
		Ivf2.setOnTouchListener(new View.OnTouchListener() {

			@SuppressWarnings("deprecation")
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:

					f2 = true;
					counter = 0;
					both = false;
					break;
				case MotionEvent.ACTION_UP:
					// Releasing the player stops the looping scanner sound when the lower finger
					// lifts.
					if (mp != null) { 
						mp.release();
					}
					f2 = false;
					both = false;
					findViewById(R.id.lowerView).clearAnimation();
					break;

				}
				return true;
			}
		});

	}
	/**
	 * Back is ignored, so the screen is left through IvBack1 or the result screen.
	 */
	@Override
	public void onBackPressed() {
		
	}
	@Override
	protected void onPause() {
		super.onPause();
		if (mp != null) {
			mp.release();
		}
		
	}
	/**
	 * Cancelling stops the once-a-second task after the activity is destroyed.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		myTimer.cancel();
	}

}
