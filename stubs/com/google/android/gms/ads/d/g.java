// Stand-in for the ads SDK (an ad service is not rebuilt): it serves no ads and opens no connection.
package com.google.android.gms.ads.d;

import android.content.Context;
import android.os.Bundle;

/** An interstitial mediation adapter: a(...) requests an interstitial, e() shows it. */
public interface g {
	/**
	 * No destroy, pause or resume here, which the SDK's interstitial adapter inherits from its
	 * base adapter interface.
	 */
	void a(Context context, f listener, Bundle serverParameters, a_2 mediationAdRequest, Bundle networkExtras);

	void e();
}
