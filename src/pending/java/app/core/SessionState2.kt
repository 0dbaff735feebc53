package app.core

/**
 * Fields stay null or 0 until assigned; pendingRequests is created once with the object.
 */
class SessionState2 {
    var userProfile: ImageBitmap? = null
    var cacheStore: Canvas2? = null
    var networkClient: Density? = null
    var lastUpdateTime: Long = 0L
    val pendingRequests = CanvasDrawScopeImpl()
}
