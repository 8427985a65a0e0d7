// Stand-in for the ad service's request: no ad SDK is rebuilt here; it only holds the test-device ids.
package com.google.android.gms.ads;

import java.util.HashSet;
import java.util.Set;

public class AdRequest {
	public final Set<String> testDevices = new HashSet<String>();

	public static class Builder {
		private final AdRequest request = new AdRequest();

		public Builder addTestDevice(String deviceId) {
			request.testDevices.add(deviceId);
			return this;
		}

		public AdRequest build() {
			return request;
		}
	}
}
