// Stand-in for the ads SDK (an ad service is not rebuilt): it serves no ads and opens no connection.
package com.google.android.gms.ads.internal.util.client;

import android.content.Context;
import android.provider.Settings;

/** Device helpers. */
public final class a_2 {
	/** This device's id, as a test device of an ad request. */
	public static String a(Context context) {
		// Gives the raw id, or the text "null" when the setting is absent, while the SDK's helper
		// gives an upper-case MD5 hash of it.
		return String.valueOf(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
	}
}
