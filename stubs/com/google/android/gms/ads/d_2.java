// Stand-in for the ads SDK (an ad service is not rebuilt): it serves no ads and opens no connection.
package com.google.android.gms.ads;

/** An ad's size: b() width, a() height. */
public final class d_2 {
	/** Full width, height chosen by the ad (LayoutParams' MATCH_PARENT and WRAP_CONTENT). */
	public static final d_2 g = new d_2(-1, -2);
	private final int width;
	private final int height;

	public d_2(int width, int height) {
		// No range check: any width and height are kept, while the SDK's constructor throws on
		// negative values other than its full-width and auto-height markers.
		this.width = width;
		this.height = height;
	}

	public int a() {
		return height;
	}

	public int b() {
		return width;
	}
}
