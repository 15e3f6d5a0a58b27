/*
 * Holds the screens' ad listeners; the banner listener keeps only the handler it is given and
 * posts what 123 to it from its single callback.
 */
package com.camera.effect.cameraeffect;

import android.app.Activity;
import android.os.Handler;

/**
 * Ad listeners of the app's screens.
 */
final class AdListeners {
	/**
	 * Sends what 123 to the screen's handler once the banner has loaded; the screen then shows its
	 * ad bar.
	 */
	static final class BannerListener extends com.google.android.gms.ads.a_2 {
		private final Handler handler;

		BannerListener(Activity activity, Handler handler) {
			this.handler = handler;
		}

		@Override
		public void a() {
			handler.sendEmptyMessage(123);
		}
	}
}
