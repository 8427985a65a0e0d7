/*
 * Drives FolderActivity the way the app reaches it, through FrameActivity's folder button, then
 * follows a grid tap into ShareActivity and its chooser. A shown interstitial is counted by its
 * log lines under the tag InterstitialAd, so one line means the ad loaded and was shown once.
 */
package com.vm.peacockphotoframes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The saved pictures' grid, sharing one, and the folder's interstitial. */
@RunWith(RobolectricTestRunner.class)
public class FolderActivityTest {

	ActivityController<FolderActivity> openFolder() {
		// The frame editor only needs some "imgpath" to open; no file by that name is written.
		FrameActivity frame = Robolectric.buildActivity(FrameActivity.class, new Intent().putExtra("imgpath", "none.jpg")).setup().get();
		frame.folderButton.performClick();
		// The next started intent is used as it is, so the folder opens with exactly what the
		// button sends.
		return Robolectric.buildActivity(FolderActivity.class, shadowOf(frame).getNextStartedActivity());
	}

	@Test
	public void gridShowsSavedPicturesAndSharesOne() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File folder = new File(Environment.getExternalStorageDirectory(), "PhotoFrames");
		// The grid should list these two 640x480 files in PhotoFrames under external storage.
		FrameActivityTest.writeJpeg(new File(folder, "1.jpg"), 640, 480);
		FrameActivityTest.writeJpeg(new File(folder, "2.jpg"), 640, 480);
		FolderActivity activity = openFolder().setup().get();
		// Running the main looper lets the posted ad load finish before the log is counted.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
		assertEquals(2, activity.gridView.getChildCount());
		for (int i = 0; i < 2; i++) {
			assertEquals(activity.fileNames[i], ((TextView) activity.gridView.getChildAt(i).findViewById(R.id.grid_name)).getText());
		}

		// Clicking the second cell must send both whole arrays plus the index 1, not a single
		// path.
		activity.gridView.performItemClick(activity.gridView.getChildAt(1), 1, 1);
		Intent open = shadowOf(activity).getNextStartedActivity();
		assertArrayEquals(activity.filePaths, open.getStringArrayExtra("filepath"));
		assertArrayEquals(activity.fileNames, open.getStringArrayExtra("filename"));
		assertEquals(1, open.getIntExtra("position", 0));

		ShareActivity share = Robolectric.buildActivity(ShareActivity.class, open).setup().get();
		assertEquals(activity.fileNames[1], share.getTitle());
		assertNotNull(((ImageView) share.findViewById(R.id.share_image)).getDrawable());
		share.findViewById(R.id.share_button).performClick();
		Intent chooser = shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The shared stream must point at the second listed path.
		assertEquals(Uri.fromFile(new File(activity.filePaths[1])), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void noStorageGivesEmptyGridAndNoAdAfterPause() {
		// External storage is not set to mounted here, and the activity is paused before the
		// looper runs.
		FolderActivity activity = openFolder().create().start().resume().pause().get();
		assertEquals("Error! No SDCARD Found!", ShadowToast.getTextOfLatestToast());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, activity.gridView.getChildCount());
		// With the looper run only after the pause, an interstitial that loads then must not be
		// shown.
		assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
	}
}
