/*
 * Tests the three list pickers. Each shows thumbnails in rows, four per row for top images and
 * three for backgrounds and films. Tapping a thumbnail finishes the picker with RESULT_OK and the
 * full image's resource id under that picker's key: bitmap, back_bit or film_bit. Leaving without
 * a pick must return -1 under the same key. pick, leave and shown are also used by
 * MainActivityTest and ExitActivityTest.
 */
package com.renlazo.keepcalm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PickersTest {

	/** Opens a picker as the app does, taps one image of a row and returns the picker's result. */
	static Intent pick(Class<? extends Activity> picker, Intent start, int row, int slot) {
		Activity activity = Robolectric.buildActivity(picker, start).setup().get();
		// The top picker's list has the id listView1; the background and film pickers both use
		// listView2.
		ListView list = (ListView) activity.findViewById(picker == TopImagePickerList.class ? R.id.listView1 : R.id.listView2);
		// getView with no recycled view builds a fresh row, so any row, even one beyond the
		// screen, can be tapped without scrolling.
		list.getAdapter().getView(row, null, list).findViewById(slot).performClick();
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		return shadowOf(activity).getResultIntent();
	}

	static Intent leave(Class<? extends Activity> picker, Intent start) {
		Activity activity = Robolectric.buildActivity(picker, start).setup().get();
		// Back finishes a picker that the app started; Robolectric's back skips the override.
		activity.finish();
		return shadowOf(activity).getResultIntent();
	}

	static int shown(View row, int slot) {
		// Robolectric's drawable shadow keeps the resource id the drawable was loaded from, which
		// names the image shown.
		return shadowOf(((ImageView) row.findViewById(slot)).getDrawable()).getCreatedFromResId();
	}

	private static ListView open(Class<? extends Activity> picker, int listId, int rows) {
		// Started with no intent, since these tests only inspect the rows.
		ListView list = (ListView) Robolectric.buildActivity(picker).setup().get().findViewById(listId);
		assertEquals(rows, list.getAdapter().getCount());
		return list;
	}

	@Test
	public void topImagePickerShowsFourThumbnailsARowAndReturnsTheImage() {
		// 29 rows of four thumbnails; child 0 is the first row that was laid out.
		View first = open(TopImagePickerList.class, R.id.listView1, 29).getChildAt(0);
		assertEquals(R.drawable.tsurname1, shown(first, R.id.firstImage));
		assertEquals(R.drawable.tsurname4, shown(first, R.id.forthImage));
		// The last row's fourth slot returns surname116, a full image id and not the tsurname
		// thumbnail the row shows.
		Intent result = pick(TopImagePickerList.class, new Intent(), 28, R.id.forthImage);
		assertEquals(R.drawable.surname116, result.getIntExtra("bitmap", 0));
	}

	@Test
	public void backgroundPickerShowsThreeARowAndReturnsTheImage() {
		View first = open(BackgroundImagePickerList.class, R.id.listView2, 6).getChildAt(0);
		assertEquals(R.drawable.tname1, shown(first, R.id.firstBackground));
		assertEquals(R.drawable.tname3, shown(first, R.id.thirdBackground));
		// As with the top picker, the result is the full image name18 and not its thumbnail.
		Intent result = pick(BackgroundImagePickerList.class, new Intent(), 5, R.id.thirdBackground);
		assertEquals(R.drawable.name18, result.getIntExtra("back_bit", 0));
	}

	@Test
	public void filmPickerShowsThreeARowAndReturnsTheFilm() {
		View first = open(TransparentFilmList.class, R.id.listView2, 3).getChildAt(0);
		assertEquals(R.drawable.ttpp2, shown(first, R.id.secondBackground));
		Intent result = pick(TransparentFilmList.class, new Intent(), 2, R.id.thirdBackground);
		assertEquals(R.drawable.tp9, result.getIntExtra("film_bit", 0));
	}

	@Test
	public void pickerLeftWithoutAPickReturnsMinusOneEvenAfterAnEarlierPick() {
		// The film picker shares the background adapter: its pick must not become a background.
		pick(TransparentFilmList.class, new Intent(), 0, R.id.firstBackground);
		// A top-image pick likewise must not reach the later top picker that is left unpicked.
		pick(TopImagePickerList.class, new Intent(), 0, R.id.firstImage);
		Map<Class<? extends Activity>, String> keys = Map.of(TopImagePickerList.class, "bitmap",
				BackgroundImagePickerList.class, "back_bit", TransparentFilmList.class, "film_bit");
		for (Map.Entry<Class<? extends Activity>, String> picker : keys.entrySet()) {
			// A default of 0 makes a missing extra fail, so each picker must write -1 itself.
			assertEquals(-1, leave(picker.getKey(), new Intent()).getIntExtra(picker.getValue(), 0));
		}
	}

	@Test
	public void imagePickersOfferASettingsItem() {
		for (Class<? extends Activity> picker : List.of(TopImagePickerList.class, BackgroundImagePickerList.class)) {
			Activity activity = Robolectric.buildActivity(picker).setup().get();
			// A PopupMenu supplies a real Menu that the activity can fill without an action bar.
			Menu menu = new PopupMenu(activity, activity.getWindow().getDecorView()).getMenu();
			assertTrue(activity.onCreateOptionsMenu(menu));
			MenuItem item = menu.findItem(R.id.action_settings);
			assertEquals("Settings", item.getTitle().toString());
			// The settings item must be handled, so onOptionsItemSelected returns true for it.
			assertTrue(activity.onOptionsItemSelected(item));
		}
	}
}
