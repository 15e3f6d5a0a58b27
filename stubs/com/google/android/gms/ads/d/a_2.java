// Stand-in for the ads SDK (an ad service is not rebuilt): it serves no ads and opens no connection.
package com.google.android.gms.ads.d;

import android.location.Location;

import java.util.Date;
import java.util.Set;

/**
 * A mediation ad request, handed in by the host: a() birthday, b() gender, c() keywords,
 * d() location, e() child-directed tag (1 yes, 0 no, -1 unset), f() testing, g() for families.
 */
public interface a_2 {
	Date a();

	int b();

	Set<String> c();

	Location d();

	int e();

	boolean f();

	boolean g();
}
