/*
 * Holds typeface caches, keyed both by font key and by name, plus an asset manager taken from the
 * host view.
 */
package app.core;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class FontAssetManager {
    public final Map<FontKey, Typeface> typefaceCache = new HashMap<>();
    public final Map<String, Typeface> typefaceCacheByName = new HashMap<>();
    public final FontKey fontKey = new FontKey(5, (ConstructorMarker) null);
    public String imageAssetsFolder = "";

    public final AssetManager assets;

    public FontAssetManager(Drawable.Callback callback) {

        // Only a View can supply a context, so any other callback logs a warning and leaves assets
        // null.
        if (!(callback instanceof View)) {
            LottieLogger.warning("LottieDrawable must be inside of a view for images to work.");
            assets = null;
            return;
        }

        assets = ((View) callback).getContext().getAssets();
    }
}
