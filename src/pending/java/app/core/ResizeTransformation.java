/*
 * Cache-keyed transformation that returns a resource handle resized to the given output
 * dimensions.
 */
package app.core;

import android.content.Context;

public interface ResizeTransformation<T> extends CacheKey {
  ResourceHandle<T> resize(Context context, ResourceHandle<T> resource, int outWidth,
      int outHeight);
}
