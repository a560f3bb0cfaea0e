/*
 * Lists 117 top images as pairs of thumbnail and full-size drawable ids looked up by name, and
 * hands the chosen id back through the finishing intent. The choice lives in a static field set
 * through setSelectedBitmap, which finish reads and then resets.
 */
package com.renlazo.keepcalm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

/**
 * Shows 117 top images and returns the picked drawable id to the caller under "bitmap".
 */
public class TopImagePickerList extends Activity{
	private int[] imageIds;
	private int[] thumbIds;
	private TopImageAdapter adapter;
	private Intent intent;
	// -1 means no top image has been picked
	private static int selectedBitmap=-1;
	public TopImagePickerList(){
		imageIds =new int[117];
		thumbIds =new int[117];
	}
	public static void setSelectedBitmap(int resId)
	{
		selectedBitmap=resId;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_top_image_picker_list);
		intent=getIntent();
		for(int i=0;i<117;i++)
		{
			thumbIds[i]=getResources().getIdentifier("tsurname"+i, "drawable", getPackageName());
			imageIds[i]=getResources().getIdentifier("surname"+i, "drawable", getPackageName());
		}
		ListView list=(ListView) findViewById(R.id.listView1);
		adapter=new TopImageAdapter(TopImagePickerList.this, R.layout.top_images_picker_layout, imageIds, thumbIds);
		list.setAdapter(adapter);
	}

	@Override
	public void finish() {
		// finish also runs on Back, so the result is always RESULT_OK and an unpicked choice
		// arrives as -1. The reset keeps an old pick out of the next visit.
		intent.putExtra("bitmap", selectedBitmap);
		setResult(RESULT_OK,intent);
		selectedBitmap=-1;
		super.finish();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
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
