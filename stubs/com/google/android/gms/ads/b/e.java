// Stand-in for the ads SDK (an ad service is not rebuilt): it serves no ads and opens no connection.
package com.google.android.gms.ads.b;

import android.graphics.drawable.Drawable;

import java.util.Collections;
import java.util.List;

/** A plain content ad: words in its text fields, no images. */
public final class e {
	public interface a_2 {
		void a(e contentAd);
	}

	public CharSequence b() {
		// Fixed text, so every content ad from this stub is the same, whereas the SDK fills these
		// fields from the served ad.
		return "An article";
	}

	public List<Drawable> c() {
		return Collections.emptyList();
	}

	public CharSequence d() {
		return "An article to read";
	}

	public Drawable e() {
		return null;
	}

	public CharSequence f() {
		return "Read";
	}

	public CharSequence g() {
		return "Advertiser";
	}
}
