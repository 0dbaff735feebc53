/*
 * Writes the bitmap held in a resource holder to a file using format and quality taken from the
 * options. With no format set, bitmaps with alpha become PNG and all others JPEG. Quality defaults
 * to 90. When an array pool is given, the file stream is wrapped in PooledOutputStream, and the
 * method returns true only if both compress and close finish without an IOException.
 */
package app.core;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Objects;

public class BitmapEncoder implements ResultProvider {
   public static final OptionKey<Integer> QUALITY_OPTION = OptionKey.withDefault("com.bumptech.glide.load.resource.bitmap.BitmapEncoder.CompressionQuality", 90);
   public static final OptionKey<Bitmap.CompressFormat> FORMAT_OPTION;
   public final ObjectPool arrayPool;

   static {
      // Null default, which makes encode choose the format from the bitmap's alpha.
      FORMAT_OPTION = new OptionKey<>("com.bumptech.glide.load.resource.bitmap.BitmapEncoder.CompressionFormat", null, OptionKey.DEFAULT_UPDATER);
   }

   public BitmapEncoder(ObjectPool arrayPool) {
      this.arrayPool = arrayPool;
   }

   @Override
   public EncodeMode provide(Options2 options) {
      // Every request is answered with TRANSFORMED, whatever the options hold.
      return EncodeMode.TRANSFORMED;
   }

   @Override
   public boolean encode(Object resource, File file, Options2 options) {
      Bitmap bitmap = (Bitmap)((ResourceHolder)resource).get();
      Bitmap.CompressFormat format = options.get(FORMAT_OPTION);
      if (format == null) {
         if (bitmap.hasAlpha()) {
            format = Bitmap.CompressFormat.PNG;
         } else {
            format = Bitmap.CompressFormat.JPEG;
         }
      }

      bitmap.getWidth();
      bitmap.getHeight();
      int resolution = ElapsedTime.resolution;
      long startTime = SystemClock.elapsedRealtimeNanos();
      int quality = options.get(QUALITY_OPTION).intValue();
      boolean success = false;
      OutputStream stream = null;

      // An IOException leaves success false and falls through to the quiet close below whenever a
      // stream was opened; any other Throwable closes the stream and is rethrown.
      writing: {
         try {
            stream = new FileOutputStream(file);
            if (this.arrayPool != null) {
               stream = new PooledOutputStream(stream, this.arrayPool);
            }

            // The boolean that compress returns is not checked, so success only means that no
            // IOException was thrown.
            bitmap.compress(format, quality, stream);
            stream.close();
            success = true;
         } catch (IOException writeError) {
            if (stream == null) {
               break writing;
            }
         } catch (Throwable error) {
            if (stream != null) {
               try {
                  stream.close();
               } catch (IOException closeError) {
               }
            }

            throw error;
         }

         // Reached after success and after an IOException with an open stream; errors on close are
         // ignored.
         try {
            stream.close();
         } catch (IOException closeError) {
         }
      }

      if (Log.isLoggable("BitmapEncoder", 2)) {
         Objects.toString(format);
         HashUtil.byteSize(bitmap);
         ElapsedTime.millisSince(startTime);
         Objects.toString(options.get(FORMAT_OPTION));
         bitmap.hasAlpha();
      }

      return success;
   }
}
