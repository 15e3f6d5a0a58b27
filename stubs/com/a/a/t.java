// Stand-in for the image loader that the app calls under this short name: it hands each call on to
// Picasso (com.squareup.picasso, served on Maven Central).
package com.a.a;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

/** t.a(context).a(file).a().c().a(imageView, callback) is with(context).load(file).fit().centerCrop().into(imageView, callback). */
public final class t {
	private final Picasso picasso;
	private RequestCreator request;

	private t(Picasso picasso) {
		this.picasso = picasso;
	}

	public static t a(Context context) {
		return new t(Picasso.with(context));
	}

	public t a(File file) {
		t loader = new t(picasso);
		loader.request = picasso.load(file);
		return loader;
	}

	public t a() {
		request.fit();
		return this;
	}

	public t c() {
		request.centerCrop();
		return this;
	}

	public void a(ImageView imageView, e callback) {
		// Picasso keeps the deferred fit() request of a view bound again before its layout (a grid
		// binds its first cell twice); that request would then run without this callback.
		picasso.cancelRequest(imageView);
		request.into(imageView, callback);
	}
}
