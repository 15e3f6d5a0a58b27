// Stand-in for the ads SDK (an ad service is not rebuilt): it serves no ads and opens no connection.
package com.google.android.gms.b;

/** Marks a class that the SDK loads by name. */
public @interface gb {
}
