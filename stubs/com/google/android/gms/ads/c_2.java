// Stand-in for the ads SDK (an ad service is not rebuilt): it serves no ads and opens no connection.
package com.google.android.gms.ads;

import android.location.Location;
import android.os.Bundle;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** An ad request: what its builder a_2 was given, unset fields left null, 0 or empty. */
public final class c_2 {
	/**
	 * Public and writable here, where the SDK's request exposes these values only through getters.
	 */
	public Date birthday;
	public int gender;
	public final Set<String> keywords = new HashSet<String>();
	public Location location;
	public final Set<String> testDevices = new HashSet<String>();
	public Boolean childDirected;
	public boolean forFamilies;
	public final Map<Class<?>, Bundle> extras = new HashMap<Class<?>, Bundle>();

	private c_2() {
	}

	public static final class a_2 {
		private final c_2 request = new c_2();

		public a_2 a(Date birthday) {
			request.birthday = birthday;
			return this;
		}

		public a_2 a(int gender) {
			request.gender = gender;
			return this;
		}

		public a_2 a(String keyword) {
			request.keywords.add(keyword);
			return this;
		}

		public a_2 a(Location location) {
			request.location = location;
			return this;
		}

		public a_2 b(String testDevice) {
			request.testDevices.add(testDevice);
			return this;
		}

		public a_2 a(boolean childDirected) {
			request.childDirected = childDirected;
			return this;
		}

		public a_2 b(boolean forFamilies) {
			request.forFamilies = forFamilies;
			return this;
		}

		public a_2 a(Class<?> adapter, Bundle extras) {
			request.extras.put(adapter, extras);
			return this;
		}

		/**
		 * Returns the builder's own request: setters called afterwards still change it, and two
		 * a() calls give the same object, unlike the SDK's builder, which makes a new request on
		 * each build.
		 */
		public c_2 a() {
			return request;
		}
	}
}
