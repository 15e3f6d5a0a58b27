// Stand-in for the ads SDK (an ad service is not rebuilt): it serves no ads and opens no connection.
package com.google.android.gms.b;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.d.h;
import com.google.android.gms.ads.d.l;

/** A native mediation adapter: a(...) requests native ads; f() is the adapter's info bundle. */
public interface iu {
	/**
	 * No destroy, pause or resume here, unlike the SDK's native adapter, which inherits them from
	 * its base adapter interface.
	 */
	void a(Context context, h listener, Bundle serverParameters, l mediationAdRequest, Bundle networkExtras);

	Bundle f();
}
