// Stand-in for the ads SDK (an ad service is not rebuilt): it serves no ads and opens no connection.
package com.google.android.gms.b;

import android.util.Log;

/** The SDK's log. */
public final class hf {
	public static void b(String message) {
		Log.w("Ads", message);
	}
}
