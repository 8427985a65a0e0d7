/*
 * Reads one picture's path and name by index from the extras and shows a scaled decode of it. On a
 * tap of the button, it wraps an image/jpeg send intent for that file in a chooser.
 */
package com.vm.peacockphotoframes;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.core.util.ImageUtils;

import java.io.File;

/**
 * Shows the picture that FolderActivity's grid was tapped on and shares it through the system's
 * chooser.
 */
public class ShareActivity extends Activity {

	public File file;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share);

		Bundle extras = getIntent().getExtras();
		int position = extras.getInt("position");
		// Needs "filepath" and "filename" string arrays and a "position" inside both; an absent
		// position reads as 0.
		file = new File(extras.getStringArray("filepath")[position]);
		setTitle(extras.getStringArray("filename")[position]);
		((ImageView) findViewById(R.id.share_image)).setImageBitmap(ImageUtils.decodeScaled(file.getPath(), 400));

		findViewById(R.id.share_button).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("image/jpeg");
				// The stream is a file Uri to the stored path, and the type is image/jpeg whatever
				// the file holds.
				share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
				startActivity(Intent.createChooser(share, "Share"));
			}
		});
	}
}
