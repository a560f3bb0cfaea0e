/*
 * Reuses the background picker layout and adapter to list 10 transparent film overlays, returning
 * the picked drawable id under "film_bit" when the activity finishes. The pick is held in a static
 * field set by setSelectedFilm and reset to -1 in finish, so every visit starts unpicked.
 */
package com.renlazo.keepcalm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

public class TransparentFilmList extends Activity{
	private int[] imageIds;
	private int[] thumbIds;
	private BackgroundImageAdapter adapter;
	private Intent intent;
	// -1 means no film has been picked
	private static int selectedFilm=-1;
	
	public TransparentFilmList() {
		imageIds=new int[10];
		thumbIds=new int[10];
	}
	public static void setSelectedFilm(int resId)
	{
		selectedFilm=resId;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_background_image_picker_list);
		intent=getIntent();
		for(int i=0;i<10;i++)
		{
			thumbIds[i]=getResources().getIdentifier("ttpp"+i, "drawable", getPackageName());
		}
		for(int i=0;i<10;i++)
		{
			imageIds[i]=getResources().getIdentifier("tp"+i, "drawable", getPackageName());
		}
		ListView list=(ListView) findViewById(R.id.listView2);
		adapter=new BackgroundImageAdapter(TransparentFilmList.this, R.layout.background_image_picker_layout, imageIds, thumbIds);
		list.setAdapter(adapter);
	}
	
	@Override
	public void finish() {
		// The caller receives -1 when no film was picked, including when the user backs out.
		intent.putExtra("film_bit", selectedFilm);
		setResult(RESULT_OK,intent);
		selectedFilm=-1;
		super.finish();
	}

}
