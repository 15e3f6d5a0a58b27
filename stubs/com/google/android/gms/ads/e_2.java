// Stand-in for the ads SDK (an ad service is not rebuilt): it serves no ads and opens no connection.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** A banner ad view: a plain View that shows nothing and takes no room. A load tells its listener at once that the ad loaded. */
public class e_2 extends View {
	private a_2 listener;
	/** The request of the last load. */
	public c_2 request;

	public e_2(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Always zero by zero whatever the specs, where the SDK's view measures to its ad size.
		setMeasuredDimension(0, 0);
	}

	public void a(d_2 size) {
	}

	public void a(String adUnitId) {
	}

	public void a(a_2 listener) {
		this.listener = listener;
	}

	public void a(c_2 request) {
		// Never fails and calls back at once on the caller's thread, even with no size or ad unit
		// id set; the SDK's view throws in that case and reports the load later.
		this.request = request;
		if (listener != null) {
			listener.a();
		}
	}

	/** Resume, pause and destroy: a view that shows nothing has nothing to do. */
	public void a() {
	}

	public void b() {
	}

	public void d() {
	}
}
