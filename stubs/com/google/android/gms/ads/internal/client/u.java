// Stand-in for the ads SDK (an ad service is not rebuilt): it serves no ads and opens no connection.
package com.google.android.gms.ads.internal.client;

/** The ads client's shared state. */
public final class u {
	/** Sets up the client: the stand-in has nothing to set up. */
	public static void a() {
	}
}
