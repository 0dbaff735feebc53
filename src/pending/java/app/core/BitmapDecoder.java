/*
 * Single-method contract that turns an ImageInput into a Bitmap.
 */
package app.core;

import android.graphics.Bitmap;

public interface BitmapDecoder {

	Bitmap decode(ImageInput foo);

}
