/*
 * Turns touch events on an ImageView into changes of its matrix. ACTION_DOWN seeds the working
 * matrix from the image's current one, and a second pointer switches from dragging to zooming and
 * turning. Each move rebuilds the matrix from the snapshot taken when that phase began. Lifting
 * any finger ends the gesture.
 */
package com.vm.peacockphotoframes;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Moves the photo with one finger; with two, zooms and turns it around their midpoint. Works on
 * the ImageView's matrix, starting from the one the image is drawn with.
 */
public class Rotation_Draging_Zooming implements View.OnTouchListener {

	/**
	 * The mode picks what ACTION_MOVE does: nothing, translate, or scale with rotation.
	 */
	static final int NONE = 0, DRAG = 1, ZOOM = 2;

	public int mode = NONE;
	public Matrix matrix = new Matrix(), savedMatrix = new Matrix();
	public PointF start = new PointF(), mid = new PointF();
	public float oldDistance, oldAngle;

	public boolean onTouch(View v, MotionEvent event) {
		ImageView view = (ImageView) v;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// The drawn matrix is copied before the switch to MATRIX scale type, so the first drag
			// starts from where the picture is drawn now.
			matrix.set(view.getImageMatrix());
			view.setScaleType(ImageView.ScaleType.MATRIX);
			savedMatrix.set(matrix);
			start.set(event.getX(), event.getY());
			mode = DRAG;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			oldDistance = distance(event);
			oldAngle = angle(event);
			// The snapshot is taken again here, so a zoom starts from wherever the drag left the
			// picture.
			savedMatrix.set(matrix);
			mid.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
			mode = ZOOM;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			// After one of two fingers lifts, moves of the other are ignored until a new
			// ACTION_DOWN.
			mode = NONE;
			break;
		case MotionEvent.ACTION_MOVE:
			if (mode == NONE) break;
			// Each move applies the whole change since the phase began to the snapshot, so the
			// steps never compound.
			matrix.set(savedMatrix);
			if (mode == DRAG) {
				matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
			} else {
				// Fingers 100 px apart that spread to 200 px give a scale of 2, applied about
				// their first midpoint.
				float scale = distance(event) / oldDistance;
				matrix.postScale(scale, scale, mid.x, mid.y);
				matrix.postRotate(angle(event) - oldAngle, mid.x, mid.y);
			}
			view.setImageMatrix(matrix);
			break;
		}
		return true;
	}

	static float distance(MotionEvent event) {
		return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
	}

	static float angle(MotionEvent event) {
		// Gives the angle in degrees of the line from pointer 0 to pointer 1. Screen y grows
		// downward, so (150,130) to (250,130) is 0 and (200,30) to (200,230) is 90.
		return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
	}
}
