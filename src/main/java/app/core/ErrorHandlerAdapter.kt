package app.core

class ErrorHandlerAdapter(
    val returner: ImageUploadTask,
) : ErrorListener2 {

    override fun onResult(p1: Boolean, p2: ResultPayload?, p3: RouteInfo?) {
        // On success the route is dropped and null is sent; otherwise p3 is passed on.
        if (p1) {
            returner.uploadImageListener.onResult(null, p2)
        } else {
            returner.uploadImageListener.onResult(p3, p2)
        }
    }
}
