// Stand-in for the ads SDK (an ad service is not rebuilt): it serves no ads and opens no connection.
package com.google.android.gms.ads.d;

/** The host's native listener: a(mapper) loaded, c(int) failed, k() opened, l() left the app, m() closed, n() clicked. */
public interface h {
	/**
	 * Only the mapper is passed, unlike the SDK's native listener, whose callbacks also pass the
	 * adapter that raised them.
	 */
	void a(NativeAdMapper mapper);

	void c(int errorCode);

	void k();

	void l();

	void m();

	void n();
}
