// Stand-in for the ads SDK (an ad service is not rebuilt): it serves no ads and opens no connection.
package com.google.android.gms.ads.e.a;

import com.google.android.gms.ads.e.a_2;

/**
 * The host's rewarded listener: a(adapter) initialized, b() loaded, a(adapter, int) failed to
 * load, a(adapter, reward) rewarded, c() opened, d() started, e() closed, f() left the app.
 */
public interface b {
	/**
	 * There is no call for a failed initialization, which the SDK's rewarded listener has, so an
	 * adapter here can report only success.
	 */
	void a(com.google.android.gms.ads.e.a.a_2 adapter);

	void b(com.google.android.gms.ads.e.a.a_2 adapter);

	void a(com.google.android.gms.ads.e.a.a_2 adapter, int errorCode);

	void a(com.google.android.gms.ads.e.a.a_2 adapter, a_2 reward);

	void c(com.google.android.gms.ads.e.a.a_2 adapter);

	void d(com.google.android.gms.ads.e.a.a_2 adapter);

	void e(com.google.android.gms.ads.e.a.a_2 adapter);

	void f(com.google.android.gms.ads.e.a.a_2 adapter);
}
