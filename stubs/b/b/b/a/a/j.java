// Stand-in for the ad service's interstitial: no ad is fetched or opened. A load ends on the main
// looper and tells the listener; showing only logs the ad unit.
package b.b.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class j {
	private String adUnitId;
	private c listener;

	public j(Context context) {
	}

	public void d(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void b(d request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener != null) listener.onAdLoaded();
			}
		});
	}

	public void c(c listener) {
		this.listener = listener;
	}

	public void show() {
		Log.i("j", "interstitial shown: " + adUnitId);
	}
}
