// Stand-in for the ads SDK (an ad service is not rebuilt): it serves no ads and opens no connection.
package com.google.android.gms.ads.d;

/** The host's interstitial listener: f() loaded, b(int) failed, g() opened, h() left the app, i() closed, j() clicked. */
public interface f {
	/**
	 * No adapter argument, unlike the SDK's interstitial listener, whose callbacks each pass the
	 * adapter that raised them.
	 */
	void f();

	void b(int errorCode);

	void g();

	void h();

	void i();

	void j();
}
