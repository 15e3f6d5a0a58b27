// Stand-in for the ads SDK (an ad service is not rebuilt): it serves no ads and opens no connection.
package com.google.android.gms.ads.d;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.List;

/** What j and k share: a native ad's fields as an adapter hands them to the host. */
public abstract class NativeAdMapper {
	/**
	 * Public fields are read directly, where the SDK's mapper keeps these behind getters.
	 */
	public String headline;
	public List<?> images;
	public String body;
	/** The app's icon or the advertiser's logo. */
	public Drawable image;
	public String callToAction;
	public boolean recordsImpressions;
	public boolean handlesClicks;

	public final void a(String headline) {
		this.headline = headline;
	}

	public final void a(List<?> images) {
		this.images = images;
	}

	public final void b(String body) {
		this.body = body;
	}

	public final void a(Drawable image) {
		this.image = image;
	}

	public final void c(String callToAction) {
		this.callToAction = callToAction;
	}

	/** The adapter records the ad's impressions itself. */
	public final void a() {
		// Can only switch the flag on, unlike the SDK's setter, which takes a boolean and can
		// switch it off again.
		recordsImpressions = true;
	}

	/** The adapter handles the ad's clicks itself. */
	public final void b() {
		// Likewise only on, unlike the SDK's boolean setter.
		handlesClicks = true;
	}

	/** Called with the view that shows the ad. */
	public void a(View view) {
	}
}
