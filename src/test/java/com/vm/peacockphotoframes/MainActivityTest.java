/*
 * Checks the launcher's two outcomes: a picked photo opens FrameActivity with its path, and a
 * cancelled pick only closes the launcher. Results are fed back through the Robolectric shadow,
 * which plays the part of the picker.
 */
package com.vm.peacockphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The start: the launcher asks for a photo and opens it in FrameActivity. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void pickedPhotoOpensInFrameActivity() throws Exception {
		// The photo is a 1600x1200 JPEG, so its displayed size can be checked later.
		File photo = FrameActivityTest.writeJpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg"), 1600, 1200);
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		ShadowActivity shadow = shadowOf(main);
		Intent pick = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());

		// A file Uri has no content scheme, so its path goes to "imgpath" without a MediaStore
		// query.
		shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		Intent open = shadow.getNextStartedActivity();
		assertEquals(FrameActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(photo.getPath(), open.getStringExtra("imgpath"));
		// The launcher finishes itself once the editor is started.
		assertTrue(main.isFinishing());

		// Following the intent into the editor must show the 1600x1200 photo decoded at half size,
		// 800x600.
		FrameActivity frame = Robolectric.buildActivity(FrameActivity.class, open).setup().get();
		Bitmap shown = ((BitmapDrawable) frame.mainImage.getDrawable()).getBitmap();
		assertEquals(800, shown.getWidth());
		assertEquals(600, shown.getHeight());
	}

	@Test
	public void cancelledPickFinishes() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		ShadowActivity shadow = shadowOf(main);
		// A cancelled result with no data starts nothing but still finishes the launcher.
		shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_CANCELED, null);
		assertNull(shadow.getNextStartedActivity());
		assertTrue(main.isFinishing());
	}
}
