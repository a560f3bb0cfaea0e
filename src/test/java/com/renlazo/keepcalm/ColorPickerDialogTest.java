/*
 * Tests the color dialog through its view tree: the first child of its root is the wheel, and the
 * second holds the buttons, OK at index 0 and cancel at 1. Touching the ring only chooses a color.
 * Touching the centre or pressing OK reports the choice once to the listener and closes the
 * dialog, while cancel or a touch outside closes it with no report. Every report lands in the
 * reported list, which each test checks.
 */
package com.renlazo.keepcalm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorPickerDialogTest {
	private final List<Integer> reported = new ArrayList<>();

	private ColorPickerDialog show() {
		Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ColorPickerDialog dialog = new ColorPickerDialog(activity, reported::add, Color.WHITE, "title");
		dialog.show();
		// Running the main looper lets the dialog's window lay out, so the wheel has a size before
		// touch points are measured from it.
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	/**
	 * The dialog's own root view, the single child of the window's content frame.
	 */
	private static ViewGroup content(ColorPickerDialog dialog) {
		return (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Touches the wheel at an offset from its centre: down, then up where it went down. */
	static void touchWheel(ColorPickerDialog dialog, float dx, float dy) {
		View wheel = content(dialog).getChildAt(0);
		float x = wheel.getWidth() / 2f + dx;
		float y = wheel.getHeight() / 2f + dy;
		ViewsTest.touch(wheel, MotionEvent.ACTION_DOWN, x, y);
		ViewsTest.touch(wheel, MotionEvent.ACTION_UP, x, y);
	}

	static void clickButton(ColorPickerDialog dialog, int index) {
		((ViewGroup) content(dialog).getChildAt(1)).getChildAt(index).performClick();
	}

	@Test
	public void ringPicksAColourThatTheCentreReports() {
		ColorPickerDialog dialog = show();
		// 30 px inside the wheel's right edge lands on the ring at angle 0, which the test expects
		// to be red.
		int ring = content(dialog).getChildAt(0).getWidth() / 2 - 30;
		touchWheel(dialog, ring, 0);
		assertTrue(reported.isEmpty());
		touchWheel(dialog, 0, 0);
		assertEquals(List.of(Color.RED), reported);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void okReportsTheLastPickAndCancelOrOutsideReportNothing() {
		ColorPickerDialog dialog = show();
		// straight below the centre is a quarter of the way round: blue
		touchWheel(dialog, 0, content(dialog).getChildAt(0).getHeight() / 2 - 30);
		clickButton(dialog, 0);
		assertEquals(List.of(Color.BLUE), reported);
		assertFalse(dialog.isShowing());

		dialog = show();
		// A ring point whose color must never be reported, because cancel follows.
		touchWheel(dialog, -40, -80);
		clickButton(dialog, 1);
		dialog = show();
		// Sent straight to onTouchEvent as ACTION_OUTSIDE, as a tap beyond the dialog's window
		// would arrive.
		dialog.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
		assertFalse(dialog.isShowing());
		// Still only the blue from OK: neither cancel nor the outside touch added a report.
		assertEquals(List.of(Color.BLUE), reported);
	}
}
