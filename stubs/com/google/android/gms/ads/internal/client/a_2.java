// Stand-in for the ads SDK (an ad service is not rebuilt): it serves no ads and opens no connection.
package com.google.android.gms.ads.internal.client;

/** A listener that hears of clicks (AdListener's e()). */
public interface a_2 {
}
