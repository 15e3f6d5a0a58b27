// Stand-in for the ads SDK (an ad service is not rebuilt): it serves no ads and opens no connection.
package com.google.android.gms.ads.d;

/** A native mediation request: h() its options, i() app-install ads wanted, j() content ads wanted. */
public interface l extends a_2 {
	com.google.android.gms.ads.b.b h();

	boolean i();

	boolean j();
}
