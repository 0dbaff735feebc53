/*
 * Decodes an image byte array into a Bitmap on a background thread, then sets it on an ImageView
 * held only weakly, so the view can be collected if it goes away before decoding finishes.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

public class ImageLoadTask extends AsyncTask<byte[], Void, Bitmap> {

	public final WeakReference<ImageView> imageView;

	public ImageLoadTask(ImageView imageView) {
		this.imageView = new WeakReference<ImageView>(imageView);
	}

	@Override
	public Bitmap doInBackground(byte[]... data) {
		// Only the first array passed to execute is decoded; decodeByteArray returns null if the
		// bytes are not a decodable image.
		byte[] bytes = data[0];
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}

	@Override
	public void onPostExecute(Bitmap result) {
		ImageView imgView = null;
		// Nothing is set when decoding failed or the view was already collected.
		if (imageView != null && result != null && (imgView = imageView.get()) != null)
			imgView.setImageBitmap(result);
	}

}
