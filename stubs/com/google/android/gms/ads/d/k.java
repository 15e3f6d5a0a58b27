// Stand-in for the ads SDK (an ad service is not rebuilt): it serves no ads and opens no connection.
package com.google.android.gms.ads.d;

/** A content ad as an adapter maps it. */
public class k extends NativeAdMapper {
	public String advertiser;

	public final void d(String advertiser) {
		this.advertiser = advertiser;
	}
}
