package app.core

/**
 * Holds no state, so the single instance can be shared freely.
 */
object DrawContentLambda : (ContentCanvas) -> Unit {
    override fun invoke(contentScope: ContentCanvas) {
        contentScope.drawContentLayer()
    }
}
