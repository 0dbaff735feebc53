/*
 * Single-method callback that receives a ContentInfoCompat payload and returns a
 * ContentInfoCompat.
 */
package app.core;

import androidx.core.view.ContentInfoCompat;

public interface ContentReceiver {
    ContentInfoCompat onReceiveContent(ContentInfoCompat payload);
}
