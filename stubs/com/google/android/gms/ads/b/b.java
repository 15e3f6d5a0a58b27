// Stand-in for the ads SDK (an ad service is not rebuilt): it serves no ads and opens no connection.
package com.google.android.gms.ads.b;

/** Options for native ads. */
public final class b {
}
