package app.core.util;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.vm.peacockphotoframes.FolderActivity;

/**
 * Shows FolderActivity's interstitial once it has loaded, unless the activity has dropped it.
 */
public class FolderAdListener extends AdListener {

	public FolderActivity activity;

	public FolderAdListener(Context context, FolderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdLoaded() {
		// A null interstitialAd means the activity has dropped the ad, so a load ending later
		// shows nothing.
		if (activity.interstitialAd != null) activity.interstitialAd.show();
	}
}
