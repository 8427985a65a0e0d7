package app.core.util;

import android.app.ProgressDialog;

import com.vm.peacockphotoframes.FrameActivity;

/**
 * Keeps the "Saving.." dialog up for 3 seconds, as FolderActivity does with its "Loading.." one,
 * then dismisses it on the activity's UI thread.
 */
public class SavingDialogTask implements Runnable {

	public FrameActivity activity;
	public ProgressDialog progressDialog;

	public SavingDialogTask(FrameActivity activity, ProgressDialog progressDialog) {
		this.activity = activity;
		this.progressDialog = progressDialog;
	}

	/**
	 * This runs off the UI thread because it sleeps. The dismiss has to go back through
	 * runOnUiThread.
	 */
	public void run() {
		try {
			Thread.sleep(3000);
			activity.runOnUiThread(new Runnable() {
				public void run() {
					progressDialog.dismiss();
				}
			});
		} catch (InterruptedException e) {
			// If the sleep is interrupted, the dialog stays showing.
			e.printStackTrace();
		}
	}
}
