// Stand-in for the ads SDK (an ad service is not rebuilt): it serves no ads and opens no connection.
package com.google.android.gms.ads.d;

import android.os.Bundle;

/** A mediation adapter's info. */
public final class b {
	private b() {
	}

	/** Builds the adapter's info bundle; a() marks it as able to show interstitials. */
	public static final class a_2 {
		private final Bundle info = new Bundle();

		public a_2 a() {
			info.putInt("capabilities", 1);
			return this;
		}

		public Bundle b() {
			return info;
		}
	}
}
