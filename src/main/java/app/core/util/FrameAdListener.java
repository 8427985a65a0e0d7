package app.core.util;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.vm.peacockphotoframes.FrameActivity;

/**
 * Shows FrameActivity's interstitial once it has loaded, unless the activity has dropped it.
 */
public class FrameAdListener extends AdListener {

	public FrameActivity activity;

	public FrameAdListener(Context context, FrameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdLoaded() {
		// The activity drops the ad by nulling interstitialAd; a load that finishes afterwards
		// then shows nothing.
		if (activity.interstitialAd != null) activity.interstitialAd.show();
	}
}
