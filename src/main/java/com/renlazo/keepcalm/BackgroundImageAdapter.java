/*
 * Lists image resources as rows of three thumbnails; tapping one hands its full image resource id
 * to a picker list and closes the hosting activity. getCount and getView read the two arrays given
 * to the constructor as parallel arrays, skipping index 0.
 */
package com.renlazo.keepcalm;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

public class BackgroundImageAdapter extends ArrayAdapter {
	private int[] imageIds = new int[0];
	private int[] thumbIds = new int[0];
	private ImageView firstImageView;
	private ImageView secondImageView;
	private ImageView thirdImageView;
	private Context context;

	@Override
	public int getCount() {
		// Integer division drops leftover entries: with 19 ids there are 6 rows, and row 5 reads
		// indices 16, 17 and 18, the last valid index.
		return imageIds.length / 3;
	}

	@Override
	public View getView(final int position, View convertView,ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.background_image_picker_layout, null);
		}
		// Views are looked up and listeners are reset on every call, so a recycled row gets the
		// clicks for its new position.
		firstImageView = (ImageView) convertView.findViewById(R.id.firstBackground);
		secondImageView = (ImageView) convertView.findViewById(R.id.secondBackground);
		thirdImageView = (ImageView) convertView.findViewById(R.id.thirdBackground);
		// Row p uses indices 3p+1..3p+3, so thumbIds needs at least 3*getCount()+1 entries,
		// aligned with imageIds.
		firstImageView.setImageResource(thumbIds[(3 * position) + 1]);
		secondImageView.setImageResource(thumbIds[(3 * position) + 2]);
		thirdImageView.setImageResource(thumbIds[(3 * position) + 3]);
		firstImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int resId = imageIds[(3 * position) + 1];
				// An imageIds array of exactly 19 entries routes the choice to
				// BackgroundImagePickerList; any other length routes it to TransparentFilmList.
				if (imageIds.length == 19) {
					BackgroundImagePickerList.setBackBit(resId);
				} else {
					TransparentFilmList.setSelectedFilm(resId);
				}
				// The adapter's context must be an Activity, or this cast throws
				// ClassCastException.
				Activity a = (Activity) getContext();
				a.finish();

			}
		});
		secondImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int resId = imageIds[(3 * position) + 2];
				if (imageIds.length == 19) {
					BackgroundImagePickerList.setBackBit(resId);
				} else {
					TransparentFilmList.setSelectedFilm(resId);
				}
				Activity a = (Activity) getContext();
				a.finish();
			}
		});
		thirdImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int resId = imageIds[(3 * position) + 3];
				if (imageIds.length == 19) {
					BackgroundImagePickerList.setBackBit(resId);
				} else {
					TransparentFilmList.setSelectedFilm(resId);
				}
				Activity a = (Activity) getContext();
				a.finish();
			}
		});
		return convertView;
	}

	/**
	 * textViewResourceId only goes to the superclass; rows come from the fixed picker layout, not
	 * from it.
	 */
	public BackgroundImageAdapter(Context context, int textViewResourceId, int imageIds[], int thumbIds[]) {
		super(context, textViewResourceId);
		this.imageIds = imageIds;
		this.thumbIds = thumbIds;
		this.context = context;
	}

}
