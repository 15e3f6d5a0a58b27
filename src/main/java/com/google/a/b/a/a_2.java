/*
 * Returns the network extras unchanged, or a new empty Bundle when they are null; the server
 * parameters are not read.
 */
package com.google.a.b.a;

import android.os.Bundle;

/**
 * The concrete adapter that the ads SDK loads: every request that com.google.a.b.a_2 builds carries
 * the network extras that it is given, under this class's key.
 */
public final class a_2 extends com.google.a.b.a_2 {
	@Override
	protected Bundle a(Bundle networkExtras, Bundle serverParameters) {
		return networkExtras != null ? networkExtras : new Bundle();
	}
}
