// Stand-in for the ad service's listener type: told when a stand-in interstitial has loaded.
package com.google.android.gms.ads;

public abstract class AdListener {
	/**
	 * Only onAdLoaded exists here; the real class also has failure, open and close callbacks.
	 */
	public void onAdLoaded() {
	}
}
