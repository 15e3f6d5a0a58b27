// Stand-in for the ads SDK (an ad service is not rebuilt): it serves no ads and opens no connection.
package com.google.android.gms.ads.d;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.d_2;

/** A banner mediation adapter: a(...) requests a banner, d() is its view; a() destroy, b() pause, c() resume. */
public interface c {
	void a(Context context, d listener, Bundle serverParameters, d_2 adSize, a_2 mediationAdRequest, Bundle networkExtras);

	View d();

	void a();

	void b();

	void c();
}
