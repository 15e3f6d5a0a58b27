// Stand-in for the ads SDK (an ad service is not rebuilt): it serves no ads and opens no connection.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * An interstitial (or, after c(), a rewarded) ad. A load tells its listeners that the ad loaded
 * and a() is true from then on until a show, which tells them that the ad opened and then closed.
 */
public final class h {
	private a_2 listener;
	private com.google.android.gms.ads.e.b rewardedListener;
	private boolean loaded;

	public h(Context context) {
	}

	public void a(String adUnitId) {
	}

	/** The app id of a rewarded ad. */
	public void b(String appId) {
	}

	/** Makes this a rewarded ad: its events go to the listener given to a(e.b). */
	public void c() {
	}

	public void a(a_2 listener) {
		this.listener = listener;
	}

	public void a(com.google.android.gms.ads.e.b listener) {
		rewardedListener = listener;
	}

	public void a(c_2 request) {
		// Loads at once on the caller's thread and ignores the request, even with no ad unit id
		// set; the SDK's interstitial throws in that case and reports the load later.
		loaded = true;
		if (listener != null) {
			listener.a();
		}
		if (rewardedListener != null) {
			rewardedListener.a();
		}
	}

	public boolean a() {
		return loaded;
	}

	public void b() {
		if (!loaded) {
			return;
		}
		// Opened and closed follow back to back with nothing shown, where the SDK reports closed
		// only once the user dismisses the full-screen ad.
		loaded = false;
		if (listener != null) {
			listener.b();
			listener.d();
		}
		if (rewardedListener != null) {
			rewardedListener.b();
			rewardedListener.d();
		}
	}
}
