/*
 * Wraps a picture URL and downloads and decodes it when asked, returning null instead of throwing
 * on any failure.
 */
package com.weldelio.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.weldelio.net.JsonHttpHandler;
import com.weldelio.util.Utils;

/**
 * A picture to load from a URL.
 */
public final class ImageRequest {

	public ImageRequest(String url) {
		this.url = url;
	}

	/** The decoded picture, or null for no URL or a failed load. Blocks: call off the UI thread. */
	Bitmap getBitmap() {
		// A null or empty URL gives null without touching the network.
		if (Utils.isEmpty(url)) {
			return null;
		}
		try {
			byte[] data = JsonHttpHandler.fetch(url);
			// decodeByteArray returns null when the bytes are not a picture, and a failed download
			// is caught below; either way the caller gets null.
			return BitmapFactory.decodeByteArray(data, 0, data.length);
		} catch (Exception e) {
			return null;
		}
	}

	final String url;
}
