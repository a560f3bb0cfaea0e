package com.renlazo.keepcalm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

/**
 * Shows 19 background images and returns the picked drawable id to the caller under "back_bit".
 */
public class BackgroundImagePickerList extends Activity {
	private int[] imageIds;
	private int[] thumbIds;
	private BackgroundImageAdapter adapter;
	private Intent intent;
	// -1 means no background image has been picked
	private static int backBit=-1;
	public BackgroundImagePickerList() {
		imageIds=new int[19];
		thumbIds=new int[19];
	}
	/**
	 * Stores the picked drawable id in a static field, so it outlives this instance and finish()
	 * reads it.
	 */
	public static void setBackBit(int resId)
	{
		backBit=resId;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_background_image_picker_list);
		intent=getIntent();
		for(int i=0;i<19;i++)
		{
			// getIdentifier returns 0 when no drawable "tname<i>" exists, so a missing name leaves
			// 0 in that slot.
			thumbIds[i]=getResources().getIdentifier("tname"+i, "drawable", getPackageName());
		}
		for(int i=0;i<19;i++)
		{
			imageIds[i]=getResources().getIdentifier("name"+i, "drawable", getPackageName());
		}
		ListView list=(ListView) findViewById(R.id.listView2);
		adapter=new BackgroundImageAdapter(BackgroundImagePickerList.this, R.layout.background_image_picker_layout, imageIds, thumbIds);
		list.setAdapter(adapter);
	}
	
	@Override
	public void finish() {
		intent.putExtra("back_bit", backBit);
		setResult(RESULT_OK,intent);
		// Reset only after the value is in the result intent, so the next opening starts with no
		// pick.
		backBit=-1;
		super.finish();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.background_image_picker_list, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
