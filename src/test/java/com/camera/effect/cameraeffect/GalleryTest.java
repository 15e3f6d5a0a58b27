/*
 * Exercises the gallery screen and the photo viewer under Robolectric, on JPEGs written into a
 * Pictures subfolder before the gallery opens. Each test clears the shared AdManager singleton
 * first, so image paths and ad counts from an earlier test are not seen. Picasso decodes off the
 * main thread, so tests that need loaded images poll the main looper against a deadline instead of
 * idling once. Cells, back presses and the viewer's Delete button are driven as a user would drive
 * them, and results are read from the activities' fields.
 */
package com.camera.effect.cameraeffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.talrira.camera.AdManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The gallery and the viewer, as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
	@Before
	public void newAppState() {
		// Clearing the static field means no earlier test's image list or ad count is reached
		// through getInstance.
		AdManager.instance = null;
	}

	private static File folder() {
		return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Cartoon Camera");
	}

	private static void savePhotos(int count) throws Exception {
		folder().mkdirs();
		for (int i = 0; i < count; i++) {
			// Small solid-blue JPEGs named IMG_0, IMG_1 and so on; only their existence and
			// decodability matter here.
			Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
			photo.eraseColor(Color.BLUE);
			try (FileOutputStream out = new FileOutputStream(new File(folder(), "IMG_" + i + ".jpg"))) {
				photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
			}
		}
	}

	/** Runs the main looper, its clock going on, until the condition holds (Picasso loads on its own threads). */
	private static void waitFor(BooleanSupplier condition) {
		// A ten-second wall-clock limit; each pass advances the looper clock by 100 ms so delayed
		// posts run as well.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		// Once the deadline passes this fails with the last reading instead of returning silently.
		assertTrue(condition.getAsBoolean());
	}

	private static SavedElement openGallery() {
		SavedElement gallery = Robolectric.buildActivity(SavedElement.class).setup().get();
		// Runs the messages posted during setup, such as the banner handler's, before the test
		// looks.
		shadowOf(Looper.getMainLooper()).idle();
		return gallery;
	}

	@Test
	public void theGridListsTheSavedPhotos() throws Exception {
		savePhotos(3);
		SavedElement gallery = openGallery();
		assertEquals(3, gallery.gridView.getAdapter().getCount());
		assertEquals(View.VISIBLE, gallery.gridView.getVisibility());
		assertEquals(View.GONE, gallery.noDataText.getVisibility());
		// All three cells must exist as laid-out views for the loop below to reach them.
		assertEquals(3, gallery.gridView.getChildCount());
		waitFor(() -> {
			for (int i = 0; i < 3; i++) {
				// Each cell's progress bar must reach GONE, which the wait treats as its thumbnail
				// having loaded.
				if (gallery.gridView.getChildAt(i).findViewById(R.id.progressBar1).getVisibility() != View.GONE) {
					return false;
				}
			}
			return true;
		});
	}

	@Test
	public void noPhotosShowNoDataAndTheNativeAd() {
		SavedElement gallery = openGallery();
		assertEquals(View.VISIBLE, gallery.noDataText.getVisibility());
		assertEquals(View.GONE, gallery.gridView.getVisibility());
		assertEquals(View.VISIBLE, gallery.facebookAdFrame.getVisibility());
	}

	@Test
	public void theBannerBarShowsOnceItsAdHasLoaded() {
		// Only create(), with no idling, so the handler's message has not run at the first check.
		SavedElement gallery = Robolectric.buildActivity(SavedElement.class).create().get();
		assertEquals(View.GONE, gallery.adFrame.getVisibility());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, gallery.adFrame.getVisibility());
	}

	@Test
	public void aCellOpensItsPhotoAndDeleteRebuildsTheGrid() throws Exception {
		savePhotos(2);
		SavedElement gallery = openGallery();
		// Clicking the second cell must start ImageActivity with INDEX 1.
		gallery.gridView.getChildAt(1).performClick();
		Intent opened = shadowOf(gallery).getNextStartedActivity();
		assertEquals(ImageActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(1, opened.getIntExtra("INDEX", -1));

		// Read before deleting, because the removal shifts the shared list.
		File shown = new File(AdManager.getInstance().imagePaths.get(1));
		ImageActivity viewer = Robolectric.buildActivity(ImageActivity.class, opened).setup().get();
		ImageView image = viewer.imageView;
		waitFor(() -> image.getDrawable() != null);
		viewer.deleteButton.performClick();
		assertTrue(viewer.isFinishing());
		assertFalse(shown.exists());
		// The delete posted what 1 to the gallery; idling runs the rebuild that drops the count to
		// 1.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, gallery.gridView.getAdapter().getCount());

		// This intent has no INDEX extra, so the viewer opens index 0, the one photo left.
		viewer = Robolectric.buildActivity(ImageActivity.class, new Intent(gallery, ImageActivity.class)).setup().get();
		viewer.deleteButton.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Both files are gone, and the empty-state text replaces the grid.
		assertEquals(0, folder().list().length);
		assertEquals(View.VISIBLE, gallery.noDataText.getVisibility());
		assertEquals(View.GONE, gallery.gridView.getVisibility());
	}

	@Test
	public void backTheBackKeyAndGridTouchesCountTowardInterstitials() {
		AdManager ads = AdManager.getInstance();
		SavedElement gallery = openGallery();
		int before = ads.adShowCount;
		long now = SystemClock.uptimeMillis();
		// A bare ACTION_UP at (5,5) on the grid counts once and the back press once, hence two.
		gallery.gridView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
		gallery.onBackPressed();
		assertEquals(before + 2, ads.adShowCount);

		gallery = openGallery();
		// At the threshold, the back button resets the count to 0 and finishes the gallery.
		ads.adShowCount = ads.adShowThreshold;
		gallery.backButton.performClick();
		assertEquals(0, ads.adShowCount);
		assertTrue(gallery.isFinishing());
	}
}
