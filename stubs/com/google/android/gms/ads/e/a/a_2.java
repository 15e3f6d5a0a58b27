// Stand-in for the ads SDK (an ad service is not rebuilt): it serves no ads and opens no connection.
package com.google.android.gms.ads.e.a;

import android.content.Context;
import android.os.Bundle;

/** A rewarded mediation adapter: a(context, appId, listener) init, a(request, ...) load, g() show, h() initialized. */
public interface a_2 {
	/**
	 * No destroy, pause or resume here, unlike the SDK's rewarded adapter, which inherits them
	 * from its base adapter interface.
	 */
	void a(Context context, String appId, b listener);

	void a(com.google.android.gms.ads.d.a_2 mediationAdRequest, Bundle serverParameters, Bundle networkExtras);

	void g();

	boolean h();
}
