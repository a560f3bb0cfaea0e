/*
 * Shows four rotating promotion tiles with Exit and Cancel buttons, and reports the choice to the
 * caller through a result code. onCreate advances a counter kept in private shared preferences and
 * uses it to pick a window of four entries in the parallel imageIds and packageNames arrays. It
 * then attaches click listeners that open the matching store page. The four tiles pulse by
 * alternating two shared zoom animations from onAnimationEnd, and Exit or Cancel finish the
 * activity with resultExit or resultCancel.
 */
package com.renlazo.keepcalm;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

public class ExitActivity extends Activity implements Animation.AnimationListener{

	/**
	 * Result codes the starting activity receives when the Exit or Cancel button is pressed.
	 */
	public static int resultExit=52441;
	public static int resultCancel=52442;
	public static int resultAd=52443;
	private Animation zoomInAnimation;
	private Animation zoomOutAnimation;
	private ImageView imageViewOne;
	private ImageView imageViewTwo;
	private ImageView imageViewThree;
	private ImageView imageViewFour;
	private ImageView imageViewExit;
	private ImageView imageViewCancel;
	/**
	 * Index i here matches imageIds[i] in onCreate, so the tile showing imageIds[k] opens
	 * packageNames[k]; both arrays hold 19 entries.
	 */
	private String packageNames[]={
			"com.acmesoft.game2048",
			"com.acmesoft.powerfulcalculatorunitconvertor",
			"com.acmesoft.colorstriplivewallpaper",
			"com.acmesoft.connectingdots",
			"com.acmesoft.sokoban",
			"com.acmeapps.photoblur",
			"com.acmeapps.smscollection",
			"com.acmeapps.transparentscreen",
			"com.acmesoft.siminfo",
			"com.acmesoft.photobackground",
			"com.acmeapps.mobilenumbertraker",
			"com.acmeapps.callernamespeaker",
			"com.acmeapps.analogclock",
			"com.acmeapps.applock",
			"com.acmeapps.photopencilsketchfree",
			"com.acmeapps.fancytextfree",
			"com.acmeapps.lovelivewallpaper",
			"com.acmeapps.smspopupspeaker",
			"com.acmeapps.mobilenumbertraker"
	};
	private int[] imageIds;
	private long adCount;
	/**
	 * adCount is replaced in onCreate before any use.
	 */
	public ExitActivity()
	{
		adCount=1;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exit);
		imageIds=new int[]{
				R.drawable.ad_2048,
				R.drawable.ad_calculator,
				R.drawable.ad_color_strip,
				R.drawable.ad_dots,
				R.drawable.ad_pengben,
				R.drawable.ad_photo_blur,
				R.drawable.ad_sms_collection,
				R.drawable.ad_transparent_scr,
				R.drawable.ad_sim_info,
				R.drawable.ad_photo_back,
				R.drawable.ad_call_tracker,
				R.drawable.ad_caller_name,
				R.drawable.ad_analog_clock,
				R.drawable.ad_app_lock,
				R.drawable.ad_pencil_sketch,
				R.drawable.ad_fancy_text,
				R.drawable.ad_my_name,
				R.drawable.ad_taking_sms,
				R.drawable.ad_call_tracker
		};
		SharedPreferences sp=getSharedPreferences("ExitActivity", Context.MODE_PRIVATE);
		SharedPreferences.Editor spe=sp.edit();
		// rotate which four ads are shown on each visit
		adCount=sp.getLong("exit_ad_count", 0)+3;
		// On a first visit the missing key reads as 0, giving 3. The stored count then steps 3, 6
		// … 30, and 33 is past the limit so it wraps to 0. The window starts at adCount/2, so the
		// largest index used is 15+3=18, the last of the 19 entries.
		if(adCount<=30)spe.putLong("exit_ad_count", adCount);
		else {
			adCount=0;
			spe.putLong("exit_ad_count", adCount);
		}
		// commit writes synchronously, so the next visit reads the advanced count.
		spe.commit();
		zoomInAnimation=AnimationUtils.loadAnimation(this, R.anim.zoom_in);
		zoomInAnimation.setAnimationListener(this);
		zoomOutAnimation=AnimationUtils.loadAnimation(this, R.anim.zoom_out);
		zoomOutAnimation.setAnimationListener(this);
		imageViewOne=(ImageView)findViewById(R.id.imageViewAdOne);
		imageViewTwo=(ImageView)findViewById(R.id.imageViewAdTwo);
		imageViewThree=(ImageView)findViewById(R.id.imageViewAdThree);
		imageViewFour=(ImageView)findViewById(R.id.imageViewAdFour);
		// Tile n shows imageIds[adCount/2 + n]; with adCount 9 the tiles show entries 4 to 7.
		imageViewOne.setImageResource(imageIds[(int) ((adCount/2))+0]);
		imageViewTwo.setImageResource(imageIds[(int) (adCount/2)+1]);
		imageViewThree.setImageResource(imageIds[(int)(adCount/2)+2]);
		imageViewFour.setImageResource(imageIds[(int)(adCount/2)+3]);
		// Starting zoom-in on all four tiles begins the pulse loop handled in onAnimationEnd.
		imageViewOne.startAnimation(zoomInAnimation);
		imageViewTwo.startAnimation(zoomInAnimation);
		imageViewThree.startAnimation(zoomInAnimation);
		imageViewFour.startAnimation(zoomInAnimation);
		imageViewExit=(ImageView)findViewById(R.id.imageViewExit);
		imageViewCancel=(ImageView)findViewById(R.id.imageViewCancel);
		setClickListeners();
	}
	private void openMarket(String packageName){
		// The market: scheme is handed to whatever app handles it.
		Intent marketApp=new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id="+packageName));
		try{
			startActivity(marketApp);
		}catch(ActivityNotFoundException e){
			// no app store takes the link, so the tap does nothing
		}
	}
	private void setClickListeners(){
		imageViewOne.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Uses the same adCount/2 offset as the image, so each tile opens the page for the
				// ad it shows.
				openMarket(packageNames[(int)(adCount/2)+0]);
				
			}
		});
		imageViewTwo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				openMarket(packageNames[(int)(adCount/2)+1]);
			}
		});

		imageViewThree.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				openMarket(packageNames[(int)(adCount/2)+2]);
			}
		});

		imageViewFour.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				openMarket(packageNames[(int)(adCount/2)+3]);
			}
		});
		imageViewExit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The caller decides what to do from resultExit; this activity only finishes.
				setResult(resultExit);
				finish();
			}
		});
		imageViewCancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				setResult(resultCancel);
				finish();
			}
		});
	}
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}
	@Override
	public void onAnimationEnd(Animation arg0) {
		// Each end of zoom-in starts zoom-out on all four tiles and vice versa, so the pulse
		// repeats for as long as the screen is shown.
		if(arg0==zoomInAnimation){
			imageViewOne.startAnimation(zoomOutAnimation);
			imageViewTwo.startAnimation(zoomOutAnimation);
			imageViewThree.startAnimation(zoomOutAnimation);
			imageViewFour.startAnimation(zoomOutAnimation);
		}
		if(arg0==zoomOutAnimation){
			imageViewOne.startAnimation(zoomInAnimation);
			imageViewTwo.startAnimation(zoomInAnimation);
			imageViewThree.startAnimation(zoomInAnimation);
			imageViewFour.startAnimation(zoomInAnimation);
		}
	}
	@Override
	public void onAnimationRepeat(Animation arg0) {
	}

	@Override
	public void onAnimationStart(Animation arg0) {		
	}
}
