/*
 * Helpers that lay out, draw and touch views off-screen, and checks of the custom views: the seek
 * bar, BackgroundImageView and CustomViewGroup. A color is checked by sampling the centre pixel of
 * the drawable that a view should show. That works where the drawable is one color at the sampled
 * points.
 */
package com.renlazo.keepcalm;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewsTest {
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * EXACTLY specs force this size whatever the view asks for, and layout at the origin sets its
	 * width and height for draw.
	 */
	static void place(View view, int width, int height) {
		view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, width, height);
	}

	static Bitmap draw(View view) {
		// Only works on a laid-out view: a zero width or height makes createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	static void touch(View view, int action, float x, float y) {
		// One pointer at time 0; dispatchTouchEvent passes it through listeners to onTouchEvent,
		// as a real touch would.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	static int colorOf(Context context, int drawable) {
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), drawable);
		return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
	}

	@Test
	public void seekBarDragReportsValueAndProgressPlacesThumb() {
		MyCustomSeekBar bar = new MyCustomSeekBar(context);
		List<Integer> values = new ArrayList<>();
		bar.setProgressChangedListener(values::add);
		// before layout: placed once the width is known (500 wide, 40 px thumb: x 230)
		bar.setProgress(50);
		place(bar, 500, 40);
		int thumb = colorOf(context, R.drawable.thumb);
		int fill = colorOf(context, R.drawable.slider_back_fill);
		int track = colorOf(context, R.drawable.slider_back);
		Bitmap drawn = draw(bar);
		assertEquals(fill, drawn.getPixel(100, 20));
		assertEquals(thumb, drawn.getPixel(250, 20));
		assertEquals(track, drawn.getPixel(400, 20));

		// The thumb can travel 500 - 40 = 460 px, so x 115 is 25; x 900 clamps to 100 and x -50
		// clamps to 0.
		touch(bar, MotionEvent.ACTION_DOWN, 115, 20);
		touch(bar, MotionEvent.ACTION_MOVE, 900, 20);
		touch(bar, MotionEvent.ACTION_MOVE, -50, 20);
		assertEquals(List.of(25, 100, 0), values);
		assertEquals(0, bar.getSeekValue());

		// after layout: placed at once, and a later layout keeps what the finger set
		bar.setProgress(100);
		assertEquals(100, bar.getSeekValue());
		// At 100 the thumb covers x 460 to 500, so x 480 falls on it.
		assertEquals(thumb, draw(bar).getPixel(480, 20));
		// Touching at x 0 sets 0; the layout that follows must keep 0 and not reapply the earlier
		// 100.
		touch(bar, MotionEvent.ACTION_DOWN, 0, 20);
		bar.requestLayout();
		place(bar, 500, 40);
		drawn = draw(bar);
		assertEquals(thumb, drawn.getPixel(20, 20));
		assertEquals(track, drawn.getPixel(480, 20));
	}

	@Test
	public void backgroundIsStretchedOverTheViewAndFreed() {
		BackgroundImageView view = new BackgroundImageView(context);
		// A portrait 180 x 320 view; the image must reach both opposite corner pixels.
		place(view, 180, 320);
		view.loadBitmap(R.drawable.name3);
		Bitmap drawn = draw(view);
		int color = colorOf(context, R.drawable.name3);
		assertEquals(color, drawn.getPixel(0, 0));
		assertEquals(color, drawn.getPixel(179, 319));
		view.recycleBitmap();
		// After recycleBitmap, the view draws nothing, so the centre stays transparent.
		assertEquals(0, draw(view).getPixel(90, 160));
	}

	@Test
	@Config(qualifiers = "land")
	public void backgroundIsTurnedToFillALandscapeView() {
		BackgroundImageView view = new BackgroundImageView(context);
		place(view, 320, 180);
		view.loadBitmap(R.drawable.name3);
		Bitmap drawn = draw(view);
		int color = colorOf(context, R.drawable.name3);
		// Pixels one in from the corners of a 320 x 180 view, so the turned image must cover the
		// whole landscape area.
		assertEquals(color, drawn.getPixel(1, 1));
		assertEquals(color, drawn.getPixel(318, 178));
	}

	@Test
	public void secondChildIsPinnedBelowTheFirst() {
		// The second child keeps its own 100 px height at the bottom, and the first takes the
		// rest: 800 - 100 = 700, at the full width.
		CustomViewGroup group = new CustomViewGroup(context);
		View poster = new View(context);
		View controls = new View(context);
		group.addView(poster, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		group.addView(controls, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
		place(group, 400, 800);
		assertEquals(700, controls.getTop());
		assertEquals(800, controls.getBottom());
		assertEquals(0, poster.getTop());
		assertEquals(700, poster.getBottom());
		assertEquals(400, poster.getWidth());
	}
}
