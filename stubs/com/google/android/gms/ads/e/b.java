// Stand-in for the ads SDK (an ad service is not rebuilt): it serves no ads and opens no connection.
package com.google.android.gms.ads.e;

/**
 * A rewarded ad's listener: a() loaded, a(int) failed to load, a(reward) rewarded, b() opened,
 * c() started, d() closed, e() left the app.
 */
public interface b {
	void a();

	void a(int errorCode);

	void a(a_2 reward);

	void b();

	void c();

	void d();

	void e();
}
