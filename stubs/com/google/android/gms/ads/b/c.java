// Stand-in for the ads SDK (an ad service is not rebuilt): it serves no ads and opens no connection.
package com.google.android.gms.ads.b;

import android.content.Context;
import android.widget.FrameLayout;

/** A view that shows a native ad. */
public class c extends FrameLayout {
	/** The ad that the view was given last. */
	public Object nativeAd;

	public c(Context context) {
		super(context);
	}

	/** Gives the view its ad, whose impressions it tracks: the plain ads have none to count. */
	public void a(Object nativeAd) {
		// Only keeps the reference, unlike the SDK's view, which registers the ad so that
		// impressions and clicks get recorded.
		this.nativeAd = nativeAd;
	}
}
