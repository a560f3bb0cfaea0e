/*
 * Drives MainActivity from its manifest launch intent through every control, with native graphics
 * so real pixels can be checked. Each picker is really opened through PickersTest, and its result
 * is handed back with receiveResult. This exercises the request codes, the extra keys and the
 * image handling in onActivityResult. The color dialog, the text-size bar and two trips through
 * the exit screen follow in turn.
 */
package com.renlazo.keepcalm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
	private Activity main;

	/** Clicks a button of the poster and runs the picker it starts: slot 0 leaves it unpicked. */
	private void returnFrom(int button, Class<? extends Activity> picker, int slot) {
		main.findViewById(button).performClick();
		// Holds the intent MainActivity passed; receiveResult later uses that intent to route the
		// reply to the matching request code.
		ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(picker.getName(), started.intent.getComponent().getClassName());
		Intent result = slot == 0 ? PickersTest.leave(picker, started.intent) : PickersTest.pick(picker, started.intent, 0, slot);
		shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, result);
	}

	/**
	 * Drawables loaded from one resource share a constant state, so comparing states tells which
	 * resource the view holds.
	 */
	private boolean shows(int view, int drawable) {
		return ((ImageView) main.findViewById(view)).getDrawable().getConstantState()
				.equals(main.getDrawable(drawable).getConstantState());
	}

	@Test
	public void launcherShowsThePosterThatThePickersDialogSliderAndExitChange() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.renlazo.keepcalm");
		main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		View controls = (View) main.findViewById(R.id.textSizeBar).getParent();
		// The controls end exactly at the content's bottom edge, so they sit inside the screen and
		// are not pushed off it.
		assertEquals(main.findViewById(android.R.id.content).getHeight(), controls.getBottom());

		// The first thumbnail of the top picker's first row must place surname1 in the top image.
		returnFrom(R.id.topImageButton, TopImagePickerList.class, R.id.firstImage);
		assertTrue(shows(R.id.topImage, R.drawable.surname1));
		returnFrom(R.id.filmButton, TransparentFilmList.class, R.id.firstBackground);
		assertTrue(shows(R.id.filmImage, R.drawable.tp1));
		View background = main.findViewById(R.id.backgroundImage);
		returnFrom(R.id.backgroundButton, BackgroundImagePickerList.class, 0);
		// Leaving the picker unpicked keeps the background empty, so its corner pixel stays
		// transparent.
		assertEquals(0, ViewsTest.draw(background).getPixel(0, 0));
		returnFrom(R.id.backgroundButton, BackgroundImagePickerList.class, R.id.firstBackground);
		// After a real pick, the view's centre pixel matches name1's centre, so the chosen image
		// is drawn across the view.
		assertEquals(ViewsTest.colorOf(main, R.drawable.name1),
				ViewsTest.draw(background).getPixel(background.getWidth() / 2, background.getHeight() / 2));

		TextView text = (TextView) main.findViewById(R.id.posterText);
		main.findViewById(R.id.colorButton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ColorPickerDialog dialog = (ColorPickerDialog) ShadowDialog.getLatestDialog();
		// 100 px right of the centre lies on the ring at angle 0, which is red; OK then reports it
		// to the text.
		ColorPickerDialogTest.touchWheel(dialog, 100, 0);
		ColorPickerDialogTest.clickButton(dialog, 0);
		assertEquals(Color.RED, text.getCurrentTextColor());

		View bar = main.findViewById(R.id.textSizeBar);
		// Pressing at the bar's right end sets its maximum of 60, so the text becomes 12 + 60 = 72
		// sp.
		ViewsTest.touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth(), 1);
		assertEquals(72f, AppUtils.pxToSp(main, text.getTextSize()), 0.01f);

		// Paused so that the exit screen's endless zoom animations let setup return.
		ShadowChoreographer.setPaused(true);
		// Cancel comes first and must leave the poster open; exit comes second and must finish it.
		for (int result : new int[] { ExitActivity.resultCancel, ExitActivity.resultExit }) {
			assertFalse(main.isFinishing());
			main.onBackPressed();
			ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
			Activity exit = ExitActivityTest.open(started.intent);
			exit.findViewById(result == ExitActivity.resultExit ? R.id.imageViewExit : R.id.imageViewCancel).performClick();
			// The exit screen's own result code is handed back to MainActivity, as the system
			// would do.
			shadowOf(main).receiveResult(started.intent, shadowOf(exit).getResultCode(), null);
		}
		assertTrue(main.isFinishing());
	}
}
