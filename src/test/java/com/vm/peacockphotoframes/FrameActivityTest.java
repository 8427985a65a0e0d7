/*
 * Each test opens FrameActivity on a fresh 1600x1200 JPEG with external storage mounted, then
 * works its buttons, touch listener and dialogs as a user would. Saving is checked on disk in the
 * folder named after the app under external storage. The interstitial is checked through its log
 * lines under the tag InterstitialAd. The main looper is run by hand, so each test decides which
 * posted tasks, such as the ad load or the dialog's dismissal, have happened by the time it
 * checks.
 */
package com.vm.peacockphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The editor: the photo, the frame list, touch, saving and the interstitial after a save. */
@RunWith(RobolectricTestRunner.class)
public class FrameActivityTest {

	ActivityController<FrameActivity> controller;
	FrameActivity activity;
	File appFolder;

	/**
	 * Writes a blank bitmap of the given size as a quality-90 JPEG, creating parent folders first;
	 * the other test classes reuse it to make photos.
	 */
	static File writeJpeg(File file, int width, int height) throws Exception {
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return file;
	}

	@Before
	public void open() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File photo = writeJpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg"), 1600, 1200);
		controller = Robolectric.buildActivity(FrameActivity.class, new Intent().putExtra("imgpath", photo.getPath())).setup();
		activity = controller.get();
		shadowOf(Looper.getMainLooper()).idle();
		// Saved pictures are expected in a folder named by the app_name string.
		appFolder = new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name));
	}

	@Test
	public void framesListShowsAndSetsAFrame() {
		// Opening alone must already have prompted for a frame.
		assertEquals("Choose Frame", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, activity.frameButtonsLayout.getVisibility());
		activity.frameButton.performClick();
		assertEquals(View.VISIBLE, activity.frameButtonsLayout.getVisibility());
		// The list holds nine frame buttons, and a second tap on the frame button hides it again.
		assertEquals(9, activity.frameButtonsLayout.getChildCount());
		activity.frameButton.performClick();
		assertEquals(View.GONE, activity.frameButtonsLayout.getVisibility());

		activity.frameButton.performClick();
		// The third button sets bg3 as the frame's background and closes the list.
		activity.frameButtonsLayout.getChildAt(2).performClick();
		assertEquals(R.drawable.bg3, shadowOf(activity.frameImage.getBackground()).getCreatedFromResId());
		assertEquals(View.GONE, activity.frameButtonsLayout.getVisibility());
	}

	static MotionEvent touch(int action, float... xy) {
		// xy holds x,y pairs, one per pointer, and pointer ids run 0, 1 and on in that order, so
		// two pairs make a two-finger event.
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		long now = SystemClock.uptimeMillis();
		return MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	float[] imageMatrix() {
		float[] values = new float[9];
		// The values are read from a copy of the matrix the image is drawn with now.
		new Matrix(activity.mainImage.getImageMatrix()).getValues(values);
		return values;
	}

	@Test
	public void oneFingerDragsTwoFingersZoomAndTurn() {
		View image = activity.mainImage;
		float[] before = imageMatrix();
		// A drag from (100,100) to (150,130) must move the translation by exactly 50 and 30 and
		// leave the scale alone.
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 150, 130));
		float[] dragged = imageMatrix();
		assertEquals(before[Matrix.MTRANS_X] + 50, dragged[Matrix.MTRANS_X], 0.01);
		assertEquals(before[Matrix.MTRANS_Y] + 30, dragged[Matrix.MTRANS_Y], 0.01);
		assertEquals(before[Matrix.MSCALE_X], dragged[Matrix.MSCALE_X], 0.0001);

		// The second finger comes down 100 px to the right, then both turn a quarter and spread to 200 px.
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 150, 130, 250, 130));
		// The distance goes from 100 to 200 px and the angle from 0 to 90 degrees about the
		// midpoint (200,130), so the scale doubles and the picture turns a quarter.
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 200, 30, 200, 230));
		float[] turned = imageMatrix();
		// Scaling by 2 and then turning 90 degrees puts cos 90 times 2s, which is zero, in
		// MSCALE_X and sin 90 times 2s in MSKEW_Y, where s is the old scale.
		assertEquals(0, turned[Matrix.MSCALE_X], 0.0001);
		assertEquals(2 * before[Matrix.MSCALE_X], turned[Matrix.MSKEW_Y], 0.0001);
		// A positive starting scale keeps the skew check from passing as 0 equals 0.
		assertTrue(before[Matrix.MSCALE_X] > 0);
	}

	@Test
	public void saveWithoutFrameOnlyAsks() {
		// Without a chosen frame, save only shows a toast: no confirm dialog and no folder.
		activity.saveButton.performClick();
		assertEquals("Please Select Frame", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertFalse(appFolder.exists());
	}

	/**
	 * Picks the first frame, presses save, checks that the confirm dialog asks "Save Image", then
	 * presses the given button.
	 */
	void chooseFrameAndAnswer(int button) {
		activity.frameButton.performClick();
		activity.frameButtonsLayout.getChildAt(0).performClick();
		activity.saveButton.performClick();
		assertEquals("Save Image", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		shadowOf(Looper.getMainLooper()).idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// Runs the button's answer alone: the ad's load stays queued behind it.
		shadowOf(Looper.getMainLooper()).runOneTask();
	}

	@Test
	public void yesSavesTheFramedPictureAndShowsTheAd() throws Exception {
		chooseFrameAndAnswer(DialogInterface.BUTTON_POSITIVE);
		File[] saved = appFolder.listFiles();
		// Exactly one .jpg must appear, and it must be the size of the frames view.
		assertEquals(1, saved.length);
		assertTrue(saved[0].getName().endsWith(".jpg"));
		Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
		// A zero-width frames view would make the size checks meaningless.
		assertTrue(activity.frames.getWidth() > 0);
		assertEquals(activity.frames.getWidth(), picture.getWidth());
		assertEquals(activity.frames.getHeight(), picture.getHeight());
		assertEquals(View.VISIBLE, activity.optionsLayout.getVisibility());

		// The latest dialog is now the saving progress dialog, which is still up right after the
		// save.
		Dialog saving = ShadowDialog.getLatestDialog();
		assertTrue(saving.isShowing());
		shadowOf(Looper.getMainLooper()).idle();
		// Running the looper completes the queued ad load, so the interstitial is shown once.
		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
		// Sleeping past the 3 second hold lets the saving task post its dismissal, which the next
		// idle runs.
		Thread.sleep(3500);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(saving.isShowing());
	}

	@Test
	public void yesWhenTheFolderCannotBeMadeSaysNotSaved() throws Exception {
		// A plain file already at the folder's path stops the folder from being made, so saving
		// must report failure and still show the options.
		appFolder.getParentFile().mkdirs();
		assertTrue(appFolder.createNewFile());
		chooseFrameAndAnswer(DialogInterface.BUTTON_POSITIVE);
		assertEquals("Image Not Saved", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, activity.optionsLayout.getVisibility());
	}

	@Test
	public void noSavesNothingAndNoAdAfterPause() {
		// Answering no writes nothing, not even the folder.
		chooseFrameAndAnswer(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(appFolder.exists());

		chooseFrameAndAnswer(DialogInterface.BUTTON_POSITIVE);
		// Pausing before the queued ad load runs must keep the interstitial from showing.
		controller.pause();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
	}
}
