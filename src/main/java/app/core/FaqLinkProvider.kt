package app.core

import android.content.Context
import com.we.weshare.R

/**
 * The FAQ page's link for an anchor (the map's "new to electric cars" hint, the package selector,
 * the charging station sheet): the FAQ address of the app's settings followed by the anchor; no
 * link while no FAQ address is set.
 */
class FaqLinkProvider(private val context: Context) {
    fun getFAQLink(anchor: String): String? =
        context.getString(R.string.faq_url).takeIf { it.isNotBlank() }?.let { it + anchor }
}
