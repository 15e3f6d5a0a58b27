// Stand-in for the ads SDK (an ad service is not rebuilt): it serves no ads and opens no connection.
package com.google.android.gms.ads.b;

import android.content.Context;
import android.widget.FrameLayout;

/** A view that shows a native ad. */
public class c extends FrameLayout {
	public c(Context context) {
		super(context);
	}

	/** Tracks a native ad's impressions: the plain ads have none to count. */
	public static void a(Object nativeAd) {
	}
}
