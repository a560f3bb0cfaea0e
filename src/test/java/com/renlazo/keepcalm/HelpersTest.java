/*
 * Unit checks of the helpers: AppUtils' top-activity lookup, its density conversions and
 * sample-size math, AppPreferences' stored booleans, and FontStyle's default names. Robolectric
 * supplies the application context, the activity manager shadow and the test resources.
 */
package com.renlazo.keepcalm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
	private final Context context = RuntimeEnvironment.getApplication();

	private static BitmapFactory.Options size(int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.outWidth = width;
		options.outHeight = height;
		return options;
	}

	@Test
	public void topActivityIsMatchedByPackageIgnoringCase() {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// No tasks are set yet, so nothing is on top and the lookup is false.
		assertFalse(AppUtils.isTopActivity(context, "com.renlazo.keepcalm"));
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName("com.renlazo.keepcalm", "com.renlazo.keepcalm.MainActivity");
		shadowOf(manager).setTasks(List.of(task));
		// The match ignores case but needs the whole package name; the prefix "com.renlazo" fails
		// below.
		assertTrue(AppUtils.isTopActivity(context, "COM.Renlazo.KeepCalm"));
		assertFalse(AppUtils.isTopActivity(context, "com.renlazo"));
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void dpAndSpFollowTheScreenDensity() {
		assertEquals(68, AppUtils.dpToPx(context, 34));
		assertEquals(34f, AppUtils.pxToSp(context, 68f), 0f);
	}

	@Test
	public void sampleSizesShrinkLargeImagesOnly() {
		// An exact quarter-size request gives 2, a request one pixel smaller on each side gives 4,
		// and an image already smaller than the request stays at 1.
		assertEquals(2, AppUtils.calculateInSampleSize(size(2000, 1000), 500, 250));
		assertEquals(4, AppUtils.calculateInSampleSize(size(2000, 1000), 499, 249));
		assertEquals(1, AppUtils.calculateInSampleSize(size(400, 200), 500, 250));
		// The loose variant is not held to powers of two: the same quarter-size request gives 3.
		assertEquals(3, AppUtils.calculateLooseSampleSize(size(2000, 1000), 500, 250));
		assertEquals(1, AppUtils.calculateLooseSampleSize(size(400, 200), 500, 250));
		// name1 is 90x160: halved once for a 40x60 request
		Bitmap bitmap = AppUtils.decodeSampledBitmap(context.getResources(), R.drawable.name1, 40, 60);
		assertEquals(45, bitmap.getWidth());
		assertEquals(80, bitmap.getHeight());
	}

	@Test
	public void preferencesKeepBooleansInOneFileAndReadUnwrittenKeysAsTrue() {
		// Clearing the singleton makes getInstance build a fresh object, so the next read must
		// come from storage and not from a cached value.
		AppPreferences.instance = null;
		AppPreferences prefs = AppPreferences.getInstance(context);
		// A key that was never written reads as true.
		assertTrue(prefs.getBoolean(AppPreferences.DIALOG_OPEN_KEY));
		prefs.setBoolean(AppPreferences.DIALOG_OPEN_KEY, false);
		AppPreferences.instance = null;
		assertFalse(AppPreferences.getInstance(context).getBoolean(AppPreferences.DIALOG_OPEN_KEY));
		// Read straight from the named SharedPreferences file to show that setBoolean wrote there.
		assertFalse(context.getSharedPreferences(AppPreferences.PREFS_NAME, Context.MODE_PRIVATE)
				.getBoolean(AppPreferences.DIALOG_OPEN_KEY, true));
	}

	@Test
	public void fontStyleNamesDefaultAndChange() {
		FontStyle style = new FontStyle();
		assertEquals("normal", style.getNormalStyle());
		assertEquals("bold", style.getBoldStyle());
		style.setBoldStyle("heavy");
		assertEquals("heavy", style.getBoldStyle());
	}
}
