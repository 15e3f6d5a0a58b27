// Stand-in for the ads SDK (an ad service is not rebuilt): it serves no ads and opens no connection.
package com.google.android.gms.ads;

/** An ad's listener: a() loaded, a(int) failed to load, b() opened, c() left the app, d() closed, e() clicked. */
public abstract class a_2 {
	public void a() {
	}

	public void a(int errorCode) {
	}

	public void b() {
	}

	public void c() {
	}

	public void d() {
	}

	public void e() {
	}
}
