// Stand-in for the ads SDK (an ad service is not rebuilt): it serves no ads and opens no connection.
package com.google.android.gms.ads.d;

/** An app-install ad as an adapter maps it. */
public class j extends NativeAdMapper {
	public double starRating;
	public String store;
	public String price;

	public final void a(double starRating) {
		this.starRating = starRating;
	}

	public final void d(String store) {
		this.store = store;
	}

	public final void e(String price) {
		this.price = price;
	}
}
