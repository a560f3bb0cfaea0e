/*
 * Shows a poster made of a background view, a film overlay, a top image and a text, and lets each
 * control change one of them. The image buttons start list pickers for a result, each with its own
 * request code. onActivityResult routes each reply by that code and by its extra key to the
 * matching view. The color button opens a dialog whose listener recolors the text directly. A seek
 * bar sets the text size as an offset from MIN_TEXT_SIZE, and Back goes through an exit screen
 * whose result decides whether this activity finishes.
 */
package com.renlazo.keepcalm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The launcher: shows the poster above its controls and joins the pickers, the color dialog and
 * the exit screen.
 */
public class MainActivity extends Activity implements View.OnClickListener {
	/**
	 * Request codes for startActivityForResult; onActivityResult tells the four replies apart only
	 * by these, so they must stay distinct.
	 */
	private static final int REQUEST_TOP_IMAGE = 1;
	private static final int REQUEST_BACKGROUND = 2;
	private static final int REQUEST_FILM = 3;
	private static final int REQUEST_EXIT = 4;
	// The seek bar's value is added to this text size in sp.
	private static final int MIN_TEXT_SIZE = 12;
	private BackgroundImageView backgroundImage;
	private ImageView filmImage;
	private ImageView topImage;
	private TextView posterText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		backgroundImage = (BackgroundImageView) findViewById(R.id.backgroundImage);
		filmImage = (ImageView) findViewById(R.id.filmImage);
		topImage = (ImageView) findViewById(R.id.topImage);
		posterText = (TextView) findViewById(R.id.posterText);
		findViewById(R.id.topImageButton).setOnClickListener(this);
		findViewById(R.id.backgroundButton).setOnClickListener(this);
		findViewById(R.id.filmButton).setOnClickListener(this);
		findViewById(R.id.colorButton).setOnClickListener(this);

		MyCustomSeekBar textSizeBar = (MyCustomSeekBar) findViewById(R.id.textSizeBar);
		// A maximum of 60 gives text sizes from 12 to 72 sp; MainActivityTest presses the bar's
		// right end and expects 72.
		textSizeBar.setMaxValue(60);
		textSizeBar.setProgressChangedListener(new MyCustomSeekBar.ProgressListener() {
			@Override
			public void onProgressChanged(int value) {
				posterText.setTextSize(MIN_TEXT_SIZE + value);
			}
		});
		// Starts the bar at the layout's own text size so bar and text agree: the size in px is
		// turned to sp, rounded, and 12 is taken off, so 24 sp starts the bar at 12.
		textSizeBar.setProgress(Math.round(AppUtils.pxToSp(this, posterText.getTextSize())) - MIN_TEXT_SIZE);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.topImageButton) {
			startActivityForResult(new Intent(this, TopImagePickerList.class), REQUEST_TOP_IMAGE);
		} else if (id == R.id.backgroundButton) {
			startActivityForResult(new Intent(this, BackgroundImagePickerList.class), REQUEST_BACKGROUND);
		} else if (id == R.id.filmButton) {
			startActivityForResult(new Intent(this, TransparentFilmList.class), REQUEST_FILM);
		} else if (id == R.id.colorButton) {
			new ColorPickerDialog(this, new ColorPickerDialog.OnColorSelectedListener() {
				@Override
				public void onColorSelected(int color) {
					posterText.setTextColor(color);
				}
			}, posterText.getCurrentTextColor(), getString(R.string.pick_color)).show();
		}
	}

	@Override
	public void onBackPressed() {
		// Back does not finish here; it only opens the exit screen, and finishing waits for that
		// screen's result.
		startActivityForResult(new Intent(this, ExitActivity.class), REQUEST_EXIT);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_EXIT) {
			// Any other result code, such as the cancel result, keeps the poster open.
			if (resultCode == ExitActivity.resultExit) {
				finish();
			}
		} else if (requestCode == REQUEST_TOP_IMAGE) {
			// A picker left without a choice still returns an intent, carrying -1 under its key as
			// PickersTest checks; -1 leaves the current image in place.
			int pick = data.getIntExtra("bitmap", -1);
			if (pick != -1) {
				topImage.setImageResource(pick);
			}
		} else if (requestCode == REQUEST_BACKGROUND) {
			int pick = data.getIntExtra("back_bit", -1);
			if (pick != -1) {
				// The old bitmap is freed before the new one is loaded, and redraw then repaints;
				// ViewsTest shows that a freed view draws nothing.
				backgroundImage.recycleBitmap();
				backgroundImage.loadBitmap(pick);
				backgroundImage.redraw();
			}
		} else if (requestCode == REQUEST_FILM) {
			int pick = data.getIntExtra("film_bit", -1);
			if (pick != -1) {
				filmImage.setImageResource(pick);
			}
		}
	}
}
