// Stand-in for the image loader's callback under the short name that the app uses: a Picasso
// Callback whose a() is success and b() error.
package com.a.a;

import com.squareup.picasso.Callback;

public interface e extends Callback {
	void a();

	void b();

	@Override
	default void onSuccess() {
		a();
	}

	@Override
	default void onError() {
		b();
	}
}
