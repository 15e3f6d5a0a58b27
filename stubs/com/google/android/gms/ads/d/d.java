// Stand-in for the ads SDK (an ad service is not rebuilt): it serves no ads and opens no connection.
package com.google.android.gms.ads.d;

/** The host's banner listener: a() loaded, a(int) failed, b() opened, c() left the app, d() closed, e() clicked. */
public interface d {
	/**
	 * No adapter argument, unlike the SDK's banner listener, whose callbacks each pass the adapter
	 * that raised them.
	 */
	void a();

	void a(int errorCode);

	void b();

	void c();

	void d();

	void e();
}
