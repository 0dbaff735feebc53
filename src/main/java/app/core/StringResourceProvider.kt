package app.core

import android.content.Context

/**
 * Implementation of [FormattedStringProvider] that uses a [Context] to retrieve the
 * resource string.
 */
open class StringResourceProvider(private val context: Context) :
    FormattedStringProvider {
    override fun format(resourceId: Int, vararg args: Any): String {
        // Without args, getString skips formatting, so a literal "%%" in the resource stays
        // unchanged.
        return if (args.isEmpty()) {
            context.getString(resourceId)
        } else context.getString(resourceId, *args)
    }
}
