/*
 * Checks a_2 by calling its entry points in the orders the host uses, with every listener
 * interface the host passes implemented by one dynamic proxy that records each call. Requests are
 * proxies as well, answering from a name-to-value map, so each test sets only the fields it cares
 * about. The tests cover banner, interstitial, native and rewarded sequences, and how the request
 * the adapter builds copies the host's values.
 */
package com.google.a.b.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.d.NativeAdMapper;
import com.google.android.gms.ads.d.j;
import com.google.android.gms.ads.d.k;
import com.google.android.gms.ads.d.l;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.e_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The mediation adapter as the ads SDK (here its stand-in) loads it. */
@RunWith(RobolectricTestRunner.class)
public class AdapterTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final a_2 adapter = new a_2();
	/** What the host's listeners heard, in order: a method's name, and its int argument if any. */
	private final List<String> heard = new ArrayList<String>();
	private final List<NativeAdMapper> mapped = new ArrayList<NativeAdMapper>();
	/**
	 * One proxy implements all four listener interfaces, so the same object is cast to whichever
	 * one a call needs.
	 */
	private final Object listeners = Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class<?>[] { com.google.android.gms.ads.d.d.class, com.google.android.gms.ads.d.f.class,
					com.google.android.gms.ads.d.h.class, com.google.android.gms.ads.e.a.b.class },
			(proxy, method, args) -> {
				// Records the method name with a trailing Integer argument appended, so a call
				// a(3) would be heard as "a3".
				heard.add(method.getName() + (args != null && args[args.length - 1] instanceof Integer ? args[args.length - 1] : ""));
				// Mapped native ads arrive as the first argument and are kept for inspection.
				if (args != null && args[0] instanceof NativeAdMapper) {
					mapped.add((NativeAdMapper) args[0]);
				}
				return null;
			});

	/** The host's mediation request: nothing set but what the pairs of name and value give. */
	private static l request(Object... pairs) {
		Map<String, Object> values = new HashMap<String, Object>();
		// Defaults exist because a proxy that returns null from a method with a primitive return
		// type throws NullPointerException.
		values.put("b", 0);
		values.put("e", -1);
		for (String flag : new String[] { "f", "g", "i", "j" }) {
			values.put(flag, false);
		}
		for (int i = 0; i < pairs.length; i += 2) {
			// Given pairs override the defaults; an odd count throws on the missing value.
			values.put((String) pairs[i], pairs[i + 1]);
		}
		return (l) Proxy.newProxyInstance(l.class.getClassLoader(), new Class<?>[] { l.class },
				(proxy, method, args) -> values.get(method.getName()));
	}

	private static Bundle server() {
		Bundle server = new Bundle();
		// The pubid value is what adapter.a(Bundle) returns, as the last test checks.
		server.putString("pubid", "unit");
		return server;
	}

	private c_2 bannerRequest(l request, Bundle extras) {
		adapter.a(context, (com.google.android.gms.ads.d.d) listeners, server(), new d_2(320, 50), request, extras);
		// Reads back the request held by the object d() returns after the load.
		return ((e_2) adapter.d()).request;
	}

	@Test
	public void aBannerRequest() {
		bannerRequest(request(), null);
		assertTrue(adapter.d() instanceof e_2);
		// The load is heard as exactly one call, a.
		assertEquals(Arrays.asList("a"), heard);
		adapter.b();
		adapter.c();
		adapter.a();
		assertNull(adapter.d());
		// Pause and resume do nothing once the banner is gone.
		adapter.b();
		adapter.c();
	}

	@Test
	public void anInterstitialRequestAndItsShow() {
		adapter.a(context, (com.google.android.gms.ads.d.f) listeners, server(), request(), null);
		adapter.e();
		assertEquals(Arrays.asList("f", "g", "i"), heard);
	}

	@Test
	public void nativeRequestsMapTheAdsThatTheConfigurationAsksFor() {
		// With i and j both true, two mappers arrive: a j first, then a k.
		adapter.a(context, (com.google.android.gms.ads.d.h) listeners, server(),
				request("h", new com.google.android.gms.ads.b.b(), "i", true, "j", true), null);
		assertEquals(2, mapped.size());
		j appInstall = (j) mapped.get(0);
		assertEquals("An app", appInstall.headline);
		assertEquals("Install", appInstall.callToAction);
		assertEquals(0, appInstall.starRating, 0);
		assertEquals("Free", appInstall.price);
		assertTrue(appInstall.recordsImpressions && appInstall.handlesClicks);
		assertEquals("Advertiser", ((k) mapped.get(1)).advertiser);
		// Each mapped ad is handed to the native ad view that the host tracks it on.
		com.google.android.gms.ads.b.c adView = new com.google.android.gms.ads.b.c(context);
		appInstall.a(adView);
		assertTrue(adView.nativeAd instanceof com.google.android.gms.ads.b.d);
		mapped.get(1).a(adView);
		assertTrue(adView.nativeAd instanceof com.google.android.gms.ads.b.e);

		mapped.clear();
		// With only j true, a single mapper arrives, and it is a k.
		adapter.a(context, (com.google.android.gms.ads.d.h) listeners, server(), request("j", true), null);
		assertEquals(1, mapped.size());
		assertTrue(mapped.get(0) instanceof k);
	}

	@Test
	public void rewardedAdsNeedInitAndACloseDropsTheAd() {
		// Before the init call, a load only logs under the Ads tag and no listener hears anything.
		adapter.a(request(), server(), null);
		assertTrue(heard.isEmpty());
		assertEquals("AdMobAdapter.loadAd called before initialize.", ShadowLog.getLogsForTag("Ads").get(0).msg);
		assertFalse(adapter.h());

		adapter.a(context, "app", (com.google.android.gms.ads.e.a.b) listeners);
		assertTrue(adapter.h());
		adapter.a(request(), server(), null);
		adapter.g();
		// After init, the load and the show are heard as a, b, c and e, in that order.
		assertEquals(Arrays.asList("a", "b", "c", "e"), heard);
		try {
			// A second show throws NullPointerException, which the test treats as passing.
			adapter.g();
			throw new AssertionError("the closed ad is still there");
		} catch (NullPointerException dropped) {
			// f was cleared by the close.
		}
	}

	@Test
	public void theRequestCopiesOnlyWhatIsSet() {
		Date birthday = new Date(0);
		Location location = new Location("gps");
		Bundle extras = new Bundle();
		// Every field is set, with e as 1, to show that each one is copied.
		c_2 built = bannerRequest(request("a", birthday, "b", 1, "c", Collections.singleton("cats"), "d", location,
				"e", 1, "f", true), extras);
		assertSame(birthday, built.birthday);
		assertEquals(1, built.gender);
		assertEquals(Collections.singleton("cats"), built.keywords);
		assertSame(location, built.location);
		// f true adds one test device; with the default false the list stays empty.
		assertEquals(1, built.testDevices.size());
		// e 1 gives TRUE, e 0 gives FALSE, and the default -1 leaves it null.
		assertEquals(Boolean.TRUE, built.childDirected);
		// The extras Bundle is carried by reference under the adapter class's key.
		assertSame(extras, built.extras.get(a_2.class));

		assertEquals(Boolean.FALSE, bannerRequest(request("e", 0), extras).childDirected);

		built = bannerRequest(request(), null);
		assertNull(built.birthday);
		assertEquals(0, built.gender);
		assertTrue(built.keywords.isEmpty() && built.testDevices.isEmpty());
		assertNull(built.location);
		assertNull(built.childDirected);
		// Null extras become an empty Bundle rather than null.
		assertTrue(built.extras.get(a_2.class).isEmpty());

		assertEquals("unit", adapter.a(server()));
		// Without a pubid key the result is null.
		assertNull(adapter.a(new Bundle()));
	}
}
