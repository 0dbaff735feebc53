package app.core

class ErrorHandlerAdapter(
    val returner: ImageUploadTask,
) : ErrorListener2 {

    override fun onResult(success: Boolean, info: ResultPayload?, bounds: RouteInfo?) {
        // On success the route is dropped and null is sent; otherwise bounds is passed on.
        if (success) {
            returner.uploadImageListener.onResult(null, info)
        } else {
            returner.uploadImageListener.onResult(bounds, info)
        }
    }
}
