package com.vm.peacockphotoframes;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

/**
 * The launcher: asks for a photo and opens FrameActivity with its file path as "imgpath".
 */
public class MainActivity extends Activity {

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK && data != null && data.getData() != null) {
			Uri uri = data.getData();
			// A file Uri already carries the path. A content Uri swaps in MediaStore's DATA value
			// only when a row comes back.
			String path = uri.getPath();
			if ("content".equals(uri.getScheme())) {
				// A content Uri names its file in MediaStore's DATA column.
				Cursor cursor = getContentResolver().query(uri, new String[] {MediaStore.Images.Media.DATA}, null, null, null);
				if (cursor != null) {
					if (cursor.moveToFirst()) path = cursor.getString(0);
					cursor.close();
				}
			}
			Intent intent = new Intent(this, FrameActivity.class);
			intent.putExtra("imgpath", path);
			startActivity(intent);
		}
		// This finishes whether the pick succeeded or was cancelled, so MainActivity never stays
		// under FrameActivity.
		finish();
	}
}
