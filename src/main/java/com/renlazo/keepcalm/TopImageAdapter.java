/*
 * Lists image resources as rows of four thumbnails; tapping one passes its full image resource id
 * to TopImagePickerList.setSelectedBitmap and closes the hosting activity. getView reads the
 * thumbnail and image arrays given to the constructor as parallel arrays, skipping index 0.
 */
package com.renlazo.keepcalm;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

public class TopImageAdapter extends ArrayAdapter {
	private int[] imageIds = new int[0];
	private int[] thumbIds = new int[0];
	private ImageView firstImageView;
	private ImageView secondImageView;
	private ImageView thirdImageView;
	private ImageView fourthImageView;
	private Context context;

	@Override
	public int getCount() {
		// Integer division drops leftovers: 17 ids give 4 rows, and row 3 reads indices 13 to 16.
		return imageIds.length / 4;
	}


	@Override
	public View getView(final int position, View convertView,ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.top_images_picker_layout, null);
		}
		// Lookups and listeners are redone on every call, so a recycled row's clicks use its new
		// position; the view fields just hold the last row bound.
		firstImageView = (ImageView) convertView.findViewById(R.id.firstImage);
		secondImageView = (ImageView) convertView.findViewById(R.id.secondImage);
		thirdImageView = (ImageView) convertView.findViewById(R.id.thirdImage);
		fourthImageView = (ImageView) convertView.findViewById(R.id.forthImage);
		// Row p uses indices 4p+1..4p+4, so thumbIds needs at least 4*getCount()+1 entries,
		// aligned with imageIds.
		firstImageView.setImageResource(thumbIds[(4 * position) + 1]);
		secondImageView.setImageResource(thumbIds[(4 * position) + 2]);
		thirdImageView.setImageResource(thumbIds[(4 * position) + 3]);
		fourthImageView.setImageResource(thumbIds[(4 * position) + 4]);
		firstImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each listener captures the final position, so it reads the full image matching
				// the thumbnail shown in the same slot.
				int resId = imageIds[(4 * position) + 1];
				TopImagePickerList.setSelectedBitmap(resId);
				// The adapter's context must be an Activity, or this cast throws
				// ClassCastException.
				Activity a = (Activity) getContext();
				a.finish();
			}
		});
		secondImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int resId = imageIds[(4 * position) + 2];
				TopImagePickerList.setSelectedBitmap(resId);
				Activity a = (Activity) getContext();
				a.finish();
			}
		});
		thirdImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int resId = imageIds[(4 * position) + 3];
				TopImagePickerList.setSelectedBitmap(resId);
				Activity a = (Activity) getContext();
				a.finish();
			}
		});
		fourthImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int resId = imageIds[(4 * position) + 4];
				TopImagePickerList.setSelectedBitmap(resId);
				Activity a = (Activity) getContext();
				a.finish();
			}
		});
		return convertView;
	}


	/**
	 * textViewResourceId is only passed to the superclass; every row is inflated from
	 * top_images_picker_layout.
	 */
	public TopImageAdapter(Context context, int textViewResourceId, int imageIds[], int thumbIds[]) {
		super(context, textViewResourceId);
		this.imageIds = imageIds;
		this.thumbIds = thumbIds;
		this.context = context;
	}
}
