/*
 * Gathers theme-related helpers: attribute-id arrays for corners, text appearance and colors, plus
 * a remembered corner shape. It also offers three static checks on an ImageRequest, covering the
 * fetcher, the cache policy and size resolver, and the placeholder drawable. The instance side
 * only returns the current value supplied by FeatureFlags.instance.
 */
package app.core

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.we.weshare.R
import de.dallavex.ocr.norrilin.ui.processing.ProcessingFragment

class ThemeAttrs() : ProcessingCallback, ValueSupplier {

    /**
     * The fragment is discarded, so both constructors produce the same object.
     */
    constructor(fragment: ProcessingFragment) : this()

    override fun getDefaultInstance(): Any? {
        // the holder value itself is not used
        @Suppress("UNUSED_VARIABLE")
        val flag: FlagHolder = FlagHolders.flag
        // The result comes only from FeatureFlags.instance, read fresh on each call.
        return FeatureFlags.instance.get().value()
    }

    companion object {

        const val DEFAULT_VALUE: Int = 0

        @JvmField
        val cornerAttrs =
            intArrayOf(
                R.attr.cornerFamily,
                R.attr.cornerSize,
                R.attr.cornerSizeBottomLeft,
                R.attr.cornerSizeBottomRight,
                R.attr.cornerSizeTopLeft,
                R.attr.cornerSizeTopRight
            )

        @JvmField
        val textAppearanceAttrs =
            intArrayOf(
                android.R.attr.textSize,
                android.R.attr.typeface,
                android.R.attr.textStyle,
                android.R.attr.textColor,
                android.R.attr.shadowColor,
                android.R.attr.shadowDx,
                android.R.attr.shadowDy,
                android.R.attr.shadowRadius,
                android.R.attr.fontFamily,
                android.R.attr.letterSpacing,
                android.R.attr.fontFeatureSettings,
                android.R.attr.fontVariationSettings,
                android.R.attr.lineHeight,
                android.R.attr.textFontWeight,
                com.appsflyer.R.attr.fontFamily,
                com.appsflyer.R.attr.lineHeight
            )

        @JvmField
        val colorAttrs =
            intArrayOf(
                android.R.attr.colorBackground,
                android.R.attr.fontFamily,
                com.appsflyer.R.attr.colorError,
                R.attr.colorOnBackground,
                R.attr.colorOnError,
                R.attr.colorOnPrimary,
                R.attr.colorOnSecondary,
                R.attr.colorOnSurface,
                com.appsflyer.R.attr.colorPrimary,
                R.attr.colorPrimaryVariant,
                R.attr.colorSecondary,
                R.attr.colorSecondaryVariant,
                R.attr.colorSurface,
                com.appsflyer.R.attr.fontFamily,
                com.appsflyer.R.attr.isLightTheme,
                R.attr.isMaterialTheme,
                R.attr.shapeAppearanceLargeComponent,
                R.attr.shapeAppearanceMediumComponent,
                R.attr.shapeAppearanceSmallComponent,
                R.attr.textAppearanceBody1,
                R.attr.textAppearanceBody2,
                R.attr.textAppearanceButton,
                R.attr.textAppearanceCaption,
                R.attr.textAppearanceHeadline1,
                R.attr.textAppearanceHeadline2,
                R.attr.textAppearanceHeadline3,
                R.attr.textAppearanceHeadline4,
                R.attr.textAppearanceHeadline5,
                R.attr.textAppearanceHeadline6,
                R.attr.textAppearanceOverline,
                R.attr.textAppearanceSubtitle1,
                R.attr.textAppearanceSubtitle2
            )

        /**
         * This shared instance is created when the companion initialises, but callers can still
         * construct their own.
         */
        @JvmField
        val instance = ThemeAttrs()

        /**
         * The remember call is keyed on all four corners, so a new FabElevation is built only when
         * one of them changes. The defaults are 6, 12, 8 and 8 dp for top-left, top-right,
         * bottom-left and bottom-right.
         */
        @Composable
        @JvmStatic
        fun rememberCornerShape(
            topLeft: Dp = 6.dp,
            topRight: Dp = 12.dp,
            bottomLeft: Dp = 8.dp,
            bottomRight: Dp = 8.dp
        ): ElevationSpec =
            remember(
                topLeft,
                topRight,
                bottomLeft,
                bottomRight
            ) {
                FabElevation(
                    topLeft = topLeft,
                    topRight = topRight,
                    bottomLeft = bottomLeft,
                    bottomRight = bottomRight
                )
            }

        /**
         * Returns null when the request has no fetcher. Otherwise the pair's second element is the
         * class the fetcher accepts.
         */
        @JvmStatic
        fun resolveFetcher(x: ImageRequest, data: Any):
                SearchResultSource<Any>? {
            // Checks that the request's fetcher can handle this data type.
            val mapping = x.fetcher ?: return null
            val fetcher = mapping.first
            // The data must be that class or a subclass; for example, a pair accepting
            // CharSequence passes a String. A failing check throws IllegalStateException with both
            // class names.
            check(mapping.second.isAssignableFrom(data.javaClass)) {
                "${fetcher.javaClass.name} cannot handle data with type ${data.javaClass.name}."
            }
            return fetcher
        }

        @JvmStatic
        fun isInstantLoad(x: ImageRequest): Boolean {
            // DISABLED always gives false and READ_ONLY always gives true, whatever the target or
            // resolver.
            return when (x.cachePolicy) {
                CachePolicy.DISABLED -> false

                CachePolicy.READ_ONLY -> true

                // First, true if an ImageView target is measured by a ViewSizeResolver on that
                // same view instance. Otherwise true only if the request defined no size resolver
                // itself and the resolved one is a DisplaySizeResolver.
                CachePolicy.ENABLED -> {
                    val target = x.target
                    if (target is ViewTarget && target.view is ImageView) {
                        val sizeResolver = x.sizeResolver
                        // Check if the size resolver measures the same view as the target.
                        if (sizeResolver is ViewSizeResolver && sizeResolver.view === target.view) {
                            return true
                        }
                    }
                    x.defined.sizeResolver == null && x.sizeResolver is DisplaySizeResolver
                }
            }
        }

        /**
         * An explicit placeholder always wins. Failing that, a non-null resource id decides the
         * result, and only a null id falls back to default.
         */
        @JvmStatic
        fun resolveDrawable(
            x: ImageRequest,
            placeholder: Drawable?,
            placeholderResId: Int?,
            default: Drawable?
        ): Drawable? =
            placeholder
                ?: if (placeholderResId != null) {
                    // Id 0 means no drawable rather than falling back. For example, a null
                    // placeholder, id 0 and default D give null, not D.
                    if (placeholderResId == 0) null else x.context.getDrawableCompat(placeholderResId)
                } else default
    }
}
