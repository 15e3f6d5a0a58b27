// Stand-in for the ads SDK (an ad service is not rebuilt): it serves no ads and opens no connection.
package com.google.android.gms.ads.b;

import android.graphics.drawable.Drawable;

import java.util.Collections;
import java.util.List;

/** A plain app-install ad: words in its text fields, no images, a rating of 0. */
public final class d {
	public interface a_2 {
		void a(d appInstallAd);
	}

	public CharSequence b() {
		return "An app";
	}

	public List<Drawable> c() {
		return Collections.emptyList();
	}

	public CharSequence d() {
		return "An app to install";
	}

	public Drawable e() {
		// Always null here, whereas an ad served through the SDK carries an icon, so code drawing
		// it must accept null.
		return null;
	}

	public CharSequence f() {
		return "Install";
	}

	public Double g() {
		// Always 0.0 here; the SDK gives null when a served ad carries no rating.
		return 0.0;
	}

	public CharSequence h() {
		return "Store";
	}

	public CharSequence i() {
		return "Free";
	}
}
