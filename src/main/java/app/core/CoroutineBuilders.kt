package app.core

import android.widget.ImageView
import coil.ImageLoader
import coil.request.ImageRequest

/** Image loading for the data-bound layouts. */
object CoroutineBuilders {
    /**
     * Loads [path] into [view]; while it loads and when it fails (or there is no path) the view
     * shows [fallbackId]. [listener] hears how the request went.
     */
    @JvmStatic
    fun loadImage(view: ImageView, path: String?, fallbackId: Int, listener: ImageRequest.Listener?) {
        val request = ImageRequest.Builder(view.context)
            .data(path)
            .target(view)
            .listener(listener)
        if (fallbackId != 0) request.placeholder(fallbackId).error(fallbackId).fallback(fallbackId)
        ImageLoader(view.context).enqueue(request.build())
    }
}
