// Stand-in for the ads SDK (an ad service is not rebuilt): it serves no ads and opens no connection.
package com.google.android.gms.ads.e;

/** A reward that a rewarded ad grants. */
public interface a_2 {
}
