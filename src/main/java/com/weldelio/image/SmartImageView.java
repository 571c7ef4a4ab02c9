/*
 * Shows the default picture at once, then loads the requested one on its own thread. The result is
 * posted back to the main thread, where it replaces the default only if no later request has been
 * made.
 */
package com.weldelio.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that shows a default picture at once and the loaded one when it arrives.
 */
public class SmartImageView extends ImageView {

	public SmartImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImage(final ImageRequest request, Integer defaultImage) {
		// A recycled view may still be loading an earlier picture: only the latest request shows.
		current = request;
		// Shown at once, and kept when the load yields no picture.
		setImageResource(defaultImage);
		new Thread(() -> {
			final Bitmap bitmap = request.getBitmap();
			if (bitmap != null) {
				// Views may only be changed on the main thread, so the bitmap is posted to its
				// looper.
				new Handler(Looper.getMainLooper()).post(() -> {
					if (current == request) {
						setImageBitmap(bitmap);
					}
				});
			}
		}).start();
	}

	private ImageRequest current;
}
