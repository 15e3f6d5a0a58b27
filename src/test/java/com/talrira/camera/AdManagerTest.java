/*
 * Drives AdManager under Robolectric with forced showAdIfDue calls: they must first load an
 * interstitial, then keep that same ad loaded and unshown through the cool-down, and once 12
 * seconds of main-looper time pass, show it and put a freshly loaded ad in its place.
 */
package com.talrira.camera;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.ads.h;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
	@Test
	public void interstitialsLoadThenShowAfterTheCoolDown() {
		Context context = RuntimeEnvironment.getApplication();
		AdManager ads = new AdManager();
		// Each forced call passes the coin toss half the time: 100 calls all failing is out of reach.
		for (int i = 0; i < 100 && ads.interstitialAd == null; i++) {
			ads.showAdIfDue(context, true);
		}
		h first = ads.interstitialAd;
		assertTrue(first.a());

		for (int i = 0; i < 100; i++) {
			ads.showAdIfDue(context, true);
		}
		// Still the same object and still loaded, because the stub's show turns a() false, so no
		// show happened inside the cool-down.
		assertSame(first, ads.interstitialAd);
		assertTrue(first.a());

		// Runs due main-looper tasks and moves Robolectric's clock on 12 seconds without real
		// waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
		for (int i = 0; i < 100 && ads.interstitialAd == first; i++) {
			ads.showAdIfDue(context, true);
		}
		assertNotSame(first, ads.interstitialAd);
		// False proves the first ad was shown, not merely dropped.
		assertFalse(first.a());
		assertTrue(ads.interstitialAd.a());
	}
}
