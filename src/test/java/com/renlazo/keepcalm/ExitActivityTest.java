/*
 * Tests the exit screen: four image slots show a window of entries that moves on at each visit,
 * each slot runs an animation, and tapping a slot starts a market link. The window's position
 * comes from a count kept in the "ExitActivity" preferences file. The second test seeds that count
 * to reach the end of the list. open is shared with MainActivityTest.
 */
package com.renlazo.keepcalm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class ExitActivityTest {
	/**
	 * Slot ids in display order; index i here pairs with index i of the expected drawables.
	 */
	private static final int[] SLOTS = { R.id.imageViewAdOne, R.id.imageViewAdTwo, R.id.imageViewAdThree, R.id.imageViewAdFour };

	@Before
	public void pauseAnimations() {
		// The zoom animations start each other forever; a paused clock lets setup() return.
		ShadowChoreographer.setPaused(true);
	}

	/**
	 * MainActivityTest calls this with the intent that MainActivity started, so the exit screen
	 * sees the same start as in the app.
	 */
	static Activity open(Intent start) {
		return Robolectric.buildActivity(ExitActivity.class, start).setup().get();
	}

	private static int shown(Activity exit, int slot) {
		return PickersTest.shown(exit.getWindow().getDecorView(), slot);
	}

	private static String opened(Activity exit, int slot) {
		exit.findViewById(slot).performClick();
		// Only the tap's started intent is read; its data string is the link the slot opens.
		return shadowOf(exit).getNextStartedActivity().getDataString();
	}

	@Test
	public void showsANewPulsingWindowOfFourEachVisitAndOpensTheirMarketPages() {
		Activity first = open(new Intent());
		int[] expected = { R.drawable.ad_calculator, R.drawable.ad_color_strip, R.drawable.ad_dots, R.drawable.ad_pengben };
		for (int i = 0; i < 4; i++) {
			assertEquals(expected[i], shown(first, SLOTS[i]));
			assertNotNull(first.findViewById(SLOTS[i]).getAnimation());
		}
		assertEquals("market://details?id=com.acmesoft.powerfulcalculatorunitconvertor", opened(first, SLOTS[0]));
		assertEquals("market://details?id=com.acmesoft.sokoban", opened(first, SLOTS[3]));

		Activity second = open(new Intent());
		// The second visit starts with what was the first visit's third entry, so the window moves
		// on by two entries per visit.
		assertEquals(R.drawable.ad_dots, shown(second, SLOTS[0]));
		assertEquals("market://details?id=com.acmesoft.connectingdots", opened(second, SLOTS[0]));
		// with no app store to take the link, a tap leaves the screen as it is
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		second.findViewById(SLOTS[1]).performClick();
	}

	@Test
	public void windowReachesTheLastEntryThenWrapsToTheFirst() {
		// A stored count of 27 puts the window at the end of the list: its fourth slot shows the
		// last entry, and the next visit starts again from the first.
		RuntimeEnvironment.getApplication().getSharedPreferences("ExitActivity", Context.MODE_PRIVATE)
				.edit().putLong("exit_ad_count", 27).commit();
		Activity last = open(new Intent());
		assertEquals(R.drawable.ad_fancy_text, shown(last, SLOTS[0]));
		assertEquals(R.drawable.ad_call_tracker, shown(last, SLOTS[3]));
		assertEquals("market://details?id=com.acmeapps.mobilenumbertraker", opened(last, SLOTS[3]));
		assertEquals(R.drawable.ad_2048, shown(open(new Intent()), SLOTS[0]));
	}
}
