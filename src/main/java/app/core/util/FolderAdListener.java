package app.core.util;

import android.content.Context;

import b.b.b.a.a.c;
import com.vm.peacockphotoframes.FolderActivity;

/**
 * Shows FolderActivity's interstitial once it has loaded, unless the activity has dropped it.
 */
public class FolderAdListener extends c {

	public FolderActivity activity;

	public FolderAdListener(Context context, FolderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdLoaded() {
		if (activity.interstitialAd != null) activity.interstitialAd.show();
	}
}
