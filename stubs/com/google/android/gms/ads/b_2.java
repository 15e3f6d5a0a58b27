// Stand-in for the ads SDK (an ad service is not rebuilt): it serves no ads and opens no connection.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.b.b;
import com.google.android.gms.ads.b.d;
import com.google.android.gms.ads.b.e;

/** A native ad loader: a load hands each native listener that it was given one plain ad. */
public final class b_2 {
	private final a_2 builder;

	private b_2(a_2 builder) {
		this.builder = builder;
	}

	/**
	 * Ignores the request and calls back at once on the caller's thread, handing every set native
	 * listener its own new ad; the SDK's loader fetches over the network, reports later and
	 * delivers one ad of a requested type per load.
	 */
	public void a(c_2 request) {
		if (builder.appInstallListener != null) {
			builder.appInstallListener.a(new d());
		}
		if (builder.contentListener != null) {
			builder.contentListener.a(new e());
		}
		if (builder.listener != null) {
			builder.listener.a();
		}
	}

	public static final class a_2 {
		private com.google.android.gms.ads.a_2 listener;
		private d.a_2 appInstallListener;
		private e.a_2 contentListener;

		/**
		 * Context and ad unit id are dropped, so nothing checks that they are set, unlike the
		 * SDK's builder.
		 */
		public a_2(Context context, String adUnitId) {
		}

		public a_2 a(com.google.android.gms.ads.a_2 listener) {
			this.listener = listener;
			return this;
		}

		/** The plain ads have no images for the options to shape. */
		public a_2 a(b options) {
			return this;
		}

		public a_2 a(d.a_2 listener) {
			appInstallListener = listener;
			return this;
		}

		public a_2 a(e.a_2 listener) {
			contentListener = listener;
			return this;
		}

		public b_2 a() {
			return new b_2(this);
		}
	}
}
