// Stand-in for the ad service's listener type: told when a stand-in interstitial has loaded.
package b.b.b.a.a;

public abstract class c {
	public void onAdLoaded() {
	}
}
