// Stand-in for the ads SDK (an ad service is not rebuilt): it serves no ads and opens no connection.
package com.google.android.gms.ads;

import android.content.Context;

/** A native express ad view: the same plain view as the banner. */
public final class i extends e_2 {
	public i(Context context) {
		// Shares the banner's zero size and instant load, unlike the SDK's native express view,
		// which fetches and draws its ad.
		super(context);
	}
}
