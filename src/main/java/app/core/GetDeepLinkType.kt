package app.core

import android.net.Uri

/**
 * Tells which kind of deep link a URI is by the start of its path ("go-to/registration/", ...);
 * a leading slash is ignored and a null URI matches nothing.
 */
class GetDeepLinkType(private val deepLinkSource: DeepLinkSource) {

    val environment: BuildEnvironment.Variant
        get() = deepLinkSource.environment

    fun matches(uri: Uri?, prefix: String): Boolean = path(uri).startsWith(prefix)

    /** Like [matches], and a further segment (the token) follows the prefix. */
    fun matchesWithSegment(uri: Uri?, prefix: String): Boolean =
        matches(uri, prefix) && path(uri).length > prefix.length

    /** The token a company invitation link carries: its path after "b2b-invitation/", or "" without one. */
    fun getToken(uri: Uri?): String = path(uri).substringAfter("b2b-invitation/", "")

    private fun path(uri: Uri?): String = uri?.path.orEmpty().trimStart('/')
}
